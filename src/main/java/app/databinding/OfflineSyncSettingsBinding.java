/*
 * Declares view references for an offline sync settings layout: a search field, text inputs with
 * their layouts, two checkboxes, clear and browse buttons, hint, error and summary texts, and a
 * divider. It also declares two bindable variables, a GarmeTraHarmoSettings object and its
 * OfflineSyncSettingsViewModel item. A concrete subclass supplies the views through the protected
 * constructor and implements both setters.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.GarmeTraHarmoSettings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class OfflineSyncSettingsBinding extends ViewDataBinding {
    @NonNull
    public final AutoCompleteTextView searchField;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final ImageButton clearButton;
    @NonNull
    public final TextInputEditText nameInput;
    @NonNull
    public final CheckBox enabledCheckBox;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final CheckBox syncCheckBox;
    @NonNull
    public final ImageButton browseButton;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView summaryText;

    @NonNull
    public final View dividerView;


    /**
     * The constructor sets neither bindable field, so both are null until subclass code assigns
     * them.
     */
    @Bindable
    protected GarmeTraHarmoSettings.OfflineSyncSettingsViewModel settingsItem;

    @Bindable
    protected GarmeTraHarmoSettings settings;

    /**
     * Arguments map onto fields in declaration order. The two TextInputLayouts go to inputLayout
     * then passwordLayout, and the two CheckBoxes go to enabledCheckBox then syncCheckBox.
     * Swapping same-typed arguments would compile but bind the wrong views.
     */
    protected OfflineSyncSettingsBinding(Object o, View view, int i, AutoCompleteTextView searchField, TextInputLayout inputLayout, ImageButton clearButton, TextInputEditText nameInput, CheckBox enabledCheckBox, TextInputLayout passwordLayout, CheckBox syncCheckBox, ImageButton browseButton, TextView hintText, TextView errorText, TextView summaryText, View dividerView) {
        super(o, view, i);
        this.searchField = searchField;
        this.inputLayout = inputLayout;
        this.clearButton = clearButton;
        this.nameInput = nameInput;
        this.enabledCheckBox = enabledCheckBox;
        this.passwordLayout = passwordLayout;
        this.syncCheckBox = syncCheckBox;
        this.browseButton = browseButton;
        this.hintText = hintText;
        this.errorText = errorText;
        this.summaryText = summaryText;
        this.dividerView = dividerView;
    }

    public abstract void setSettings(@Nullable GarmeTraHarmoSettings settings);

    public abstract void setSettingsItem(@Nullable GarmeTraHarmoSettings.OfflineSyncSettingsViewModel settingsItem);
}
