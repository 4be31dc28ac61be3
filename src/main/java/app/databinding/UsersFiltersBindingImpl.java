/*
 * Binds a user filter panel to its fragment through an apply button and two included entry
 * bindings. Each of these is wired to a PositionClickListener that calls back into onItemClick
 * with a fixed source id. The included bindings are kept in step with this one: invalidation,
 * pending checks, the lifecycle owner and executeBindings are forwarded to them. Listeners, labels
 * and subtitles are assigned only when flag 0x8 is set, which happens through invalidateAll,
 * including the call in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users.filters.UsersFiltersFragment;

/**
 * Binding for the users filter layout. It also receives the clicks of its three
 * PositionClickListener instances and routes them by source id in onItemClick.
 */
public class UsersFiltersBindingImpl extends UsersFiltersBinding implements app.listeners2.PositionClickListener.ClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has five slots: 0 is the root, 1 the filter bar, 2 the apply button, and 3 and
        // 4 the two included entry layouts nested under slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"settings_ordinary_arrow_entry", "settings_ordinary_arrow_entry"},
            new int[] {3, 4},
            new int[] {R.layout.settings_ordinary_arrow_entry,
                R.layout.settings_ordinary_arrow_entry});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout filterBar;
    // listeners
    private final android.view.View.OnClickListener resetClickListener;
    private final android.view.View.OnClickListener confirmClickListener;
    private final android.view.View.OnClickListener cancelClickListener;

    public UsersFiltersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UsersFiltersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, matching the two ids, 0 and 1, that onFieldChange
        // handles for the included bindings.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (app.databinding.FileActionBarBinding) bindings[3]
            , (app.databinding.FileActionBarBinding) bindings[4]
            );
        this.applyButton.setTag(null);
        // setContainedBinding links each included binding to this one, so rebind requests from
        // them are routed through this binding.
        setContainedBinding(this.leftSwitch);
        setContainedBinding(this.rightSwitch);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.filterBar = (android.widget.LinearLayout) bindings[1];
        this.filterBar.setTag(null);
        setRootTag(root);
        // listeners
        this.resetClickListener = new app.listeners2.PositionClickListener(this, 2);
        this.confirmClickListener = new app.listeners2.PositionClickListener(this, 1);
        this.cancelClickListener = new app.listeners2.PositionClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The included bindings are invalidated too, so one refresh of this binding also
                // refreshes their own views.
                mDirtyFlags = 0x8L;
        }
        leftSwitch.invalidateAll();
        rightSwitch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, since executeBindings
        // forwards to them.
        if (leftSwitch.hasPendingBindings()) {
            return true;
        }
        if (rightSwitch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 23 is accepted; other ids return false and leave the fragment untouched.
        if (23 == variableId) {
            setFragment((UsersFiltersFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable UsersFiltersFragment Fragment) {
        this.filtersFragment = Fragment;
        synchronized(this) {
            // 0x4 marks the fragment as changed, but executeBindings tests only 0x8. The click
            // handlers read filtersFragment at click time, so a new fragment takes effect on the
            // next click without a rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, so any LiveData they observe follows this
        // binding's lifecycle.
        this.leftSwitch.setLifecycleOwner(lifecycleOwner);
        this.rightSwitch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLeftSwitch((app.databinding.FileActionBarBinding) object, fieldId);
            case 1 :
                return onChangeRightSwitch((app.databinding.FileActionBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLeftSwitch(app.databinding.FileActionBarBinding LeftSwitch, int fieldId) {
        // Only fieldId 0 sets the entry's bit (0x1 here, 0x2 in the right-entry handler below) and
        // returns true; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRightSwitch(app.databinding.FileActionBarBinding RightSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // The field is copied to a local before the null check, so the call uses the same
                // instance that was checked; a click with no fragment set does nothing.
                com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users.filters.UsersFiltersFragment filtersFragment = this.filtersFragment;
                if (filtersFragment != null) {
                    filtersFragment.showDateDialog();
                }
                break;
            }
            case 2: {
                com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users.filters.UsersFiltersFragment filtersFragment = this.filtersFragment;
                if (filtersFragment != null) {
                    filtersFragment.showLinkSharingDialog();
                }
                break;
            }
            case 3: {
                com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users.filters.UsersFiltersFragment filtersFragment = this.filtersFragment;
                if (filtersFragment != null) {
                    filtersFragment.applyFilter();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // For example, tapping the apply button fires cancelClickListener, whose id 3
                // reaches case 3 in onItemClick and calls applyFilter.
                this.applyButton.setOnClickListener(this.cancelClickListener);
                this.leftSwitch.setClickListener(this.confirmClickListener);
                // Labels and subtitles are read from the root view's resources, so they follow the
                // current configuration.
                this.leftSwitch.setLabel(getRoot().getResources().getString(R.string.status_any));
                this.leftSwitch.setSubtitle(getRoot().getResources().getString(R.string.last_login));
                this.rightSwitch.setClickListener(this.resetClickListener);
                this.rightSwitch.setLabel(getRoot().getResources().getString(R.string.status_any));
                this.rightSwitch.setSubtitle(getRoot().getResources().getString(R.string.link_sharing_label));
        }
        // The included bindings' own pending work runs after this binding's on every pass, whether
        // or not 0x8 was set.
        executeBindingsOn(leftSwitch);
        executeBindingsOn(rightSwitch);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leftSwitch
        flag 1 (0x2L): rightSwitch
        flag 2 (0x4L): fragment
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
