/*
 * Declares the views of a user-list action bottom menu: five action rows, a header icon and title,
 * and a scroll view. Subclasses implement setUserListActionMenu and keep the menu in mMenu for
 * binding. The inflate overloads produce a detached root through the data-binding runtime and cast
 * it to this type.
 */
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

public abstract class UserListActionMenuBinding extends ViewDataBinding {
  public final LinearLayout detailsItem;

  public final LinearLayout deleteItem;

  public final LinearLayout editItem;

  public final LinearLayout suspendItem;

  public final LinearLayout groupItem;

  public final ImageView iconImage;

  public final TextView titleText;

  public final ScrollView scrollView;

  /**
   * Left to subclasses, which keep the given menu in mMenu for their bindings.
   */
  public abstract void setUserListActionMenu(UserListActionBottomMenu menu);
  protected UserListActionBottomMenu mMenu;

  /**
   * Order is five layouts, then iconImage, titleText and scrollView; subclasses must follow it.
   */
  protected UserListActionMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout detailsItem, LinearLayout deleteItem, LinearLayout editItem, LinearLayout suspendItem,
      LinearLayout groupItem, ImageView iconImage, TextView titleText, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsItem = detailsItem;
    this.deleteItem = deleteItem;
    this.editItem = editItem;
    this.suspendItem = suspendItem;
    this.groupItem = groupItem;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.scrollView = scrollView;
  }

  /**
   * This overload uses the app's default binding component and otherwise behaves like the
   * two-argument form.
   */
  public static UserListActionMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static UserListActionMenuBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflation has no parent and attach is false, so the caller must add the root to a container
    // before it is shown.
    return (UserListActionMenuBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.userListActionMenu, null, false, component);
  }
}
