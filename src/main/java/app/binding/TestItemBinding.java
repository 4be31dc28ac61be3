/*
 * Holds a single TextView for its layout, set once in the constructor after the ViewDataBinding
 * base is initialised, and adds no variables or inflate helpers.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TestItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    protected TestItemBinding(Object bindingComponent, View root, int localFieldCount
            , @NonNull TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
