/*
 * Binds the backup-elements screen. It maps the inflated view tree into an array, passes the views
 * that have ids to the parent binding, and keeps seven included settings-switch rows as child
 * bindings. The first time bindings run, those rows get fixed labels and a shared "backup not
 * performed" description. A dirty-flag word records pending work: invalidateAll sets it, and
 * executeBindings reads and clears it under the lock. The pending check, invalidation, lifecycle
 * owner and execution are each forwarded to all seven child rows, so they stay in step with this
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.talronor.ibard.BackupElementsFragment;
import com.talronor.ibard.R;

public class BackupElementsBinding extends BackupElementsFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(19);
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1, the LinearLayout, holds seven settings_switch_entry includes, whose bindings
        // land in slots 2 to 8 of the 19-slot array.
        sIncludes.setIncludes(1
                , new String[]{"settings_switch_entry", "settings_switch_entry", "settings_switch_entry", "settings_switch_entry", "settings_switch_entry", "settings_switch_entry", "settings_switch_entry"}
                , new int[]{2, 3, 4, 5, 6, 7, 8}
                , new int[]{R.layout.settings_switch_entry, R.layout.settings_switch_entry, R.layout.settings_switch_entry, R.layout.settings_switch_entry, R.layout.settings_switch_entry, R.layout.settings_switch_entry, R.layout.settings_switch_entry});
        // View ids map to slots 9 to 18. The constructor casts exactly these slots, so a slot
        // changed here must be changed there too.
        sViewsWithIds.put(R.id.scrollView, 9);
        sViewsWithIds.put(R.id.textView28, 10);
        sViewsWithIds.put(R.id.textView30, 11);
        sViewsWithIds.put(R.id.manageButton, 12);
        sViewsWithIds.put(R.id.textView31, 13);
        sViewsWithIds.put(R.id.elementsExpandButton, 14);
        sViewsWithIds.put(R.id.backupElementsListView, 15);
        sViewsWithIds.put(R.id.barrier20, 16);
        sViewsWithIds.put(R.id.frameLayout, 17);
        sViewsWithIds.put(R.id.backupNowButton, 18);
    }

    /**
     * Bit 0x2 means the fixed row texts must be applied. The -1 start value is narrowed to 0x2 by
     * the constructor's call to invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final SettingsSwitchBinding mboundView2;
    @NonNull
    private final SettingsSwitchBinding mboundView21;
    @NonNull
    private final SettingsSwitchBinding mboundView22;
    @NonNull
    private final SettingsSwitchBinding mboundView23;
    @NonNull
    private final SettingsSwitchBinding mboundView24;
    @NonNull
    private final SettingsSwitchBinding mboundView25;
    @NonNull
    private final SettingsSwitchBinding mboundView26;

    public BackupElementsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 19-element array, indexed by the slots set
        // up in the static block. The private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private BackupElementsBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        super(bindingComponent, root, 0
                , (ListView) bindings[15]
                , (Button) bindings[18]
                , (Barrier) bindings[16]
                , (ImageButton) bindings[14]
                , (ConstraintLayout) bindings[17]
                , (Button) bindings[12]
                , (ScrollView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[13]
        );
        // Slots 0 and 1 hold the root ConstraintLayout and the LinearLayout that hosts the
        // includes. Their tags are cleared once mapBindings has located them.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (SettingsSwitchBinding) bindings[2];
        // Registering each include as a contained binding ties it to this binding's rebinding. All
        // seven rows in slots 2 to 8 are handled the same way.
        setContainedBinding(this.mboundView2);
        this.mboundView21 = (SettingsSwitchBinding) bindings[3];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (SettingsSwitchBinding) bindings[4];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (SettingsSwitchBinding) bindings[5];
        setContainedBinding(this.mboundView23);
        this.mboundView24 = (SettingsSwitchBinding) bindings[6];
        setContainedBinding(this.mboundView24);
        this.mboundView25 = (SettingsSwitchBinding) bindings[7];
        setContainedBinding(this.mboundView25);
        this.mboundView26 = (SettingsSwitchBinding) bindings[8];
        setContainedBinding(this.mboundView26);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Sets bit 0x2 and schedules a rebind, so the row labels are filled by the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The own-flag check runs under the lock. The seven child checks run after it, so
            // unapplied changes inside any row also count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        if (mboundView24.hasPendingBindings()) {
            return true;
        }
        if (mboundView25.hasPendingBindings()) {
            return true;
        }
        if (mboundView26.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x2 is the only bit this binding uses.
            mDirtyFlags = 0x2L;
        }
        mboundView2.invalidateAll();
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        mboundView24.invalidateAll();
        mboundView25.invalidateAll();
        mboundView26.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 23 is the fragment. Any other id is refused by returning false.
        if (23 == variableId) {
            setFragment((BackupElementsFragment) variable);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setFragment(@Nullable BackupElementsFragment Fragment) {
        // Only stores the fragment. No dirty bit is set and no rebind is requested, because
        // executeBindings never reads it.
        this.mFragment = Fragment;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Every child row receives the same owner, so LiveData they observe follows one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
        mboundView24.setLifecycleOwner(lifecycleOwner);
        mboundView25.setLifecycleOwner(lifecycleOwner);
        mboundView26.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing happen in one locked step. An invalidate that arrives during
            // this method therefore sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll. Each row gets its own label and the same
        // backup_not_performed description, both read from the root's resources.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView2.setDescription(getRoot().getResources().getString(R.string.backup_not_performed));
            this.mboundView2.setLabel(getRoot().getResources().getString(R.string.contacts));
            this.mboundView21.setDescription(getRoot().getResources().getString(R.string.backup_not_performed));
            this.mboundView21.setLabel(getRoot().getResources().getString(R.string.calendars));
            this.mboundView22.setDescription(getRoot().getResources().getString(R.string.backup_not_performed));
            this.mboundView22.setLabel(getRoot().getResources().getString(R.string.sms_mms));
            this.mboundView23.setDescription(getRoot().getResources().getString(R.string.backup_not_performed));
            this.mboundView23.setLabel(getRoot().getResources().getString(R.string.music));
            this.mboundView24.setDescription(getRoot().getResources().getString(R.string.backup_not_performed));
            this.mboundView24.setLabel(getRoot().getResources().getString(R.string.movies));
            this.mboundView25.setDescription(getRoot().getResources().getString(R.string.backup_not_performed));
            this.mboundView25.setLabel(getRoot().getResources().getString(R.string.applications));
            this.mboundView26.setDescription(getRoot().getResources().getString(R.string.backup_not_performed));
            this.mboundView26.setLabel(getRoot().getResources().getString(R.string.backup_task_name));
        }
        // Child rows are executed on every pass, not only when 0x2 was set. Changes pending inside
        // a row are applied even when this binding had nothing to do.
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
        executeBindingsOn(mboundView24);
        executeBindingsOn(mboundView25);
        executeBindingsOn(mboundView26);
    }

}
