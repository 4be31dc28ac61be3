package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.AdminPanelJobListFragment;
import com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.BackupJobsViewModel;

/**
 * Views and variables of layout fragment_admin_panel_job_list.
 */
public abstract class AdminPanelJobListBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final LinearLayout emptyFolderView;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ListView jobList;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView textView44;

  protected AdminPanelJobListFragment mFragment;

  protected BackupJobsViewModel mViewModel;

  protected AdminPanelJobListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CircularProgressIndicator progressIndicator, LinearLayout emptyFolderView,
        LinearLayout listContainer, TextView statusText, TextView titleText, LinearLayout footer,
        ImageView refreshIcon, ImageView backIcon, ImageView imageView3, ListView jobList,
        ImageView filterIcon, LinearLayout bottomBar, TextView countText, TextView textView44) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressIndicator = progressIndicator;
    this.emptyFolderView = emptyFolderView;
    this.listContainer = listContainer;
    this.statusText = statusText;
    this.titleText = titleText;
    this.footer = footer;
    this.refreshIcon = refreshIcon;
    this.backIcon = backIcon;
    this.imageView3 = imageView3;
    this.jobList = jobList;
    this.filterIcon = filterIcon;
    this.bottomBar = bottomBar;
    this.countText = countText;
    this.textView44 = textView44;
  }

  public abstract void setFragment(@Nullable AdminPanelJobListFragment fragment);

  public abstract void setViewModel(@Nullable BackupJobsViewModel viewModel);
}
