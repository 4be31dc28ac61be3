/*
 * View binding for a storage statistics layout. bind looks up nine required children under a
 * ConstraintLayout root and returns a holder of final references to them, or throws naming the
 * first missing id. Nothing is observed or rebound, and this class has no update logic.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.ibard.R;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class StorageStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator progressView;

  @NonNull
  public final TextView documentsLabel;

  @NonNull
  public final TextView picturesLabel;

  @NonNull
  public final TextView musicLabel;

  @NonNull
  public final TextView othersLabel;

  @NonNull
  public final TextView videoLabel;

  @NonNull
  public final LinearLayout chartContainer;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final LinearLayout loadingView;

  /**
   * The same object as the root view; bind passes the root for both parameters.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Private, so instances come only from bind, which checks every required child first.
   */
  private StorageStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator progressView,
      @NonNull TextView documentsLabel, @NonNull TextView picturesLabel,
      @NonNull TextView musicLabel, @NonNull TextView othersLabel,
      @NonNull TextView videoLabel, @NonNull LinearLayout chartContainer,
      @NonNull PieChart pieChart, @NonNull LinearLayout loadingView,
      @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.documentsLabel = documentsLabel;
    this.picturesLabel = picturesLabel;
    this.musicLabel = musicLabel;
    this.othersLabel = othersLabel;
    this.videoLabel = videoLabel;
    this.chartContainer = chartContainer;
    this.pieChart = pieChart;
    this.loadingView = loadingView;
    this.rootContainer = rootContainer;
  }

  /**
   * Returns the ConstraintLayout that bind received, the same view held in rootContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorageStatsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the missing view. The
    // lookups run in order, so when two views are missing the earlier one is reported.
    missingId: {
      id = R.id.details_circle_progressbar;
      // findChildViewById searches under rootView, so a view with this id elsewhere in the window
      // is not found.
      CircularProgressIndicator progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.legendTVDocuments;
      TextView documentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (documentsLabel == null) {
        break missingId;
      }

      id = R.id.legendTVImages;
      TextView picturesLabel = ViewBindings.findChildViewById(rootView, id);
      if (picturesLabel == null) {
        break missingId;
      }

      id = R.id.legendTVMusic;
      TextView musicLabel = ViewBindings.findChildViewById(rootView, id);
      if (musicLabel == null) {
        break missingId;
      }

      id = R.id.legendTVOther;
      TextView othersLabel = ViewBindings.findChildViewById(rootView, id);
      if (othersLabel == null) {
        break missingId;
      }

      id = R.id.legendTVVideo;
      TextView videoLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoLabel == null) {
        break missingId;
      }

      id = R.id.garmeTraLL;
      LinearLayout chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.refreshingIndicator;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      return new StorageStatsBinding((ConstraintLayout) rootView, progressView,
          documentsLabel, picturesLabel, musicLabel, othersLabel, videoLabel,
          chartContainer, pieChart, loadingView, rootContainer);
    }
    // getResourceName turns the numeric id back into its resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an absent
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
