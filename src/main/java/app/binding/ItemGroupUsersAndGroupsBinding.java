/*
 * Declares the abstract binding for a card item listing users and groups. Eight layout views
 * (icons, texts, an avatar, a content LinearLayout and the MaterialCardView) are exposed as final
 * fields for direct access. The inflate methods create an instance from the cardItem layout. No
 * binding variables are declared here, only views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemGroupUsersAndGroupsBinding extends ViewDataBinding {

  //region Layout
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final MaterialCardView cardView;
  //endregion Layout

  protected ItemGroupUsersAndGroupsBinding(
      Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView,
      ImageView badgeView, TextView titleView, LinearLayout contentLayout,
      CircleImageView avatarView, TextView nameView, TextView detailView,
      MaterialCardView cardView) {
    // Arguments are assigned unchanged with no lookup, so the caller must pass the views that
    // belong to the cardItem layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.badgeView = badgeView;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.detailView = detailView;
    this.cardView = cardView;
  }
  //region Inflation
  @NonNull
  public static ItemGroupUsersAndGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ItemGroupUsersAndGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates LayoutIds.cardItem through inflateInternal. The cast throws ClassCastException if
    // that layout's binding is of another type.
    return (ItemGroupUsersAndGroupsBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.
        cardItem, root, attachToRoot, component);
  }
  //endregion Inflation
}
