/*
 * Binds the admin backup-job details screen: a ScrollView root with twenty-three mapped views, of
 * which only the status text is driven by data. Callers pass the fragment, notification settings,
 * account user and backup task through the typed setters or through setVariable. Only the backup
 * task setter marks a dirty bit (8) and schedules a rebind; executeBindings later copies the
 * task's device name into the status text. The dirty-flag word is guarded by this object's lock
 * and shared by the setters, invalidateAll, hasPendingBindings and executeBindings, which takes a
 * snapshot and clears it before touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.model.admin.NotificationSettings;
import com.talronor.apiclient2.models.model.backup.BackupDevice;
import com.talronor.apiclient2.models.response.admin.AdminBackupTask;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.details.info.AdminPanelJobDetailsInfoTabFragment;

public class AdminBackupJobDetailsBinding extends AdminJobDetailsInfoBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 2 through 22 of the array that mapBindings fills. Slots 0 and 1 are
     * not in this table; they hold the tagged root and status text.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 8 means the backup task changed and bit 16 means everything must be rebound; zero means
     * the views are current.
     */
    private long mDirtyFlags;
    private final ScrollView mboundView0;

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // The super constructor is given zero observable fields, so no field is registered and
        // there is never a field change to react to.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.backupFilesLL, 2);
        sViewsWithIds.put(R.id.backupFilesRV, 3);
        sViewsWithIds.put(R.id.backupJobType, 4);
        sViewsWithIds.put(R.id.user, 5);
        sViewsWithIds.put(R.id.lastBackupDate, 6);
        sViewsWithIds.put(R.id.lastBackupStatusIndicator, 7);
        sViewsWithIds.put(R.id.lastBackupStatus, 8);
        sViewsWithIds.put(R.id.nextBackupDate, 9);
        sViewsWithIds.put(R.id.harmonogramLL, 10);
        sViewsWithIds.put(R.id.harmonogram, 11);
        sViewsWithIds.put(R.id.notificationsLL, 12);
        sViewsWithIds.put(R.id.notifications, 13);
        sViewsWithIds.put(R.id.notificationSettings, 14);
        sViewsWithIds.put(R.id.changeNotificationSettings, 15);
        sViewsWithIds.put(R.id.settingsLL, 16);
        sViewsWithIds.put(R.id.encryptionLL, 17);
        sViewsWithIds.put(R.id.encryptionLabel, 18);
        sViewsWithIds.put(R.id.encryption, 19);
        sViewsWithIds.put(R.id.retentionLL, 20);
        sViewsWithIds.put(R.id.retentionLabel, 21);
        sViewsWithIds.put(R.id.retention, 22);
    }

    public AdminBackupJobDetailsBinding(DataBindingComponent dataBindingComponent, View view) {
        // Scans the inflated tree for 23 views and passes the filled array to the private
        // constructor, which casts each slot to its view type.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 23, sIncludes, sViewsWithIds));
    }

    @Override
    public void setJobDetailsFragment(AdminPanelJobDetailsInfoTabFragment fragment) {
        // Only stores the fragment: no dirty bit is set, no rebind is requested, and
        // executeBindings does not read it.
        this.mJobDetailsFragment = fragment;
    }

    @Override
    public void setNotificationSettings(NotificationSettings settings) {
        // Stored only, like the fragment, so changing it refreshes no view.
        this.mNotificationSettings = settings;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        String str = null;
        long j;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a setter that runs during
            // the bind sets its bit afresh and gets another pass, instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AdminBackupTask adminBackupTask = this.mBackupTask;
        // bits 0x08 (backup task) and 0x10 (invalidate all)
        long j2 = j & 24;
        // Example: after setBackupTask the snapshot is 8, and 8 & 24 = 8, so the device name is
        // written. A snapshot of 0 skips the write entirely.
        if (j2 != 0) {
            BackupDevice device = null;
            if (adminBackupTask != null) {
                device = adminBackupTask.getDevice();
            }
            // A null task, or a task without a device, leaves str null, so the status text is
            // cleared rather than keeping an old name.
            if (device != null) {
                str = device.getName();
            }
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.statusText, str);
        }
    }

    @Override
    public void setBackupTask(AdminBackupTask backupTask) {
        this.mBackupTask = backupTask;
        synchronized (this) {
            // Bit 8 is inside the 24 mask that executeBindings checks, so the next pass rewrites
            // the status text.
            this.mDirtyFlags |= 8;
        }
        // 34 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setAccountUser(AccountUser user) {
        // Stored only; no dirty bit is set and no view changes.
        this.mAccountUser = user;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because 16 alone falls in the 24 mask and
            // forces the status text to be rewritten.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Unknown ids return false, so the caller can tell that this layout does not use the
        // variable. A value of the wrong type fails the cast with ClassCastException.
        if (23 == i) {
            setJobDetailsFragment((AdminPanelJobDetailsInfoTabFragment) obj);
            return true;
        } else if (28 == i) {
            setNotificationSettings((NotificationSettings) obj);
            return true;
        } else if (39 == i) {
            setAccountUser((AccountUser) obj);
            return true;
        } else if (34 != i) {
            return false;
        } else {
            setBackupTask((AdminBackupTask) obj);
            return true;
        }
    }

    private AdminBackupJobDetailsBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (LinearLayout) objArr[2], (RecyclerView) objArr[3], (TextView) objArr[4], (TextView) objArr[15], (TextView) objArr[1], (TextView) objArr[19], (LinearLayout) objArr[17], (TextView) objArr[18], (TextView) objArr[11], (LinearLayout) objArr[10], (TextView) objArr[6], (TextView) objArr[8], (ImageView) objArr[7], (TextView) objArr[9], (TextView) objArr[14], (TextView) objArr[13], (LinearLayout) objArr[12], (TextView) objArr[22], (LinearLayout) objArr[20], (TextView) objArr[21], (LinearLayout) objArr[16], (TextView) objArr[5]);
        // All bits stay set until invalidateAll below replaces them with 16.
        this.mDirtyFlags = -1L;
        // Clears the binding tag on each tagged view now that it has been mapped.
        this.statusText.setTag(null);
        this.mboundView0 = (ScrollView) objArr[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found from the view later.
        setRootTag(view);
        invalidateAll();
    }
}
