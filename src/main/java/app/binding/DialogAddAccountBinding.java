/*
 * Abstract holder for the fourteen views of a form layout: labels and helper texts, a check box,
 * three TextInputEditText fields and three TextInputLayout containers. It declares no variables
 * and no inflate helpers. A subclass supplies the views, and the constructor stores each one once,
 * so the references are fixed after construction.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for layout with input field.
 */

public abstract class DialogAddAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextInputEditText inputEdit;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputLayout inputLayoutAlt;

  @NonNull
  public final TextView counter;

  @NonNull
  public final TextInputEditText inputOther;

  @NonNull
  public final TextInputLayout layoutOther;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView helper;

  @NonNull
  public final TextView suffix;

  protected DialogAddAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, CheckBox checkBox, TextView hint, TextInputEditText inputField,
      TextView caption, TextInputEditText inputEdit, TextInputLayout inputLayout,
      TextInputLayout inputLayoutAlt, TextView counter, TextInputEditText inputOther,
      TextInputLayout layoutOther, TextView error, TextView helper, TextView suffix) {
    // Argument order is the contract with the subclass, because each parameter goes to the field
    // of the same name. Several parameters share a type (six TextViews, three TextInputEditTexts,
    // three TextInputLayouts), so the compiler would not catch two of them being swapped.
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.checkBox = checkBox;
    this.hint = hint;
    this.inputField = inputField;
    this.caption = caption;
    this.inputEdit = inputEdit;
    this.inputLayout = inputLayout;
    this.inputLayoutAlt = inputLayoutAlt;
    this.counter = counter;
    this.inputOther = inputOther;
    this.layoutOther = layoutOther;
    this.error = error;
    this.helper = helper;
    this.suffix = suffix;
  }
}
