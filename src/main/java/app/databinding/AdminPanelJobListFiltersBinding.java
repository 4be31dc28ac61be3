/*
 * Binds a filter screen made of a root ConstraintLayout, a LinearLayout holding seven included
 * arrow-entry layouts, and a MaterialButton, and routes their clicks to an
 * AdminPanelJobListFiltersFragment. On a full rebind, executeBindings gives each entry a label, a
 * subtitle and a PositionClickListener built with a position number, and onItemClick turns that
 * number into one fragment call. A single dirtyFlags word, guarded by synchronizing on this,
 * records pending work for the fragment, the seven entries and full rebinds. hasPendingBindings,
 * invalidateAll, setLifecycleOwner and executeBindings each also reach into all seven included
 * bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.filters.AdminPanelJobListFiltersFragment;
import com.google.android.material.button.MaterialButton;

import app.listeners2.PositionClickListener;

public class AdminPanelJobListFiltersBinding extends AdminPanelJobListFiltersFragmentBinding implements
        PositionClickListener.ClickCallback {
    /**
     * Describes the layouts included in the view at bindings index 1; mapBindings uses it to
     * create the included bindings at indices 3 to 9, so the array needs 10 slots.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * With no id map, only tagged views and the included layouts fill the bindings array.
     */
    private static final SparseIntArray viewIds = null;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        includedLayouts.setIncludes(1,
                new String[]{"settings_ordinary_arrow_entry",
                        "settings_ordinary_arrow_entry", "settings_ordinary_arrow_entry",
                        "settings_ordinary_arrow_entry", "settings_ordinary_arrow_entry",
                        "settings_ordinary_arrow_entry", "settings_ordinary_arrow_entry"},
                new int[]{3, 4, 5, 6, 7, 8, 9},
                new int[]{R.layout.settings_ordinary_arrow_entry,
                        R.layout.settings_ordinary_arrow_entry, R.layout.settings_ordinary_arrow_entry,
                        R.layout.settings_ordinary_arrow_entry, R.layout.settings_ordinary_arrow_entry,
                        R.layout.settings_ordinary_arrow_entry, R.layout.settings_ordinary_arrow_entry});
    }

    private final ConstraintLayout rootLayout;
    private final LinearLayout contentLayout;
    private final View.OnClickListener lastBackupClickListener;
    private final View.OnClickListener usernameClickListener;
    private final View.OnClickListener statusClickListener;
    private final View.OnClickListener clearFiltersClickListener;
    private final View.OnClickListener noBackupsClickListener;
    private final View.OnClickListener deviceClickListener;
    private final View.OnClickListener userClickListener;
    private final View.OnClickListener taskTypeClickListener;
    // Bits 0x1-0x40: included filter bindings, 0x80: fragment, 0x100: full rebind
    private long dirtyFlags = -1L;

    public AdminPanelJobListFiltersBinding(DataBindingComponent bindingComponent, View root) {
        // Maps the inflated view tree into a 10-slot array before the private constructor casts
        // its entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10,
                includedLayouts, viewIds));
    }

    private AdminPanelJobListFiltersBinding(DataBindingComponent bindingComponent, View root,
                                            Object[] bindings) {
        // Passes 7 as the local field count, one slot per included entry that onFieldChange can
        // report on; index 2 is the button and indices 3 to 9 are the entries, handed over in the
        // order the superclass constructor expects.
        super(bindingComponent, root, 7, (FileActionBarBinding) bindings[7], (MaterialButton) bindings[2],
                (FileActionBarBinding) bindings[8], (FileActionBarBinding) bindings[9],
                (FileActionBarBinding) bindings[4], (FileActionBarBinding) bindings[3],
                (FileActionBarBinding) bindings[5], (FileActionBarBinding) bindings[6]);
        // Registering each included binding as contained makes its rebind requests go through this
        // binding, so all seven run inside this binding's executeBindings pass.
        setContainedBinding(this.firstFilter);
        // Clears the tag of each mapped view once the bindings array has been filled.
        this.applyButton.setTag(null);
        setContainedBinding(this.sortFilter);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setContainedBinding(this.dateFilter);
        setContainedBinding(this.statusFilter);
        setContainedBinding(this.typeFilter);
        setContainedBinding(this.ownerFilter);
        setContainedBinding(this.sizeFilter);
        setRootTag(root);
        // Each listener carries the position that onItemClick switches on, so the numbers 1 to 8
        // here must stay in step with its cases.
        this.lastBackupClickListener = new PositionClickListener(this, 6);
        this.usernameClickListener = new PositionClickListener(this, 4);
        this.statusClickListener = new PositionClickListener(this, 2);
        this.clearFiltersClickListener = new PositionClickListener(this, 8);
        this.noBackupsClickListener = new PositionClickListener(this, 7);
        this.deviceClickListener = new PositionClickListener(this, 5);
        this.userClickListener = new PositionClickListener(this, 3);
        this.taskTypeClickListener = new PositionClickListener(this, 1);
        // Replaces the all-ones initial flags with only the full-rebind bit and schedules the
        // first pass, which wires every entry.
        invalidateAll();
    }

    /**
     * Handles local field 0: only fieldId 0 sets bit 0x1 and returns true so the base class
     * schedules a rebind, while any other fieldId is ignored with false. The six handlers below
     * follow the same rule for bits 0x2 to 0x40.
     */
    private boolean onDeviceFilterChanged(FileActionBarBinding fileActionBarBinding, int field) {
        switch (field) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLastBackupFilterChanged(FileActionBarBinding fileActionBarBinding, int field) {
        switch (field) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onUserFilterChanged(FileActionBarBinding fileActionBarBinding, int field) {
        switch (field) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onStatusFilterChanged(FileActionBarBinding fileActionBarBinding, int field) {
        switch (field) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTaskTypeFilterChanged(FileActionBarBinding fileActionBarBinding, int field) {
        switch (field) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onNoBackupsFilterChanged(FileActionBarBinding fileActionBarBinding, int field) {
        switch (field) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onUsernameFilterChanged(FileActionBarBinding fileActionBarBinding, int field) {
        switch (field) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a click by the position its listener was built with: 8 calls applyAndClose and 7
     * down to 1 open the matching dialog. For example, a tap on applyButton arrives as 8 through
     * clearFiltersClickListener and calls applyAndClose. Each case reads the fragment into a local
     * once and skips the call while no fragment is set; unknown positions do nothing.
     */
    @Override
    public final void onItemClick(int progress, View clickedView) {
        switch (progress) {
            case 8:
                AdminPanelJobListFiltersFragment adminPFiltersFragment = this.fragment;
                if (adminPFiltersFragment != null) {
                    adminPFiltersFragment.applyAndClose();
                }
                break;
            case 7:
                AdminPanelJobListFiltersFragment adminPFiltersFragment2 = this.fragment;
                if (adminPFiltersFragment2 != null) {
                    adminPFiltersFragment2.showStartedDialog();
                }
                break;
            case 6:
                AdminPanelJobListFiltersFragment adminPFiltersFragment3 = this.fragment;
                if (adminPFiltersFragment3 != null) {
                    adminPFiltersFragment3.showCreatedDialog();
                }
                break;
            case 5:
                AdminPanelJobListFiltersFragment adminPFiltersFragment4 = this.fragment;
                if (adminPFiltersFragment4 != null) {
                    adminPFiltersFragment4.showDeviceDialog();
                }
                break;
            case 4:
                AdminPanelJobListFiltersFragment adminPFiltersFragment5 = this.fragment;
                if (adminPFiltersFragment5 != null) {
                    adminPFiltersFragment5.showUserDialog();
                }
                break;
            case 3:
                AdminPanelJobListFiltersFragment adminPFiltersFragment6 = this.fragment;
                if (adminPFiltersFragment6 != null) {
                    adminPFiltersFragment6.showOwnerDialog();
                }
                break;
            case 2:
                AdminPanelJobListFiltersFragment adminPFiltersFragment7 = this.fragment;
                if (adminPFiltersFragment7 != null) {
                    adminPFiltersFragment7.showStatusDialog();
                }
                break;
            case 1:
                AdminPanelJobListFiltersFragment adminPFiltersFragment8 = this.fragment;
                if (adminPFiltersFragment8 != null) {
                    adminPFiltersFragment8.showTypeDialog();
                }
                break;
        }
    }

    /**
     * Stores the fragment that the click callbacks read, sets bit 0x80, announces variable id 23
     * and requests a rebind. executeBindings acts only on bit 0x100, so the new fragment is first
     * used by the next click, not by a binding pass.
     */
    @Override
    public void setFragment(AdminPanelJobListFiltersFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Returns true if this binding's own flags are nonzero, checked under the lock, or if any of
     * the seven included entries still has pending work; it stops at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.typeFilter.hasPendingBindings()) {
            return true;
        }
        if (this.statusFilter.hasPendingBindings()) {
            return true;
        }
        if (this.ownerFilter.hasPendingBindings()) {
            return true;
        }
        if (this.sizeFilter.hasPendingBindings()) {
            return true;
        }
        if (this.firstFilter.hasPendingBindings()) {
            return true;
        }
        if (this.sortFilter.hasPendingBindings()) {
            return true;
        }
        if (this.dateFilter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets the flags to exactly 0x100, dropping any partial bits because a full rebind covers
     * them. It then invalidates every included entry so each rebinds as well, before requesting a
     * single pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x100L;
        }
        this.typeFilter.invalidateAll();
        this.statusFilter.invalidateAll();
        this.ownerFilter.invalidateAll();
        this.sizeFilter.invalidateAll();
        this.firstFilter.invalidateAll();
        this.sortFilter.invalidateAll();
        this.dateFilter.invalidateAll();
        requestRebind();
    }

    /**
     * Maps local field ids 0 to 6 onto the seven handlers, each owning one dirty bit from 0x1 to
     * 0x40; ids outside that range return false and trigger nothing. The casts require every
     * observed object to be a FileActionBarBinding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDeviceFilterChanged(
                        (FileActionBarBinding) object, fieldId);
            case 1:
                return onLastBackupFilterChanged(
                        (FileActionBarBinding) object, fieldId);
            case 2:
                return onUserFilterChanged(
                        (FileActionBarBinding) object, fieldId);
            case 3:
                return onStatusFilterChanged(
                        (FileActionBarBinding) object, fieldId);
            case 4:
                return onTaskTypeFilterChanged(
                        (FileActionBarBinding) object, fieldId);
            case 5:
                return onNoBackupsFilterChanged(
                        (FileActionBarBinding) object, fieldId);
            case 6:
                return onUsernameFilterChanged(
                        (FileActionBarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Passes the lifecycle owner on to all seven entries so they observe with the same owner as
     * this binding.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.typeFilter.setLifecycleOwner(lifecycleOwner);
        this.statusFilter.setLifecycleOwner(lifecycleOwner);
        this.ownerFilter.setLifecycleOwner(lifecycleOwner);
        this.sizeFilter.setLifecycleOwner(lifecycleOwner);
        this.firstFilter.setLifecycleOwner(lifecycleOwner);
        this.sortFilter.setLifecycleOwner(lifecycleOwner);
        this.dateFilter.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Accepts only variable id 23, the same id setFragment announces, and returns false for all
     * others. A non-null value of the wrong type for id 23 fails the cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            setFragment((AdminPanelJobListFiltersFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives mid-pass sets fresh
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Static labels and listeners are only set on a full rebind
        if ((dirtyFlags & 0x100L) != 0) {
            // Each entry gets one PositionClickListener plus label and subtitle strings read from
            // the root view's resources. For example, firstFilter gets position 5, so a tap on it
            // reaches showDeviceDialog.
            this.firstFilter.setClickListener(this.deviceClickListener);
            this.firstFilter.setLabel(getRoot().getResources().getString(R.string.status_any));
            this.firstFilter.setSubtitle(getRoot().getResources().getString(R.string.device));
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The button uses the same callback path with position 8, so a tap calls
            // applyAndClose.
            this.applyButton.setOnClickListener(this.clearFiltersClickListener);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            this.sortFilter.setClickListener(this.lastBackupClickListener);
            this.sortFilter.setLabel(getRoot().getResources().getString(R.string.status_any));
            this.sortFilter.setSubtitle(getRoot().getResources().getString(R.string.last_backup));
        }
        if ((dirtyFlags & 0x100L) != 0) {
            this.dateFilter.setClickListener(this.noBackupsClickListener);
            this.dateFilter.setLabel(getRoot().getResources().getString(R.string.status_any));
            this.dateFilter.setSubtitle(getRoot().getResources().getString(R.string.no_backups_launched));
        }
        if ((dirtyFlags & 0x100L) != 0) {
            this.statusFilter.setClickListener(this.statusClickListener);
            this.statusFilter.setLabel(getRoot().getResources().getString(R.string.status_any));
            this.statusFilter.setSubtitle(getRoot().getResources().getString(R.string.status_default));
        }
        if ((dirtyFlags & 0x100L) != 0) {
            this.typeFilter.setClickListener(this.taskTypeClickListener);
            // typeFilter is the only entry whose label uses dashboard_backup_cat_all instead of
            // status_any.
            this.typeFilter.setLabel(getRoot().getResources().getString(R.string.dashboard_backup_cat_all));
            this.typeFilter.setSubtitle(getRoot().getResources().getString(R.string.task_type));
        }
        if ((dirtyFlags & 0x100L) != 0) {
            this.ownerFilter.setClickListener(this.userClickListener);
            this.ownerFilter.setLabel(getRoot().getResources().getString(R.string.status_any));
            this.ownerFilter.setSubtitle(getRoot().getResources().getString(R.string.user));
        }
        if ((dirtyFlags & 0x100L) != 0) {
            this.sizeFilter.setClickListener(this.usernameClickListener);
            this.sizeFilter.setLabel(getRoot().getResources().getString(R.string.status_any));
            this.sizeFilter.setSubtitle(getRoot().getResources().getString(R.string.username));
        }
        // Included entries are executed on every pass whatever the flags, so their own pending
        // bindings are flushed here in a fixed order.
        executeBindingsOn(this.typeFilter);
        executeBindingsOn(this.statusFilter);
        executeBindingsOn(this.ownerFilter);
        executeBindingsOn(this.sizeFilter);
        executeBindingsOn(this.firstFilter);
        executeBindingsOn(this.sortFilter);
        executeBindingsOn(this.dateFilter);
    }
}
