/*
 * Holds the views of a form screen: title, input field and its layout, hint, error text, submit
 * button, progress indicator, scroll view and root. The toolbar is an included layout with its own
 * MembersInputBinding. A subclass constructor passes all of these in once. The class declares no
 * bindable variables, so it keeps only references to views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormScreenBinding extends ViewDataBinding {

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final CircularProgressIndicator progress;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ScrollView scrollView;

    /**
     * This holds a nested binding object, not a view, so its views are reached through its own
     * fields.
     */
    @NonNull
    public final MembersInputBinding toolbar;

    @NonNull
    public final TextView titleText;


    /**
     * The parameters come in a different order from the field declarations, so a subclass must
     * pass each view in the position of its parameter; two TextViews placed in the wrong positions
     * would still compile.
     */
    protected FormScreenBinding( Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, ConstraintLayout root, CircularProgressIndicator progress, MembersInputBinding toolbar, TextView errorText, TextInputEditText inputField,
            TextInputLayout inputLayout, TextView hintText, Button submitButton, ScrollView scrollView) 
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.root = root;
        this.progress = progress;
        this.toolbar = toolbar;
        this.errorText = errorText;
        this.inputLayout = inputLayout;
        this.inputField = inputField;
        this.hintText = hintText;
        this.submitButton = submitButton;
        this.scrollView = scrollView;
    }
}
