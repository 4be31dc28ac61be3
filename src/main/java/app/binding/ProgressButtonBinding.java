/*
 * Finds the progress button layout's views by id and wraps them in a ViewBinding whose root is a
 * LinearLayout. The inflate methods create the layout and delegate to bind. bind checks each
 * required child in turn and throws if one is absent, naming the missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ProgressButtonBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleView;

  private ProgressButtonBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull TextView titleView, @NonNull ProgressBar progressBar, @NonNull TextView messageView,
      @NonNull TextView detailView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.progressBar = progressBar;
    this.messageView = messageView;
    this.detailView = detailView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  //region Inflation
  @NonNull
  public static ProgressButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards. bind therefore always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(LayoutIds.progressButton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressButtonBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all five lookups one failure path. They run in the order
    // actionButton, titleText, progressBar, messageText, detailText, and the first one that finds
    // nothing breaks out with id holding its resource id.
    missingId: {
      id = ViewIds.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.messageText;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = ViewIds.detailText;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException.
      return new ProgressButtonBinding((LinearLayout) rootView, actionButton, titleView,
          progressBar, messageView, detailView);
    }
    // Example: if titleText is absent, id still holds ViewIds.titleText, so the exception message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  //endregion Inflation
}
