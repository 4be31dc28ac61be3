/*
 * Binds the backup settings screen, a LinearLayout of five included arrow-entry rows, to a
 * BackupViewModel, a backup name string and a BackupSettingsFragment. Four LiveData values from
 * the view model become the labels of rows 1, 3, 4 and 5; the backup name becomes the label of row
 * 2; and fixed resource strings become the row subtitles. Setters and LiveData change handlers set
 * bits in a shared dirty word under this object's lock. executeBindings takes a snapshot of that
 * word, clears it, updates only the rows whose bits are set, then runs each included binding so
 * its views update in the same pass. Rows 1 and 2 forward clicks through position listeners to the
 * fragment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import backup.BackupViewModel;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.backup.BackupSettingsFragment;
import app.listeners2.PositionClickListener;

public class FragmentBackupSettingsBindingImpl extends FragmentBackupSettingsBinding implements PositionClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits 1, 2, 4 and 8 mark changes to the title, status, subtitle and error LiveData. Bit 16
     * marks the fragment, 32 the backup name, 64 the view model, and 128 a full rebind.
     */
    private long mDirtyFlags;
    /**
     * Listener with position 1, for row 1; mCallback5 carries position 2, for row 2. onItemClick
     * maps both to the fragment.
     */
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    /**
     * The five included row bindings. This binding invalidates them, passes on its lifecycle owner
     * and runs their pending bindings.
     */
    private final FileActionBarBinding mboundView1;
    private final FileActionBarBinding mboundView2;
    private final FileActionBarBinding mboundView3;
    private final FileActionBarBinding mboundView4;
    private final FileActionBarBinding mboundView5;
    private final LinearLayout rootLayout;

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // The case numbers are the local field ids passed to updateLiveDataRegistration in
        // executeBindings: 0 title, 1 status, 2 subtitle, 3 error.
        switch (i) {
            case 0:
                return onTaskNameChanged((MutableLiveData) obj, i2);
            case 1:
                return onElementsChanged((MutableLiveData) obj, i2);
            case 2:
                return onHarmonogramChanged((MutableLiveData) obj, i2);
            case 3:
                return onNotificationChanged((MutableLiveData) obj, i2);
            default:
                return false;
        }
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = includedLayouts;
        // All five rows inflate the same layout into root slot 0 and land in slots 1 to 5 of the
        // mapped array as their own bindings.
        includedLayouts.setIncludes(0, new String[]{"settings_ordinary_arrow_entry", "settings_ordinary_arrow_entry", "settings_ordinary_arrow_entry", "settings_ordinary_arrow_entry", "settings_ordinary_arrow_entry"}, new int[]{1, 2, 3, 4, 5}, new int[]{R.layout.settings_ordinary_arrow_entry, R.layout.settings_ordinary_arrow_entry, R.layout.settings_ordinary_arrow_entry, R.layout.settings_ordinary_arrow_entry, R.layout.settings_ordinary_arrow_entry});
    }

    public FragmentBackupSettingsBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Six slots: the root layout and the five included rows. No views are looked up by id.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private FragmentBackupSettingsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Four observable local fields, one for each LiveData registered in executeBindings.
        super(dataBindingComponent, view, 4);
        this.mDirtyFlags = -1L;
        this.mboundView1 = (FileActionBarBinding) objArr[1];
        // Marking each row as a contained binding makes any rebind the row requests go through
        // this binding.
        setContainedBinding(this.mboundView1);
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.mboundView2 = (FileActionBarBinding) objArr[2];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (FileActionBarBinding) objArr[3];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (FileActionBarBinding) objArr[4];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (FileActionBarBinding) objArr[5];
        setContainedBinding(this.mboundView5);
        setRootTag(view);
        this.mCallback4 = new PositionClickListener(this, 1);
        this.mCallback5 = new PositionClickListener(this, 2);
        // Replaces the -1 set above with 128 and invalidates the rows, so the first pass fills
        // every label, subtitle and listener.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        String str;
        String str2;
        String str3;
        String str4 = null;
        String str5;
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String str6 = this.mBackupName;
        BackupViewModel backupViewModel = this.mSettings;
        // 207 covers the four LiveData bits, the view model bit and the full-rebind bit; if none
        // of them is set, no LiveData is read.
        if ((j & 207) != 0) {
            // Example: the title LiveData emits, so onTaskNameChanged sets bit 1 and the snapshot
            // is 1. Both 1 & 207 and 1 & 193 are non-zero, so the title is re-read. 1 & 194, 196
            // and 200 are zero, so those labels stay untouched.
            if ((j & 193) != 0) {
                LiveData<String> titleData = backupViewModel != null ? backupViewModel.getTitle() : null;
                // A null view model gives null here, and registering null drops the earlier
                // observer in slot 0. Swapping the view model therefore moves observation to its
                // new LiveData.
                updateLiveDataRegistration(0, titleData);
                str = titleData != null ? titleData.getValue() : null;
            } else {
                str = null;
            }
            if ((j & 194) != 0) {
                LiveData<String> statusData = backupViewModel != null ? backupViewModel.getStatus() : null;
                // The status LiveData feeds row 4's label and reports through slot 1, which sets
                // bit 2.
                updateLiveDataRegistration(1, statusData);
                str2 = statusData != null ? statusData.getValue() : null;
            } else {
                str2 = null;
            }
            if ((j & 196) != 0) {
                LiveData<String> subtitleData = backupViewModel != null ? backupViewModel.getSubtitle() : null;
                // The subtitle LiveData feeds row 3's label and reports through slot 2, which sets
                // bit 4.
                updateLiveDataRegistration(2, subtitleData);
                str3 = subtitleData != null ? subtitleData.getValue() : null;
            } else {
                str3 = null;
            }
            if ((j & 200) != 0) {
                LiveData<String> errorData = backupViewModel != null ? backupViewModel.getError() : null;
                // The error LiveData feeds row 5's label and reports through slot 3, which sets
                // bit 8.
                updateLiveDataRegistration(3, errorData);
                if (errorData != null) {
                    str4 = errorData.getValue();
                }
            }
            str5 = str4;
        } else {
            str5 = null;
            str = null;
            str2 = null;
            str3 = null;
        }
        if ((j & 193) != 0) {
            this.mboundView1.setLabel(str);
        }
        // Listeners and subtitles come from fixed resources, so they are set only on a full
        // rebind. Only rows 1 and 2 get click listeners.
        if ((j & 128) != 0) {
            this.mboundView1.setClickListener(this.mCallback4);
            this.mboundView1.setSubtitle(getRoot().getResources().getString(R.string.backup_task_name));
            this.mboundView2.setClickListener(this.mCallback5);
            this.mboundView2.setSubtitle(getRoot().getResources().getString(R.string.backup_elements));
            this.mboundView3.setSubtitle(getRoot().getResources().getString(R.string.harmonogram));
            this.mboundView4.setSubtitle(getRoot().getResources().getString(R.string.retention_settings));
            this.mboundView5.setSubtitle(getRoot().getResources().getString(R.string.notification_settings));
        }
        // 160 is the backup-name bit 32 plus the full-rebind bit. The name is used as given, null
        // included.
        if ((160 & j) != 0) {
            this.mboundView2.setLabel(str6);
        }
        if ((196 & j) != 0) {
            this.mboundView3.setLabel(str3);
        }
        if ((194 & j) != 0) {
            this.mboundView4.setLabel(str2);
        }
        if ((j & 200) != 0) {
            this.mboundView5.setLabel(str5);
        }
        // Running the rows after their values are set pushes the new labels into their views in
        // this pass.
        executeBindingsOn(this.mboundView1);
        executeBindingsOn(this.mboundView2);
        executeBindingsOn(this.mboundView3);
        executeBindingsOn(this.mboundView4);
        executeBindingsOn(this.mboundView5);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A row with pending work of its own counts as pending here, since this binding drives the
        // rows' rebinding.
        if (this.mboundView1.hasPendingBindings() || this.mboundView2.hasPendingBindings() || this.mboundView3.hasPendingBindings() || this.mboundView4.hasPendingBindings() || this.mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not OR-ed: 128 alone is in every mask above, so the next pass refreshes
            // all rows.
            this.mDirtyFlags = 128L;
        }
        this.mboundView1.invalidateAll();
        this.mboundView2.invalidateAll();
        this.mboundView3.invalidateAll();
        this.mboundView4.invalidateAll();
        this.mboundView5.invalidateAll();
        requestRebind();
    }

    private boolean onTaskNameChanged(MutableLiveData<String> mutableLiveData, int i) {
        // Only field id 0, a change of the whole value, sets the title bit. Returning true asks
        // the library to schedule a rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onElementsChanged(MutableLiveData<String> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // A status change sets bit 2, which masks 194 and 207 pick up.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onHarmonogramChanged(MutableLiveData<String> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // A subtitle change sets bit 4, which masks 196 and 207 pick up.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onNotificationChanged(MutableLiveData<String> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // An error change sets bit 8, which masks 200 and 207 pick up.
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The LiveData registrations above follow this owner, and the rows receive the same owner
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
        this.mboundView2.setLifecycleOwner(lifecycleOwner);
        this.mboundView3.setLifecycleOwner(lifecycleOwner);
        this.mboundView4.setLifecycleOwner(lifecycleOwner);
        this.mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Ids are 23 for the fragment, 19 for the backup name and 42 for the view model; any other
        // id returns false.
        if (23 == i) {
            setFragment((BackupSettingsFragment) obj);
            return true;
        } else if (19 == i) {
            setBackupName((String) obj);
            return true;
        } else if (42 != i) {
            return false;
        } else {
            setSettings((BackupViewModel) obj);
            return true;
        }
    }

    @Override
    public void setBackupName(String str) {
        this.mBackupName = str;
        synchronized (this) {
            // Bit 32 only reaches row 2's label, through mask 160.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setFragment(BackupSettingsFragment backupSettingsFragment) {
        this.mFragment = backupSettingsFragment;
        synchronized (this) {
            // Bit 16 is in none of the masks, so setting the fragment changes no view; onItemClick
            // reads it at click time.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setSettings(BackupViewModel backupViewModel) {
        this.mSettings = backupViewModel;
        synchronized (this) {
            // Bit 64 is in all four LiveData masks, so a new view model re-reads and re-registers
            // every LiveData.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override // app.listeners2.PositionClickListener.ClickCallback
    public final void onItemClick(int i, View view) {
        // Position 1 (row 1) calls openTaskName and position 2 (row 2) calls openBackupElements.
        // Clicks made while no fragment is set are dropped.
        if (i == 1) {
            BackupSettingsFragment backupSettingsFragment = this.mFragment;
            if (backupSettingsFragment != null) {
                backupSettingsFragment.openTaskName();
            }
        } else if (i == 2) {
            BackupSettingsFragment backupSettingsFragment2 = this.mFragment;
            if (backupSettingsFragment2 != null) {
                backupSettingsFragment2.openBackupElements();
            }
        }
    }
}
