/*
 * Declares the toolbar layout's typed views, a back button and a subtitle text, plus a job id that
 * subclasses must accept through setJobId; the static inflate methods build it from the toolbar
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public abstract class BackupJobToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView subtitleView;

  /**
   * Holds the value given to setJobId; the abstract setter leaves it to the concrete subclass how
   * the value reaches the views.
   */
  protected String jobId;

  protected BackupJobToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.subtitleView = subtitleView;
  }

  public abstract void setJobId(@Nullable String jobId);

  @NonNull
  public static BackupJobToolbarBinding inflate(LayoutInflater inflater) {
    // Falls back to the app-wide default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BackupJobToolbarBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // Passing a null parent with attach set to false returns a detached root, so the caller must
    // add it to a view hierarchy itself.
    return (BackupJobToolbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.backup_job_toolbar, null, false, bindingComponent);
  }
}
