package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.ibard.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Holds typed references to the views of the storage chart layout. Every field is non-null because
 * bind throws before the constructor runs if any lookup fails.
 */
public final class StorageChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final CircularProgressIndicator detailsProgressBar;

  @NonNull
  public final ImageView diamondInHandImage;

  @NonNull
  public final Space emptySpace;

  @NonNull
  public final TextView errorRefreshText;

  @NonNull
  public final Button expandSpaceButton;

  @NonNull
  public final ConstraintLayout expandSpaceLayout;

  @NonNull
  public final LinearLayout fetchErrorLayout;

  @NonNull
  public final TextView freeSpaceLabel;

  @NonNull
  public final TextView freeSpaceValue;

  @NonNull
  public final ImageView spaceIcon;

  @NonNull
  public final TextView occupiedSpaceLabel;

  @NonNull
  public final TextView occupiedSpaceValue;

  @NonNull
  public final LinearLayout garmeTraEmptyLayout;

  @NonNull
  public final LinearLayout refreshingLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView hintText;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private StorageChartBinding(@NonNull ConstraintLayout rootView, @NonNull LineChart chart,
      @NonNull CircularProgressIndicator detailsProgressBar, @NonNull ImageView diamondInHandImage,
      @NonNull Space emptySpace, @NonNull TextView errorRefreshText,
      @NonNull Button expandSpaceButton, @NonNull ConstraintLayout expandSpaceLayout,
      @NonNull LinearLayout fetchErrorLayout, @NonNull TextView freeSpaceLabel,
      @NonNull TextView freeSpaceValue, @NonNull ImageView spaceIcon,
      @NonNull TextView occupiedSpaceLabel, @NonNull TextView occupiedSpaceValue,
      @NonNull LinearLayout garmeTraEmptyLayout, @NonNull LinearLayout refreshingLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.chart = chart;
    this.detailsProgressBar = detailsProgressBar;
    this.diamondInHandImage = diamondInHandImage;
    this.emptySpace = emptySpace;
    this.errorRefreshText = errorRefreshText;
    this.expandSpaceButton = expandSpaceButton;
    this.expandSpaceLayout = expandSpaceLayout;
    this.fetchErrorLayout = fetchErrorLayout;
    this.freeSpaceLabel = freeSpaceLabel;
    this.freeSpaceValue = freeSpaceValue;
    this.spaceIcon = spaceIcon;
    this.occupiedSpaceLabel = occupiedSpaceLabel;
    this.occupiedSpaceValue = occupiedSpaceValue;
    this.garmeTraEmptyLayout = garmeTraEmptyLayout;
    this.refreshingLayout = refreshingLayout;
    this.contentLayout = contentLayout;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Finds each required child by id in a fixed order and stops at the first one that is missing.
   * The thrown NullPointerException names that view's resource, so a layout change that drops or
   * renames an id fails here rather than later in the UI.
   */
  @NonNull
  public static StorageChartBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that came
    // back null.
    int id;
    // Every break leaves this block, skips the return and falls through to the throw below.
    missingId: {
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.details_circle_progressbar;
      CircularProgressIndicator detailsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (detailsProgressBar == null) {
        break missingId;
      }

      id = R.id.diamondInHandIV;
      ImageView diamondInHandImage = ViewBindings.findChildViewById(rootView, id);
      if (diamondInHandImage == null) {
        break missingId;
      }

      id = R.id.emptySpace;
      Space emptySpace = ViewBindings.findChildViewById(rootView, id);
      if (emptySpace == null) {
        break missingId;
      }

      id = R.id.errorRefreshBtn;
      TextView errorRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (errorRefreshText == null) {
        break missingId;
      }

      id = R.id.expandSpaceBtn;
      Button expandSpaceButton = ViewBindings.findChildViewById(rootView, id);
      if (expandSpaceButton == null) {
        break missingId;
      }

      id = R.id.expandSpaceCL;
      ConstraintLayout expandSpaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandSpaceLayout == null) {
        break missingId;
      }

      id = R.id.fetchErrorView;
      LinearLayout fetchErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (fetchErrorLayout == null) {
        break missingId;
      }

      id = R.id.freeSpaceLabelTV;
      TextView freeSpaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeSpaceLabel == null) {
        break missingId;
      }

      id = R.id.freeSpaceTV;
      TextView freeSpaceValue = ViewBindings.findChildViewById(rootView, id);
      if (freeSpaceValue == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView spaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaceIcon == null) {
        break missingId;
      }

      id = R.id.occupiedSpaceLabelTV;
      TextView occupiedSpaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (occupiedSpaceLabel == null) {
        break missingId;
      }

      id = R.id.occupiedSpaceTV;
      TextView occupiedSpaceValue = ViewBindings.findChildViewById(rootView, id);
      if (occupiedSpaceValue == null) {
        break missingId;
      }

      id = R.id.garmeTraEmptyFolderView;
      LinearLayout garmeTraEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (garmeTraEmptyLayout == null) {
        break missingId;
      }

      id = R.id.refreshingIndicator;
      LinearLayout refreshingLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshingLayout == null) {
        break missingId;
      }

      // This is the root itself, cast rather than looked up, so it can never be missing.
      // contentLayout and rootView are the same object. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.textView44;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and again through contentLayout.
      return new StorageChartBinding((ConstraintLayout) rootView, chart, detailsProgressBar,
          diamondInHandImage, emptySpace, errorRefreshText, expandSpaceButton, expandSpaceLayout,
          fetchErrorLayout, freeSpaceLabel, freeSpaceValue, spaceIcon, occupiedSpaceLabel,
          occupiedSpaceValue, garmeTraEmptyLayout, refreshingLayout, contentLayout, hintText);
    }
    // Here id is the one whose lookup returned null; getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
