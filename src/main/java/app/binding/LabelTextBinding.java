/*
 * Gives typed access to the single TextView of the label text layout and inflates that layout.
 * Both inflate overloads pass a null parent and attach nothing, so the caller adds the root view
 * itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class LabelTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected LabelTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static LabelTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LabelTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (LabelTextBinding)ViewDataBinding.<LabelTextBinding>inflateInternal(inflater, LayoutIds.labelText, null, false, bindingComponent);
  }
}
