/*
 * Gives typed access to the TextView of the single text layout. It inflates that layout with no
 * parent and without attaching it, so the caller adds the view. The two-argument overload takes a
 * binding component, and the one-argument overload uses DataBindingUtil's default.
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

public abstract class SingleTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing null as parent means the root's layout parameters from the layout are not applied
    // here.
    return (SingleTextBinding)ViewDataBinding.<SingleTextBinding>inflateInternal(inflater, LayoutIds.singleText, null, false, bindingComponent);
  }
}
