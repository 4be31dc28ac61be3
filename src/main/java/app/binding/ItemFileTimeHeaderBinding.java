/*
 * Abstract binding that holds one label text view, with static factories that inflate the
 * single-text layout and return it cast to this type. The three-argument inflate passes the
 * default binding component to the four-argument one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsH;

public abstract class ItemFileTimeHeaderBinding extends ViewDataBinding {

  @NonNull
  public final TextView label;

  protected ItemFileTimeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  @NonNull
  public static ItemFileTimeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFileTimeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Whether the view is attached to root follows attachToRoot; the cast holds only if the
    // inflated layout's binding is this type or a subclass.
    return ((ItemFileTimeHeaderBinding)ViewDataBinding.<ItemFileTimeHeaderBinding>inflateInternal(inflater, ResourceIdsH.singleText, root, attachToRoot, bindingComponent));
  }
}
