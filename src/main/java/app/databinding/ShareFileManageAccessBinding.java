/*
 * Abstract data-binding holder for a share access management screen. It keeps final references to
 * an avatar list, owner and user circle avatars, icons, title, subtitle, count and empty texts, a
 * divider, and container layouts. It declares a bindable fragment and a ShareInServiceViewModel,
 * which a concrete subclass receives through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.fragments_v6.disc.files.share.ShareFileManageAccessFragment;
import com.talronor.ibard.fragments_v6.disc.files.share.share_in_service.ShareInServiceViewModel;
import com.talronor.v6.custom_views.AvatarsCirclesList;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ShareFileManageAccessBinding extends ViewDataBinding {
  @NonNull
  public final AvatarsCirclesList avatarsList;

  @NonNull
  public final CircleImageView ownerAvatar;

  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout accessContainer;

  /**
   * The divider is typed as a plain View, so it can be any view class in the layout, and callers
   * get only View methods from it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout footerLayout;

  @Bindable
  protected ShareFileManageAccessFragment fragment;

  @Bindable
  protected ShareInServiceViewModel shareServiceViewModel;

  /**
   * Parameters of the same type, such as the four TextViews, the three ImageViews or the two
   * CircleImageViews, are told apart only by position, so a subclass must pass them in this order.
   */
  protected ShareFileManageAccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarsCirclesList avatarsList, CircleImageView ownerAvatar, CircleImageView userAvatar,
      ImageView iconImage, ImageView moreIcon, TextView titleText, TextView subtitleText,
      TextView countText, LinearLayout accessContainer, View divider, ImageView closeIcon,
      TextView emptyText, LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarsList = avatarsList;
    this.ownerAvatar = ownerAvatar;
    this.userAvatar = userAvatar;
    this.iconImage = iconImage;
    this.moreIcon = moreIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.accessContainer = accessContainer;
    this.divider = divider;
    this.closeIcon = closeIcon;
    this.emptyText = emptyText;
    this.footerLayout = footerLayout;
  }

  /**
   * Both setters accept null; what a null value shows is decided by the subclass.
   */
  public abstract void setFragment(@Nullable ShareFileManageAccessFragment fragment);

  public abstract void setShareServiceViewModel(@Nullable ShareInServiceViewModel shareServiceViewModel);
}
