/*
 * Declares the views of a group details layout and two bindable values: the details fragment and
 * the UserGroup. A generated subclass stores and binds both through the two abstract setters. The
 * constructor only passes the binding component, root and local field count to ViewDataBinding and
 * keeps each view reference; no lookup happens here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.talronor.apiclient2.models.model.admin.UserGroup;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.details.GroupDetailsFragment;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class GroupDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ListView usersList;

  @NonNull
  public final TextView emptyText;

  /**
   * Filled by setFragment in the subclass; null until then.
   */
  protected GroupDetailsFragment groupDetailsFragment;

  /**
   * Filled by setUserGroup, and it may be null, as the setter's annotation allows.
   */
  protected UserGroup userGroup;

  /**
   * The views arrive already found, and two of each type appear, so the subclass must pass them in
   * exactly this order.
   */
  protected GroupDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, ImageView iconImage, Barrier topBarrier, Barrier bottomBarrier,
      CircularProgressIndicator progressIndicator, TextView countText, ListView usersList,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.iconImage = iconImage;
    this.topBarrier = topBarrier;
    this.bottomBarrier = bottomBarrier;
    this.progressIndicator = progressIndicator;
    this.countText = countText;
    this.usersList = usersList;
    this.emptyText = emptyText;
  }

  public abstract void setFragment(@Nullable GroupDetailsFragment fragment);

  public abstract void setUserGroup(@Nullable UserGroup userGroup);
}
