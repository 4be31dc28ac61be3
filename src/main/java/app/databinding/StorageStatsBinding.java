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

/**
 * View binding for the storage stats layout. Each public field is a child found by id under the
 * root, except rootContainer, which is the root view itself.
 */
public final class StorageStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView documentsLegend;

  @NonNull
  public final TextView imagesLegend;

  @NonNull
  public final TextView musicLegend;

  @NonNull
  public final TextView otherLegend;

  @NonNull
  public final TextView videoLegend;

  @NonNull
  public final LinearLayout garmeTraLayout;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final LinearLayout refreshingIndicator;

  @NonNull
  public final ConstraintLayout rootContainer;

  private StorageStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull TextView documentsLegend, @NonNull TextView imagesLegend,
      @NonNull TextView musicLegend, @NonNull TextView otherLegend,
      @NonNull TextView videoLegend, @NonNull LinearLayout garmeTraLayout,
      @NonNull PieChart pieChart, @NonNull LinearLayout refreshingIndicator,
      @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.documentsLegend = documentsLegend;
    this.imagesLegend = imagesLegend;
    this.musicLegend = musicLegend;
    this.otherLegend = otherLegend;
    this.videoLegend = videoLegend;
    this.garmeTraLayout = garmeTraLayout;
    this.pieChart = pieChart;
    this.refreshingIndicator = refreshingIndicator;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Children are looked up in a fixed order, and the first one that is absent ends the search.
   * When several views are missing, only the earliest in this order is named in the
   * NullPointerException.
   */
  @NonNull
  public static StorageStatsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.details_circle_progressbar;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.legendTVDocuments;
      TextView documentsLegend = ViewBindings.findChildViewById(rootView, id);
      if (documentsLegend == null) {
        break missingId;
      }

      id = R.id.legendTVImages;
      TextView imagesLegend = ViewBindings.findChildViewById(rootView, id);
      if (imagesLegend == null) {
        break missingId;
      }

      id = R.id.legendTVMusic;
      TextView musicLegend = ViewBindings.findChildViewById(rootView, id);
      if (musicLegend == null) {
        break missingId;
      }

      id = R.id.legendTVOther;
      TextView otherLegend = ViewBindings.findChildViewById(rootView, id);
      if (otherLegend == null) {
        break missingId;
      }

      id = R.id.legendTVVideo;
      TextView videoLegend = ViewBindings.findChildViewById(rootView, id);
      if (videoLegend == null) {
        break missingId;
      }

      id = R.id.garmeTraLL;
      LinearLayout garmeTraLayout = ViewBindings.findChildViewById(rootView, id);
      if (garmeTraLayout == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.refreshingIndicator;
      LinearLayout refreshingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (refreshingIndicator == null) {
        break missingId;
      }

      // rootContainer is the same object as rootView. If the root is not a ConstraintLayout, this
      // cast throws ClassCastException rather than the missing-view error.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      return new StorageStatsBinding((ConstraintLayout) rootView, progressIndicator,
          documentsLegend, imagesLegend, musicLegend, otherLegend, videoLegend,
          garmeTraLayout, pieChart, refreshingIndicator, rootContainer);
    }
    // This line is reached only through a break, so id still holds the id whose lookup returned
    // null. getResourceName turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
