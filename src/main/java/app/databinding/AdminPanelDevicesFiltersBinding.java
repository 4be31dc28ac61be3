/*
 * Binds an admin device filter screen whose LinearLayout holds five included arrow-entry rows,
 * alongside an apply button, and routes their clicks to the filters fragment. The constructor maps
 * the view tree into eight slots, registers each row as a contained binding, and creates one
 * position-tagged click listener per row and for the button. State lives in mDirtyFlags: bits 0x1
 * to 0x10 mark the five observed rows, 0x20 the fragment and 0x40 a full invalidation.
 * executeBindings drains these bits, and only the full-invalidation bit sets listeners and labels.
 * Clicks read the fragment at click time, so setting it later still takes effect without rebinding
 * anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners2.PositionClickListener;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.admin_panel.devices.filters.AdminPanelDevicesFiltersFragment;

/**
 * Implements the click callback itself, so every listener built in the constructor reports back
 * into onItemClick on this binding.
 */
public class AdminPanelDevicesFiltersBinding extends DevicesFiltersBinding implements PositionClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    /**
     * The callback numbers don't follow the row order; what matters is the position each listener
     * is given in the constructor, which onItemClick switches on.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback14;
    @NonNull
    private final android.view.View.OnClickListener mCallback13;
    @NonNull
    private final android.view.View.OnClickListener mCallback12;
    @NonNull
    private final android.view.View.OnClickListener mCallback11;
    @NonNull
    private final android.view.View.OnClickListener mCallback15;
    @NonNull
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Starts with all bits set, so any check before the constructor's invalidateAll sees pending
     * work; invalidateAll then narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    static {
        // Eight slots cover the ConstraintLayout at 0, the LinearLayout at 1, the apply button at
        // 2 and the five included rows at 3 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // All five includes sit inside the view in slot 1 and use the same row layout; their
        // bindings land in slots 3 to 7 in the order listed.
        sIncludes.setIncludes(1, new String[] {"settings_ordinary_arrow_entry", "settings_ordinary_arrow_entry", "settings_ordinary_arrow_entry", "settings_ordinary_arrow_entry", "settings_ordinary_arrow_entry"},
                new int[] {3,  4,  5,  6,  7},
                new int[] {R.layout.settings_ordinary_arrow_entry, R.layout.settings_ordinary_arrow_entry, R.layout.settings_ordinary_arrow_entry, R.layout.settings_ordinary_arrow_entry, R.layout.settings_ordinary_arrow_entry});
        sViewsWithIds = null;
    }

    public AdminPanelDevicesFiltersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AdminPanelDevicesFiltersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 5 matches the five included bindings watched through onFieldChange;
        // the casts depend on the slot order fixed in the static block.
        super(bindingComponent, root, 5
                , (app.databinding.FileActionBarBinding) bindings[4]
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (app.databinding.FileActionBarBinding) bindings[5]
                , (app.databinding.FileActionBarBinding) bindings[3]
                , (app.databinding.FileActionBarBinding) bindings[6]
                , (app.databinding.FileActionBarBinding) bindings[7]
        );
        // Registering each include as contained routes its rebind requests through this binding,
        // so the parent and the rows execute together.
        setContainedBinding(this.secondFilter);
        this.applyButton.setTag(null);
        setContainedBinding(this.firstFilter);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.thirdFilter);
        setContainedBinding(this.fourthFilter);
        setContainedBinding(this.fifthFilter);
        setRootTag(root);
        // listeners
        this.mCallback14 = new PositionClickListener(this, 2);
        this.mCallback13 = new PositionClickListener(this, 3);
        this.mCallback12 = new PositionClickListener(this, 1);
        this.mCallback11 = new PositionClickListener(this, 5);
        this.mCallback15 = new PositionClickListener(this, 6);
        this.mCallback10 = new PositionClickListener(this, 4);
        // Schedules the first full bind; without it the labels and listeners stay unset until
        // something else invalidates the binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The children are invalidated too, because their own bindings have to refresh along with
        // the labels set on them.
        thirdFilter.invalidateAll();
        secondFilter.invalidateAll();
        firstFilter.invalidateAll();
        fourthFilter.invalidateAll();
        fifthFilter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (thirdFilter.hasPendingBindings()) {
            return true;
        }
        if (secondFilter.hasPendingBindings()) {
            return true;
        }
        if (firstFilter.hasPendingBindings()) {
            return true;
        }
        if (fourthFilter.hasPendingBindings()) {
            return true;
        }
        if (fifthFilter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 23 is accepted; any other id returns false, which tells the caller
            // the variable does not belong to this layout.
            if (23 == variableId) {
                setFragment((com.talronor.ibard.fragments_v6.admin_panel.devices.filters.AdminPanelDevicesFiltersFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.talronor.ibard.fragments_v6.admin_panel.devices.filters.AdminPanelDevicesFiltersFragment Fragment) {
        this.filtersFragment = Fragment;
        synchronized(this) {
            // Bit 0x20 records the change; the click listeners read the fragment when clicked, so
            // no listener is rebuilt.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 4 are the five included rows. Each handler below sets its own bit,
        // 0x1 to 0x10, only when fieldId is 0, and a true return makes ViewDataBinding schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onStatusChanged((app.databinding.FileActionBarBinding) object, fieldId);
            case 1 :
                return onLastLoginChanged((app.databinding.FileActionBarBinding) object, fieldId);
            case 2 :
                return onUserChanged((app.databinding.FileActionBarBinding) object, fieldId);
            case 3 :
                return onUsernameChanged((app.databinding.FileActionBarBinding) object, fieldId);
            case 4 :
                return onTypeChanged((app.databinding.FileActionBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole included binding changed; any other field id returns false and
     * causes no rebind.
     */
    private boolean onStatusChanged(app.databinding.FileActionBarBinding ViewVModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLastLoginChanged(app.databinding.FileActionBarBinding ViewVModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onUserChanged(app.databinding.FileActionBarBinding ViewVModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onUsernameChanged(app.databinding.FileActionBarBinding ViewVModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTypeChanged(app.databinding.FileActionBarBinding ViewVModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes arriving mid-pass set fresh
        // bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation sets listeners and text, so a fragment change (0x20) or a row
        // change (0x1 to 0x10) skips this block. For example, after setFragment alone dirtyFlags
        // is 0x20; 0x20 & 0x40 is 0, so only the child passes below run.
        if ((dirtyFlags & 0x40L) != 0) {
            this.secondFilter.setClickListener(mCallback14);
            // Every row gets the same label string and the rows differ by subtitle; secondFilter
            // is the one left without a subtitle here.
            this.secondFilter.setLabel(getRoot().getResources().getString(R.string.status_any));
            this.applyButton.setOnClickListener(mCallback15);
            this.firstFilter.setClickListener(mCallback13);
            this.firstFilter.setLabel(getRoot().getResources().getString(R.string.status_any));
            this.firstFilter.setSubtitle(getRoot().getResources().getString(R.string.last_login));
            this.thirdFilter.setClickListener(mCallback12);
            this.thirdFilter.setLabel(getRoot().getResources().getString(R.string.status_any));
            this.thirdFilter.setSubtitle(getRoot().getResources().getString(R.string.status_default));
            this.fourthFilter.setClickListener(mCallback10);
            this.fourthFilter.setLabel(getRoot().getResources().getString(R.string.status_any));
            this.fourthFilter.setSubtitle(getRoot().getResources().getString(R.string.user));
            this.fifthFilter.setClickListener(mCallback11);
            this.fifthFilter.setLabel(getRoot().getResources().getString(R.string.status_any));
            this.fifthFilter.setSubtitle(getRoot().getResources().getString(R.string.username));
        }
        // The included rows are executed on every pass, whatever the flags, so their own pending
        // changes flush with the parent.
        executeBindingsOn(this.thirdFilter);
        executeBindingsOn(this.secondFilter);
        executeBindingsOn(this.firstFilter);
        executeBindingsOn(this.fourthFilter);
        executeBindingsOn(this.fifthFilter);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.thirdFilter.setLifecycleOwner(lifecycleOwner);
        this.secondFilter.setLifecycleOwner(lifecycleOwner);
        this.firstFilter.setLifecycleOwner(lifecycleOwner);
        this.fourthFilter.setLifecycleOwner(lifecycleOwner);
        this.fifthFilter.setLifecycleOwner(lifecycleOwner);
    }

    // Dispatches the click listeners created in the constructor by their source id.
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Every branch reads the fragment field at click time and does nothing when it is null, so
        // clicks before setFragment are ignored, and an unknown source id also does nothing. For
        // example, a tap on thirdFilter carries position 1 and opens the status dialog.
        switch(sourceId) {
            case 1: {
                AdminPanelDevicesFiltersFragment fragment = this.filtersFragment;
                if (fragment != null) {
                    fragment.showStatusDialog();
                }
                break;
            }
            case 2: {
                AdminPanelDevicesFiltersFragment fragment = this.filtersFragment;
                if (fragment != null) {
                    fragment.showVersionDialog();
                }
                break;
            }
            case 3: {
                AdminPanelDevicesFiltersFragment fragment = this.filtersFragment;
                if (fragment != null) {
                    fragment.showPeriodDialog();
                }
                break;
            }
            case 4: {
                AdminPanelDevicesFiltersFragment fragment = this.filtersFragment;
                if (fragment != null) {
                    fragment.showOwnerDialog();
                }
                break;
            }
            case 5: {
                AdminPanelDevicesFiltersFragment fragment = this.filtersFragment;
                if (fragment != null) {
                    fragment.showUserDialog();
                }
                break;
            }
            case 6: {
                AdminPanelDevicesFiltersFragment fragment = this.filtersFragment;
                if (fragment != null) {
                    fragment.applyFilter();
                }
                break;
            }
        }
    }
}
