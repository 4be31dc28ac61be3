/*
 * Declares the views of the partner backup jobs screen and two bindable variables: a view model
 * stored through setAdapter, and a fragment. Only field storage happens here; the concrete
 * subclass implements both setters and applies the variables to the views. jobListView is a
 * ListView, so the rows it shows come from an adapter set on that view, not from any field here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.fragments_v6.partner_panel.backup_jobs.PartnerBackupJobsViewModel;
import com.talronor.ibard.fragments_v6.partner_panel.backup_jobs.EvreLioJobListFragment;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class PartnerJobListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final ListView jobListView;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final ImageView sortIconView;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView sortLabelView;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView detailLabel;

  /**
   * Holds the view model passed to setAdapter and may be null.
   */
  @Bindable
  protected PartnerBackupJobsViewModel mAdapter;

  @Bindable
  protected EvreLioJobListFragment mFragment;

  /**
   * The parameters begin with the progress indicator and the layouts, while the fields begin with
   * firstIcon. Callers must follow this parameter list, not the field order, and three ImageView
   * and four TextView parameters would accept each other's views without a compile error.
   */
  protected PartnerJobListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressIndicator progressIndicator, LinearLayout firstLayout,
      LinearLayout secondLayout, TextView titleLabel, TextView subtitleLabel,
      LinearLayout thirdLayout, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
      ListView jobListView, ImageView sortIconView, TextView sortLabelView, TextView statusLabel,
      TextView detailLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.progressIndicator = progressIndicator;
    this.secondIcon = secondIcon;
    this.firstLayout = firstLayout;
    this.thirdIcon = thirdIcon;
    this.secondLayout = secondLayout;
    this.jobListView = jobListView;
    this.titleLabel = titleLabel;
    this.sortIconView = sortIconView;
    this.subtitleLabel = subtitleLabel;
    this.sortLabelView = sortLabelView;
    this.thirdLayout = thirdLayout;
    this.statusLabel = statusLabel;
    this.detailLabel = detailLabel;
  }

  /**
   * Accepts null.
   */
  public abstract void setAdapter(@Nullable PartnerBackupJobsViewModel adapter);

  /**
   * Accepts null, like setAdapter.
   */
  public abstract void setFragment(@Nullable EvreLioJobListFragment fragment);
}
