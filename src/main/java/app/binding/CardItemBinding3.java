/*
 * Gives typed access to a card item layout whose root is a MaterialCardView. inflate creates the
 * layout without attaching it, adds it to the parent only when asked, and hands the root to bind.
 * bind looks up each required child by ID and builds the holder. If any child is absent, bind
 * throws with that child's resource name instead of returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding3 implements ViewBinding {
  /**
   * The root and cardView are the same object, because bind casts the root itself for both.
   */
  private final MaterialCardView rootView;

  public final CheckBox checkBox;

  public final MaterialCardView cardView;

  public final ImageView iconView;

  public final LinearLayout contentLayout;

  public final TextView titleView;

  public final Barrier barrier;

  public final ImageView statusIcon;

  public final ImageButton moreButton;

  public final TextView subtitleView;

  private CardItemBinding3(MaterialCardView rootView, CheckBox checkBox,
      MaterialCardView cardView, ImageView iconView,
      LinearLayout contentLayout, TextView titleView, Barrier barrier,
      ImageView statusIcon, ImageButton moreButton,
      TextView subtitleView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.cardView = cardView;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.barrier = barrier;
    this.statusIcon = statusIcon;
    this.moreButton = moreButton;
    this.subtitleView = subtitleView;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static CardItemBinding3 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and then adds the view itself, so the layout's parameters come
    // from parent while attachment follows attachToParent.
    View root = inflater.inflate(LayoutIds.cardItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardItemBinding3 bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the ID that was missing. For example, if the title is absent, id equals
    // ViewIds.cardTitle when the break happens.
    missingId: {
      id = ViewIds.cardCheckBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ViewIds.cardTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.cardContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.cardSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; any other root type fails here with a
      // ClassCastException rather than the missing-view error.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = ViewIds.cardBarrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.cardMoreButton;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = ViewIds.cardIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.cardStatusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      return new CardItemBinding3((MaterialCardView) rootView, checkBox, cardView, iconView,
          contentLayout, titleView, barrier, statusIcon, moreButton, subtitleView);
    }
    // This is reached only through a break, so id names the first child, in lookup order, that
    // could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
