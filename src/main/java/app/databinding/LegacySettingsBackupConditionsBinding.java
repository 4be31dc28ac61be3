/*
 * Abstract data-binding holder for the legacy_settings_backup_conditions layout. It exposes two
 * SwitchCompat views, autoBackupSwitch and wifiOnlySwitch, and a bindable fragment variable. Its
 * inflate helpers return the concrete subclass the library builds for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.LegacySettingsBackupConditionsFragment;
import com.talronor.ibard.R;

public abstract class LegacySettingsBackupConditionsBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat autoBackupSwitch;

  @NonNull
  public final SwitchCompat wifiOnlySwitch;

  @Bindable
  protected LegacySettingsBackupConditionsFragment fragment;

  protected LegacySettingsBackupConditionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat autoBackupSwitch, SwitchCompat wifiOnlySwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoBackupSwitch = autoBackupSwitch;
    this.wifiOnlySwitch = wifiOnlySwitch;
  }

  public abstract void setFragment(@Nullable LegacySettingsBackupConditionsFragment fragment);

  @NonNull
  public static LegacySettingsBackupConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing DataBindingUtil.getDefaultComponent() makes this overload the same as calling the
    // four-argument one with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LegacySettingsBackupConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the binding built for this layout extends this class; if it does not, the
    // cast throws ClassCastException.
    return (LegacySettingsBackupConditionsBinding)inflateInternal(inflater, R.layout.legacy_settings_backup_conditions, root, attachToRoot, component);
  }
}
