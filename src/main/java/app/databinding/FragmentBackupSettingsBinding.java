/*
 * Declares three bindable variables for a backup settings layout: the settings fragment, a
 * BackupViewModel exposed as settings, and a backup name string. It holds no direct view
 * references, and subclasses implement the three setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import backup.BackupViewModel;

import com.talronor.ibard.fragments_v6.backup.BackupSettingsFragment;

public abstract class FragmentBackupSettingsBinding extends ViewDataBinding {
    @Bindable
    protected BackupSettingsFragment mFragment;
    @Bindable
    protected BackupViewModel mSettings;
    @Bindable
    protected String mBackupName;

    /**
     * With no view fields, the constructor only forwards its arguments to ViewDataBinding.
     */
    protected FragmentBackupSettingsBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setBackupName(@Nullable String str);

    public abstract void setFragment(@Nullable BackupSettingsFragment backupSettingsFragment);

    public abstract void setSettings(@Nullable BackupViewModel backupViewModel);
}
