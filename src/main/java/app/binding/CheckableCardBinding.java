/*
 * Holds the views of a checkable card layout: an avatar, an icon, a title, a subtitle and a check
 * box inside a Material card. It also inflates that layout. The inflate overloads return the
 * concrete subclass that the data binding runtime creates, cast to this base type, so callers
 * reach the views only through these public final fields.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("all")
@SuppressLint("all")
public abstract class CheckableCardBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final MaterialCardView card;
  @NonNull
  public final CheckBox checkBox;

  /**
   * Stores the views in the order the subclass passes them; swapping two arguments of the same
   * type, such as the title and subtitle TextViews, would compile but bind the wrong views.
   */
  protected CheckableCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, ImageView icon, TextView titleText, TextView subtitleText,
      MaterialCardView card, CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.card = card;
    this.checkBox = checkBox;
  }

  @NonNull
  public static CheckableCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CheckableCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CheckableCardBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.checkableCard, root, attachToRoot, component);
  }
}
