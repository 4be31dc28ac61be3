/*
 * Declares typed references to the views of a backup job list screen: a list view, header and
 * footer layouts, a title, status, refresh, delete and expand icons, add and retry buttons,
 * several text labels and a barrier. Two variables feed the layout, a BackupSortViewModel and a
 * JobListFragment, both supplied through abstract setters that a subclass implements. No inflate
 * helpers are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.fragments_v6.backup.JobListFragment;

import backup.BackupSortViewModel;

public abstract class JobListBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final Button addButton;

  /**
   * A Barrier is a ConstraintLayout helper that positions constrained views from the edge of the
   * views it references; it draws nothing itself.
   */
  public final Barrier emptyBarrier;

  public final TextView titleText;

  public final ImageView statusIcon;

  public final ImageView refreshIcon;

  public final ImageView deleteIcon;

  public final ListView jobListView;

  public final LinearLayout headerLayout;

  public final View divider;

  public final Button retryButton;

  public final ImageView expandIcon;

  public final LinearLayout footerLayout;

  public final TextView startedLabel;

  public final TextView finishedLabel;

  public final TextView sizeLabel;

  public final TextView typeLabel;

  public final TextView nameLabel;

  public final TextView detailsLabel;

  /**
   * View model for the layout expressions; null until setViewModel runs.
   */
  protected BackupSortViewModel mViewModel;

  /**
   * Fragment passed to setFragment; null until then.
   */
  protected JobListFragment mFragment;

  protected JobListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Button addButton, Barrier emptyBarrier, TextView titleText,
      ImageView statusIcon, ImageView refreshIcon, ImageView deleteIcon, ListView jobListView,
      LinearLayout headerLayout, View divider, Button retryButton, ImageView expandIcon,
      LinearLayout footerLayout, TextView startedLabel, TextView finishedLabel, TextView sizeLabel,
      TextView typeLabel, TextView nameLabel, TextView detailsLabel) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass registers,
    // sizing its change-listener slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.addButton = addButton;
    this.emptyBarrier = emptyBarrier;
    this.titleText = titleText;
    this.statusIcon = statusIcon;
    this.refreshIcon = refreshIcon;
    this.deleteIcon = deleteIcon;
    this.jobListView = jobListView;
    this.headerLayout = headerLayout;
    this.divider = divider;
    this.retryButton = retryButton;
    this.expandIcon = expandIcon;
    this.footerLayout = footerLayout;
    this.startedLabel = startedLabel;
    this.finishedLabel = finishedLabel;
    this.sizeLabel = sizeLabel;
    this.typeLabel = typeLabel;
    this.nameLabel = nameLabel;
    this.detailsLabel = detailsLabel;
  }

  public abstract void setViewModel(BackupSortViewModel viewModel);

  public abstract void setFragment(JobListFragment fragment);
}
