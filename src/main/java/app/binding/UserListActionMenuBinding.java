package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.talronor.v6.custom_views.bottom_menu.UserListActionBottomMenu;

/**
 * Abstract holder for the user list action menu: an icon view, a title view and five option rows
 * in a scroll view, bound to mMenu by a subclass.
 */
public abstract class UserListActionMenuBinding extends ViewDataBinding {
  public final LinearLayout layout1;

  public final LinearLayout layout2;

  public final LinearLayout layout3;

  public final LinearLayout layout4;

  public final LinearLayout layout5;

  public final ImageView iconView;

  public final TextView titleView;

  public final ScrollView scrollView;

  public abstract void setUserListActionMenu(UserListActionBottomMenu menu);
  protected UserListActionBottomMenu mMenu;

  /**
   * Order is five layouts, then iconView, titleView and scrollView; subclasses must follow it.
   */
  protected UserListActionMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layout1, LinearLayout layout2, LinearLayout layout3, LinearLayout layout4,
      LinearLayout layout5, ImageView iconView, TextView titleView, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.iconView = iconView;
    this.titleView = titleView;
    this.scrollView = scrollView;
  }

  public static UserListActionMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static UserListActionMenuBinding inflate(LayoutInflater inflater,
      Object component) {
    // Detached inflation, as in the other menus. The caller owns placement of the root.
    return (UserListActionMenuBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.userListActionMenu, null, false, component);
  }
}
