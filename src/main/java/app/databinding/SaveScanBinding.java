/*
 * Declares the views of a save-scan form. These are title, subtitle, done and status texts, a name
 * input with its layout, an email layout, a category drop-down, a tags area, a RecyclerView, and
 * save and cancel buttons. The only data variable is the SaveScanFragment, which a concrete
 * subclass receives through setFragment.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.ibard.fragments_v6.scanner.SaveScanFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SaveScanBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView doneText;
    @NonNull
    public final TextInputEditText nameEdit;
    @NonNull
    public final LinearLayout tagsLayout;
    @NonNull
    public final LinearLayout buttonsLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final AutoCompleteTextView categoryInput;
    @Bindable
    protected SaveScanFragment fragment;

    /**
     * The sixteen views are stored by position, and several share a type: four TextViews, two
     * TextInputLayouts and two Buttons. Swapping arguments of the same type would still compile
     * but would cross the fields.
     */
    protected SaveScanBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView subtitleText, ConstraintLayout rootLayout, TextView doneText, TextInputEditText nameEdit, LinearLayout tagsLayout, LinearLayout buttonsLayout, ImageView iconImage, TextInputLayout nameLayout, TextInputLayout emailLayout, RecyclerView recyclerView, Button saveButton, Button cancelButton, View divider, TextView statusText, AutoCompleteTextView categoryInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
        this.doneText = doneText;
        this.nameEdit = nameEdit;
        this.tagsLayout = tagsLayout;
        this.buttonsLayout = buttonsLayout;
        this.iconImage = iconImage;
        this.nameLayout = nameLayout;
        this.emailLayout = emailLayout;
        this.recyclerView = recyclerView;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.divider = divider;
        this.statusText = statusText;
        this.categoryInput = categoryInput;
    }

    /**
     * The annotation allows null; how the fragment is stored and applied is up to the subclass.
     */
    public abstract void setFragment(@Nullable SaveScanFragment fragment);

}
