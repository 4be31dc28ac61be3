/*
 * Holds the five views of the input form layout: a title, the text field and its TextInputLayout,
 * a hint and an error TextView. Each is assigned once in the constructor after the ViewDataBinding
 * base is set up, and the class declares no variables or inflate helpers.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class InputFormBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextInputEditText inputField;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final TextView errorView;

    protected InputFormBinding(Object bindingComponent, View root, int localFieldCount
            , @NonNull TextView titleView
            , @NonNull TextInputEditText inputField
            , @NonNull TextInputLayout inputLayout
            , @NonNull TextView hintView
            , @NonNull TextView errorView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.hintView = hintView;
        this.errorView = errorView;
    }
}
