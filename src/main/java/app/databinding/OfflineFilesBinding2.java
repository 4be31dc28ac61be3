/*
 * Binds an existing offline files view tree without data binding. It looks up four required
 * children by id, a progress indicator, placeholder, recycler view and loading view, and wraps
 * them with the root. bind either returns a complete binding or throws, so every field of a
 * returned instance refers to a real view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.ibard.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class OfflineFilesBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final LinearLayout placeholderView;

  @NonNull
  public final RecyclerView filesRecyclerView;

  @NonNull
  public final LinearLayout loadingView;

  /**
   * Private, so instances come only from bind, which checks every view before construction.
   */
  private OfflineFilesBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull LinearLayout placeholderView, @NonNull RecyclerView filesRecyclerView,
      @NonNull LinearLayout loadingView) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.placeholderView = placeholderView;
    this.filesRecyclerView = filesRecyclerView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout, or the cast in the return statement fails.
   */
  @NonNull
  public static OfflineFilesBinding2 bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the error path with id still holding the
    // id that was missing.
    missingId: {
      id = R.id.details_circle_progressbar;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        // Each lookup sets id before searching. If the recycler view is absent, for example, the
        // first two succeed and id ends as the recycler view's id.
        break missingId;
      }

      id = R.id.garmeTraEmptyFolderView;
      LinearLayout placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.garmeTraRecyclerView;
      RecyclerView filesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filesRecyclerView == null) {
        break missingId;
      }

      id = R.id.refreshingIndicator;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned a view.
      return new OfflineFilesBinding2((ConstraintLayout) rootView, progressIndicator,
          placeholderView, filesRecyclerView, loadingView);
    }
    // Turns the missing id into its resource name so the exception message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
