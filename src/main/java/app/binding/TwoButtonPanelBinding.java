/*
 * Binds a LinearLayout-rooted panel with a title and positive and negative buttons, using the same
 * view ids as the two-button dialog binding. bind checks the title, positive and negative views in
 * that order and throws on the first missing one. A layout missing two of them therefore reports
 * only the earlier one.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class TwoButtonPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  private TwoButtonPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull Button positiveButton, @NonNull Button negativeButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoButtonPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = ViewIds.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      // Reached only when all three views exist. The root cast fails with ClassCastException for
      // any other root type.
      return new TwoButtonPanelBinding((LinearLayout) rootView, titleText, positiveButton,
          negativeButton);
    }
    // If the id has no resource name, Resources.getResourceName throws NotFoundException before
    // the NullPointerException below is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
