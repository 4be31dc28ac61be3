package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.filters.AdminPanelJobListFiltersFragment;

/**
 * Views and variables of layout fragment_admin_panel_backup_job_filters.
 */
public abstract class AdminPanelJobListFiltersFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FileActionBarBinding sizeFilter;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final FileActionBarBinding ownerFilter;

  @NonNull
  public final FileActionBarBinding sortFilter;

  @NonNull
  public final FileActionBarBinding typeFilter;

  @NonNull
  public final FileActionBarBinding firstFilter;

  @NonNull
  public final FileActionBarBinding statusFilter;

  @NonNull
  public final FileActionBarBinding dateFilter;

  protected AdminPanelJobListFiltersFragment fragment;

  protected AdminPanelJobListFiltersFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FileActionBarBinding sizeFilter, MaterialButton applyButton,
        FileActionBarBinding ownerFilter, FileActionBarBinding sortFilter,
        FileActionBarBinding typeFilter, FileActionBarBinding firstFilter,
        FileActionBarBinding statusFilter, FileActionBarBinding dateFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sizeFilter = sizeFilter;
    this.applyButton = applyButton;
    this.ownerFilter = ownerFilter;
    this.sortFilter = sortFilter;
    this.typeFilter = typeFilter;
    this.firstFilter = firstFilter;
    this.statusFilter = statusFilter;
    this.dateFilter = dateFilter;
  }

  public abstract void setFragment(@Nullable AdminPanelJobListFiltersFragment fragment);
}
