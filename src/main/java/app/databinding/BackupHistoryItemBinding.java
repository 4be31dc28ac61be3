/*
 * Holds typed references to the views of the backup history list item and the BackupHistory model
 * they show. Because setBackupHistory is abstract, a concrete subclass decides how the model's
 * values reach the date, name, size, status, time, details and count views. Both inflate overloads
 * end in inflateInternal with R.layout.item_backup_history, so every instance built through them
 * comes from that one layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.apiclient2.models.model.backup.BackupHistory;
import com.talronor.ibard.R;

public abstract class BackupHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView sizeView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView detailsView;

  @NonNull
  public final View divider;

  /**
   * This is the only view reference allowed to be null, so any code touching it has to check for
   * null first.
   */
  @Nullable
  public final View separatorView;

  @NonNull
  public final TextView countView;

  /**
   * Protected slot for the bound model; only the subclass implementing setBackupHistory can decide
   * when it is written.
   */
  protected BackupHistory mBackupHistory;

  protected BackupHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateView, ImageView iconView, TextView nameView, TextView sizeView,
      TextView statusView, TextView timeView, TextView detailsView, View divider,
      View separatorView, TextView countView) {
    // The superclass receives the binding component, the layout root and the number of locally
    // observed fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.dateView = dateView;
    this.iconView = iconView;
    this.nameView = nameView;
    this.sizeView = sizeView;
    this.statusView = statusView;
    this.timeView = timeView;
    this.detailsView = detailsView;
    this.divider = divider;
    this.separatorView = separatorView;
    this.countView = countView;
  }

  public abstract void setBackupHistory(@Nullable BackupHistory backupHistory);

  @NonNull
  public static BackupHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default binding component, so callers that have no custom
    // DataBindingComponent can use the shorter overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BackupHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the root only supplies layout params and the
    // item is not added to it, which is how list adapters expect item views.
    return ViewDataBinding.<BackupHistoryItemBinding>inflateInternal(inflater, R.layout.item_backup_history, root, attachToRoot, component);
  }
}
