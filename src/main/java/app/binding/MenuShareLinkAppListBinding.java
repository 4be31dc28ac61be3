/*
 * Gives typed access to the single RecyclerView of the list layout and inflates that layout
 * through the data binding runtime. Filling the list is left to the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import resources.LayoutIds;

/**
 * Binding for item layout with RecyclerView to enable data binding within the RecyclerView.
 */

public abstract class MenuShareLinkAppListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  protected MenuShareLinkAppListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    // The only view reference; it is set once and never replaced.
    this.list = list;
  }

  @NonNull
  public static MenuShareLinkAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MenuShareLinkAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates LayoutIds.recyclerList without a parent, so the caller must add the returned view
    // to a container.
    return ViewDataBinding.<MenuShareLinkAppListBinding>inflateInternal(inflater, LayoutIds.recyclerList, null, false, _bindingComponent);
  }
}
