package app.databinding;

import actionitem.AlertContainer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talronor.ibard.fragments_v6.start.BaseStartFragment;
import com.talronor.v6.custom_views.NoNetworkView;

/**
 * Views and variables of layout fragment_start: the start tab: header texts over the last files,
 * disk usage, offline files, sent files and backup sections.
 */
public abstract class StartFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AlertContainer alertContainer;

  @NonNull
  public final NoNetworkView noNetworkView;

  @NonNull
  public final TextView lastFilesHeaderTV;

  @NonNull
  public final StartLastFilesBinding lastFilesSection;

  /**
   * The same included binding as lastFilesSection: the recent files controller reads it under this
   * name.
   */
  @NonNull
  public final StartLastFilesBinding recentFiles;

  @NonNull
  public final Button discButton;

  @NonNull
  public final TextView diskUsageHeaderTV;

  @NonNull
  public final DiskUsageSectionBinding diskUsageSection;

  @NonNull
  public final TextView sentFilesHeaderTV;

  @NonNull
  public final TextView garmeTraShowAllTV;

  @NonNull
  public final StorageStatsBinding garmeTraSection;

  @NonNull
  public final OfflineFilesBinding2 sentFilesSection;

  @NonNull
  public final TextView backupHeaderTV;

  @NonNull
  public final BackupSectionBinding backupSection;

  protected BaseStartFragment mFragment;

  protected StartFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AlertContainer alertContainer, NoNetworkView noNetworkView, TextView lastFilesHeaderTV,
        StartLastFilesBinding lastFilesSection, Button discButton, TextView diskUsageHeaderTV,
        DiskUsageSectionBinding diskUsageSection, TextView sentFilesHeaderTV,
        TextView garmeTraShowAllTV, StorageStatsBinding garmeTraSection,
        OfflineFilesBinding2 sentFilesSection, TextView backupHeaderTV,
        BackupSectionBinding backupSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertContainer = alertContainer;
    this.noNetworkView = noNetworkView;
    this.lastFilesHeaderTV = lastFilesHeaderTV;
    this.lastFilesSection = lastFilesSection;
    this.recentFiles = lastFilesSection;
    this.discButton = discButton;
    this.diskUsageHeaderTV = diskUsageHeaderTV;
    this.diskUsageSection = diskUsageSection;
    this.sentFilesHeaderTV = sentFilesHeaderTV;
    this.garmeTraShowAllTV = garmeTraShowAllTV;
    this.garmeTraSection = garmeTraSection;
    this.sentFilesSection = sentFilesSection;
    this.backupHeaderTV = backupHeaderTV;
    this.backupSection = backupSection;
  }

  public abstract void setFragment(@Nullable BaseStartFragment fragment);
}
