/*
 * Holds the title, hint, input, input layout and error views of an input block; a subclass sets
 * them once, and no variable or binding logic lives here.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class InputFieldsBinding extends ViewDataBinding {
  @NonNull
  public final TextView error;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView title;

  /**
   * The parameters are in a different order from the fields, so a subclass must follow this
   * parameter order.
   */
  protected InputFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView error, TextInputEditText input, TextInputLayout inputLayout, TextView hint,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.error = error;
    this.hint = hint;
    this.input = input;
    this.inputLayout = inputLayout;
    this.title = title;
  }
}
