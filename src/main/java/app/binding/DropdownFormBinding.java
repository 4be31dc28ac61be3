/*
 * Base for form bindings with a text field, a drop-down text box, its enclosing text input layout,
 * a label and a hint; it only stores the five views a subclass passes in and exposes them as
 * public final fields.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

@SuppressWarnings("all")
@SuppressLint("all")
public abstract class DropdownFormBinding extends ViewDataBinding {
  @NonNull
  public final TextView textField;
  @NonNull
  public final AutoCompleteTextView dropdown;
  @NonNull
  public final TextInputLayout inputLayout;
  @NonNull
  public final TextView label;
  @NonNull
  public final TextView hint;

  /**
   * Argument order is textField, dropdown, inputLayout, label, hint; the three TextViews can be
   * swapped without a compile error.
   */
  protected DropdownFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textField, AutoCompleteTextView dropdown, TextInputLayout inputLayout,
      TextView label, TextView hint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textField = textField;
    this.dropdown = dropdown;
    this.inputLayout = inputLayout;
    this.label = label;
    this.hint = hint;
  }
}
