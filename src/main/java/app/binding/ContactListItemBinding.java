/*
 * Declares the views of a contact list row and inflates that row. The row has seven circular
 * avatars, three text views, a check box, a menu button, a status icon, a chip group, a divider, a
 * constraint barrier and two linear layouts. The inflate overloads return the concrete subclass
 * cast to this type, and each view is reached through a public final field. The class declares no
 * binding variables or setters, only view fields.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

import com.google.android.material.chip.ChipGroup;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("all")
@SuppressLint("all")
public abstract class ContactListItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar1;
  @NonNull
  public final CircleImageView avatar2;
  @NonNull
  public final CircleImageView avatar3;
  @NonNull
  public final CircleImageView avatar4;
  @NonNull
  public final CircleImageView avatar5;
  @NonNull
  public final View divider;
  @NonNull
  public final CheckBox checkBox;
  @NonNull
  public final TextView firstText;
  @NonNull
  public final TextView secondText;
  /**
   * A Barrier is a constraint helper that takes its position from the edge of the views it
   * references; it draws nothing itself.
   */
  @NonNull
  public final Barrier barrier;
  @NonNull
  public final CircleImageView avatar6;
  @NonNull
  public final TextView thirdText;
  @NonNull
  public final ImageButton menuButton;
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final LinearLayout actionLayout;
  @NonNull
  public final CircleImageView avatar7;
  @NonNull
  public final ChipGroup chipGroup;
  @NonNull
  public final ImageView statusIcon;

  /**
   * Eighteen views arrive in a fixed order, and several share a type (seven CircleImageViews,
   * three TextViews, two LinearLayouts), so a reordered argument would still compile but bind the
   * wrong view.
   */
  protected ContactListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar1, CircleImageView avatar2, CircleImageView avatar3,
      CircleImageView avatar4, CircleImageView avatar5, View divider, CheckBox checkBox,
      TextView firstText, TextView secondText, Barrier barrier, CircleImageView avatar6,
      TextView thirdText, ImageButton menuButton, LinearLayout contentLayout,
      LinearLayout actionLayout, CircleImageView avatar7, ChipGroup chipGroup,
      ImageView statusIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatar4 = avatar4;
    this.avatar5 = avatar5;
    this.divider = divider;
    this.checkBox = checkBox;
    this.firstText = firstText;
    this.secondText = secondText;
    this.barrier = barrier;
    this.avatar6 = avatar6;
    this.thirdText = thirdText;
    this.menuButton = menuButton;
    this.contentLayout = contentLayout;
    this.actionLayout = actionLayout;
    this.avatar7 = avatar7;
    this.chipGroup = chipGroup;
    this.statusIcon = statusIcon;
  }

  @NonNull
  public static ContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the caller adds the row
    // itself.
    return (ContactListItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.contactListItem, root, attachToRoot, component);
  }
}
