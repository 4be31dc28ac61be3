/*
 * Declares the fields of a list bottom menu layout, a ScrollView holding a LinearLayout container.
 * It also declares the ListBottomMenu variable that a subclass stores through setBottomMenu. The
 * inflate methods build the layout with no parent and without attaching it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import com.talronor.v6.custom_views.bottom_menu.ListBottomMenu;

public abstract class ListBottomMenuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Set through setBottomMenu or setVariable and may be null.
   */
  protected ListBottomMenu bottomMenu;

  protected ListBottomMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.scrollView = scrollView;
  }

  public abstract void setBottomMenu(@Nullable ListBottomMenu bottomMenu);

  @NonNull
  public static ListBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ListBottomMenuBinding)ViewDataBinding.<ListBottomMenuBinding>inflateInternal(inflater, LayoutIds.listBottomMenu, null, false, bindingComponent);
  }
}
