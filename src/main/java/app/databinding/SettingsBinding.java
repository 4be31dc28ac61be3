package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talronor.ibard.settings.view.SettingsFragment;

/**
 * Views and variables of layout fragment_settings: the backup-over-wifi switch of the settings
 * screen.
 */
public abstract class SettingsBinding extends ViewDataBinding {
  @NonNull
  public final SettingsSwitchBinding toolbar;

  protected SettingsFragment mFragment;

  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SettingsSwitchBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  public abstract void setFragment(@Nullable SettingsFragment fragment);
}
