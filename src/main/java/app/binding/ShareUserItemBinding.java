/*
 * Binds the share user item layout by looking up each of its eleven child views by ID and keeping
 * typed references to them, along with the ConstraintLayout root. inflate creates the layout and
 * hands it to bind. bind checks every required view in a fixed order and builds the binding only
 * when all of them are found. If any lookup fails, it throws with the resource name of the first
 * missing view. Once built, the fields never change, so one binding belongs to one inflated row.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import resources.LayoutIds;
import resources.ResourceIds;

public final class ShareUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subtitleText;

  private ShareUserItemBinding(@NonNull ConstraintLayout rootView, @NonNull View separator,
      @NonNull CheckBox checkBox, @NonNull TextView nameText, @NonNull LinearLayout container,
      @NonNull TextView subtitleText, @NonNull CardView card, @NonNull Barrier barrier,
      @NonNull ImageButton button, @NonNull ProgressBar progressBar, @NonNull ChipGroup chipGroup,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.card = card;
    this.barrier = barrier;
    this.button = button;
    this.checkBox = checkBox;
    this.container = container;
    this.chipGroup = chipGroup;
    this.imageView = imageView;
    this.nameText = nameText;
    this.progressBar = progressBar;
    this.separator = separator;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that the returned view is the item root and not the
    // parent. It is then added by hand when requested. If attachToParent is true, parent must be
    // non-null, or addView fails.
    View root = inflater.inflate(LayoutIds.shareUserItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareUserItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the labelled block can name
    // whichever view was not found.
    int id;
    // Each break leaves this block with id still set to the failed lookup. For example, a missing
    // chip group leaves id equal to ResourceIds.chipGroup, and that is the view reported.
    missingId: {
      id = ResourceIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ResourceIds.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ResourceIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ResourceIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ResourceIds.actionButton;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = ResourceIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed.
      return new ShareUserItemBinding((ConstraintLayout) rootView, separator, checkBox, nameText,
          container, subtitleText, card, barrier, button, progressBar, chipGroup, imageView);
    }
    // getResourceName turns the numeric ID into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
