/*
 * Abstract binding for the backup settings toolbar. It keeps a barrier, an icon and a title view,
 * and inflates the toolbar_backup_settings layout without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public abstract class ToolbarBackupSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  protected ToolbarBackupSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageView iconView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.iconView = iconView;
    this.titleText = titleText;
  }

  /**
   * Delegates using the default component from DataBindingUtil.
   */
  @NonNull
  public static ToolbarBackupSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarBackupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToParent false, so the caller must add the returned
    // root view itself.
    return ViewDataBinding.<ToolbarBackupSettingsBinding>inflateInternal(inflater, R.layout.toolbar_backup_settings, null, false, component);
  }
}
