/*
 * Gives a storage usage chart panel typed access to its chart, its free and occupied space
 * figures, its expand-space prompt, and its start, loading and error states. bind is the only way
 * to build it. It looks up each required id in a fixed order and stops at the first view it cannot
 * find, reporting that view's resource name. If every view is found, it passes them all to the
 * private constructor.
 */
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
 * Holds typed references to the views of the storage chartView layout. Every field is non-null because
 * bind throws before the constructor runs if any lookup fails.
 */
public final class StorageChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineChart chartView;

  @NonNull
  public final CircularProgressIndicator progressView;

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
  public final LinearLayout errorView;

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
  public final LinearLayout startView;

  @NonNull
  public final LinearLayout loadingView;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot return one
   * instance.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView hintText;

  /**
   * Called only from bind, and only after every lookup has succeeded.
   */
  private StorageChartBinding(@NonNull ConstraintLayout rootView, @NonNull LineChart chartView,
      @NonNull CircularProgressIndicator progressView, @NonNull ImageView diamondInHandImage,
      @NonNull Space emptySpace, @NonNull TextView errorRefreshText,
      @NonNull Button expandSpaceButton, @NonNull ConstraintLayout expandSpaceLayout,
      @NonNull LinearLayout errorView, @NonNull TextView freeSpaceLabel,
      @NonNull TextView freeSpaceValue, @NonNull ImageView spaceIcon,
      @NonNull TextView occupiedSpaceLabel, @NonNull TextView occupiedSpaceValue,
      @NonNull LinearLayout startView, @NonNull LinearLayout loadingView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.progressView = progressView;
    this.diamondInHandImage = diamondInHandImage;
    this.emptySpace = emptySpace;
    this.errorRefreshText = errorRefreshText;
    this.expandSpaceButton = expandSpaceButton;
    this.expandSpaceLayout = expandSpaceLayout;
    this.errorView = errorView;
    this.freeSpaceLabel = freeSpaceLabel;
    this.freeSpaceValue = freeSpaceValue;
    this.spaceIcon = spaceIcon;
    this.occupiedSpaceLabel = occupiedSpaceLabel;
    this.occupiedSpaceValue = occupiedSpaceValue;
    this.startView = startView;
    this.loadingView = loadingView;
    this.contentLayout = contentLayout;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorageChartBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the constructor call while id still holds
    // the id that failed.
    missingId: {
      // Lookups run in this order and stop at the first miss, so only the earliest missing view is
      // reported even when several are absent.
      id = R.id.chart;
      LineChart chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.details_circle_progressbar;
      CircularProgressIndicator progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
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

      // The field names differ from the ids; for example, fetchErrorView fills errorView. Search
      // by id when tracing a layout change.
      id = R.id.fetchErrorView;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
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
      LinearLayout startView = ViewBindings.findChildViewById(rootView, id);
      if (startView == null) {
        break missingId;
      }

      id = R.id.refreshingIndicator;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Cast without a lookup. If the root is not a ConstraintLayout, this throws
      // ClassCastException rather than the missing-view error, and only after the fifteen lookups
      // above have succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // This is the last lookup and runs after the root cast, so a missing textView44 is reported
      // only when the root is a ConstraintLayout.
      id = R.id.textView44;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The argument order follows the constructor, where many parameters share a type, such as
      // the TextViews. A swap would compile but would cross the fields.
      return new StorageChartBinding((ConstraintLayout) rootView, chartView, progressView,
          diamondInHandImage, emptySpace, errorRefreshText, expandSpaceButton, expandSpaceLayout,
          errorView, freeSpaceLabel, freeSpaceValue, spaceIcon, occupiedSpaceLabel,
          occupiedSpaceValue, startView, loadingView, contentLayout, hintText);
    }
    // Example: if errorRefreshBtn is absent, the first four lookups succeed and id holds
    // R.id.errorRefreshBtn. The message then ends with the package:id/errorRefreshBtn form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
