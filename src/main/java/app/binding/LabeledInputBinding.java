/*
 * Holds the label, the input layout, the input field and the helper texts of the labeled input
 * layout, each assigned once in the constructor. The static helpers inflate that layout through
 * the data binding runtime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for field layout with input field and label.
 */

public abstract class LabeledInputBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView counter;

  protected LabeledInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, TextInputLayout inputLayout, TextView hint, TextInputEditText inputField,
      TextView caption, TextView counter) {
    // Each parameter goes to the field of the same name; four of them are TextViews, so the
    // subclass must pass them in exactly this order.
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.inputLayout = inputLayout;
    this.hint = hint;
    this.inputField = inputField;
    this.caption = caption;
    this.counter = counter;
  }

  @NonNull
  public static LabeledInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the component configured in DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LabeledInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null parent and attachToRoot false, LayoutInflater returns the root unattached and
    // ignores the layout parameters declared on it.
    return ViewDataBinding.<LabeledInputBinding>inflateInternal(inflater, LayoutIds.labeledInput, null, false, _bindingComponent);
  }
}
