/*
 * Holds typed references to the views of a card item layout whose root is a MaterialCardView.
 * inflate builds the view tree and passes it to bind. bind looks up the title, icon and subtitle
 * by id and throws at the first one it cannot find. The root itself serves as both rootView and
 * card.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding2 implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView subtitleView;

  private CardItemBinding2(@NonNull MaterialCardView rootView, @NonNull TextView titleView,
      @NonNull ImageView iconView, @NonNull MaterialCardView card,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.card = card;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout parameters for the
    // root. The view is then added by hand only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.cardItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any child view missing from the inflated layout makes this call throw, so inflate never
    // returns a partial binding.
    return bind(root);
  }

  @NonNull
  public static CardItemBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.cardTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.cardIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The card needs no lookup because it is the root. The cast throws ClassCastException for
      // any other root type, and it runs before the subtitle is checked.
      MaterialCardView card = (MaterialCardView) rootView;

      id = ViewIds.cardSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new CardItemBinding2((MaterialCardView) rootView, titleView, iconView, card,
          subtitleView);
    }
    // id still holds the last id tried, so the message names the lookup that returned null. For
    // example, a missing subtitle reports the subtitle's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
