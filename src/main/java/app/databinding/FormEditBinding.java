/*
 * Base binding holding fifteen view references for a form: three TextInputEditText fields each
 * with a TextInputLayout field, a check box, a progress indicator, several texts and a save
 * button. It declares no bindable variables and no inflate helper. A concrete subclass builds it
 * with the views already found, and each view is stored once in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextInputEditText descriptionInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout descriptionLayout;

  /**
   * This rootLayout is a view passed in like the others. The binding's own root is the separate
   * _root argument handed to ViewDataBinding.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextInputEditText valueInput;

  @NonNull
  public final TextInputLayout valueLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final Button saveButton;

  /**
   * Many arguments share a type (five TextViews, three TextInputEditTexts, three
   * TextInputLayouts). A swapped order still compiles but stores the wrong view in a field, so the
   * order must match the caller's.
   */
  protected FormEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, CheckBox checkBox, TextView labelText, TextInputEditText nameInput,
      CircularProgressIndicator progressIndicator, TextInputEditText descriptionInput,
      TextInputLayout nameLayout, TextInputLayout descriptionLayout, ConstraintLayout rootLayout,
      TextView errorText, TextInputEditText valueInput, TextInputLayout valueLayout, TextView hintText,
      TextView helpText, Button saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.checkBox = checkBox;
    this.labelText = labelText;
    this.nameInput = nameInput;
    this.progressIndicator = progressIndicator;
    this.descriptionInput = descriptionInput;
    this.nameLayout = nameLayout;
    this.descriptionLayout = descriptionLayout;
    this.rootLayout = rootLayout;
    this.errorText = errorText;
    this.valueInput = valueInput;
    this.valueLayout = valueLayout;
    this.hintText = hintText;
    this.helpText = helpText;
    this.saveButton = saveButton;
  }
}
