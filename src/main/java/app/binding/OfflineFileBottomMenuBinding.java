/*
 * Declares the five option rows (info, delete, rename, move and share) and the root ScrollView of
 * an offline file bottom menu. It also declares the OfflineFileBottomMenu variable that receives
 * their clicks in the subclass. The inflate methods build the layout with no parent and without
 * attaching it, using the default binding component unless one is passed.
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
import com.talronor.v6.custom_views.bottom_menu.OfflineFileBottomMenu;

public abstract class OfflineFileBottomMenuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout infoOption;

  @NonNull
  public final LinearLayout deleteOption;

  @NonNull
  public final LinearLayout renameOption;

  @NonNull
  public final LinearLayout moveOption;

  @NonNull
  public final LinearLayout shareOption;

  @NonNull
  public final ScrollView scrollView;

  /**
   * May be null, in which case option clicks do nothing.
   */
  protected OfflineFileBottomMenu bottomMenu;

  /**
   * Arguments follow this field order. The subclass maps its binding slots onto them in a
   * different order.
   */
  protected OfflineFileBottomMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout infoOption, LinearLayout deleteOption,
      LinearLayout renameOption, LinearLayout moveOption, LinearLayout shareOption,
      ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoOption = infoOption;
    this.deleteOption = deleteOption;
    this.renameOption = renameOption;
    this.moveOption = moveOption;
    this.shareOption = shareOption;
    this.scrollView = scrollView;
  }

  public abstract void setBottomMenu(@Nullable OfflineFileBottomMenu bottomMenu);

  @NonNull
  public static OfflineFileBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OfflineFileBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (OfflineFileBottomMenuBinding)ViewDataBinding.<OfflineFileBottomMenuBinding>inflateInternal(inflater, LayoutIds.garmeTraBottomMenu, null, false, bindingComponent);
  }
}
