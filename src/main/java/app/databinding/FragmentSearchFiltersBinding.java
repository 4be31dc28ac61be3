/*
 * Binds a search-filter screen to a SearchFiltersFragment. Four included rows get fixed subtitles
 * and click listeners once per full invalidation (bit 0x20). Their labels, their visibility, the
 * checkbox and three separators are read from the fragment's getters whenever the fragment is set
 * (bit 0x10) or everything is invalidated. Clicks on the rows and the apply button go through
 * PositionClickListener ids 1 to 5 to onItemClick. Invalidation, pending-binding checks, lifecycle
 * owner and execution are passed on to the included bindings. The fragment's getters are read only
 * during a pass, so a change in its state shows only after setFragment or invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.talronor.ibard.R;
import com.talronor.ibard.search.SearchFiltersFragment;

public class FragmentSearchFiltersBinding extends SearchFiltersBinding implements app.listeners2.PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewIds;
    static {
        // Sized 15 to match the 15 binding slots; slot 1, the container, holds the four included
        // rows at slots 7 to 10.
        includes = new ViewDataBinding.IncludedLayouts(15);
        includes.setIncludes(1
            , new String[] {"settings_ordinary_arrow_entry", "settings_ordinary_arrow_entry", "settings_ordinary_arrow_entry", "settings_ordinary_arrow_entry"}
            , new int[] {7, 8, 9, 10}
            , new int[] {R.layout.settings_ordinary_arrow_entry, R.layout.settings_ordinary_arrow_entry, R.layout.settings_ordinary_arrow_entry,
                R.layout.settings_ordinary_arrow_entry});
        // Slots 11 to 14 come from view ids; the remaining slots are tagged views or the included
        // rows.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.locationChipGroup, 11);
        viewIds.put(R.id.chipFiles, 12);
        viewIds.put(R.id.chipBackupTasks, 13);
        viewIds.put(R.id.chipDevices, 14);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final LinearLayout filterContainer;
    private final View separatorOne;
    private final View separatorTwo;
    private final View separatorThree;
    private final View.OnClickListener applyListener;
    private final View.OnClickListener pickCategoryListener;
    private final View.OnClickListener pickTypeListener;
    private final View.OnClickListener tagDialogListener;
    private final View.OnClickListener pickStatusListener;

    public FragmentSearchFiltersBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewIds));
    }
    private FragmentSearchFiltersBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots, one for each included row binding, handled by cases 0 to 3 of
        // onFieldChange.
        super(bindingComponent, root, 4
            , (app.databinding.FileActionBarBinding) bindings[9]
            , (com.google.android.material.chip.Chip) bindings[13]
            , (com.google.android.material.chip.Chip) bindings[14]
            , (com.google.android.material.chip.Chip) bindings[12]
            , (app.databinding.FileActionBarBinding) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[2]
            , (app.databinding.FileActionBarBinding) bindings[7]
            , (com.google.android.material.chip.ChipGroup) bindings[11]
            , (app.databinding.FileActionBarBinding) bindings[10]
            );
        // Marks each included binding as a child of this one so its rebind requests go through
        // this binding.
        this.setContainedBinding(this.filterPrice);
        this.setContainedBinding(this.filterDistance);
        this.applyButton.setTag(null);
        this.checkBox.setTag(null);
        this.setContainedBinding(this.filterDate);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The container holding the four included rows is bound at slot 1, the index given to
        // setIncludes.
        this.filterContainer = (android.widget.LinearLayout) bindings[1];
        this.filterContainer.setTag(null);
        this.separatorOne = (android.view.View) bindings[3];
        this.separatorOne.setTag(null);
        this.separatorTwo = (android.view.View) bindings[4];
        this.separatorTwo.setTag(null);
        this.separatorThree = (android.view.View) bindings[5];
        this.separatorThree.setTag(null);
        this.setContainedBinding(this.filterCategory);
        setRootTag(root);
        // Each id selects a case in onItemClick: 1 type, 2 status, 3 category, 4 tag
        // dialog, 5 apply. Changing one here without the switch sends clicks to the wrong action.
        applyListener = new app.listeners2.PositionClickListener(this, 5);
        pickCategoryListener = new app.listeners2.PositionClickListener(this, 3);
        pickTypeListener = new app.listeners2.PositionClickListener(this, 1);
        tagDialogListener = new app.listeners2.PositionClickListener(this, 4);
        pickStatusListener = new app.listeners2.PositionClickListener(this, 2);
        // Sets bit 0x20 and invalidates each included row, so the first pass sets every subtitle,
        // listener, label and visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Children are invalidated after the flag is set, so one requestRebind covers
                // parent and rows.
                dirtyFlags = 0x20L;
        }
        filterDate.invalidateAll();
        filterDistance.invalidateAll();
        filterPrice.invalidateAll();
        filterCategory.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any pending change in an included row counts as pending for the whole screen.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (filterDate.hasPendingBindings()) {
            return true;
        }
        if (filterDistance.hasPendingBindings()) {
            return true;
        }
        if (filterPrice.hasPendingBindings()) {
            return true;
        }
        if (filterCategory.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 23 is the only accepted variable id; others return false.
        if (23 == variableId) {
            setFragment((SearchFiltersFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        filterDate.setLifecycleOwner(lifecycleOwner);
        filterDistance.setLifecycleOwner(lifecycleOwner);
        filterPrice.setLifecycleOwner(lifecycleOwner);
        filterCategory.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setFragment(SearchFiltersFragment Fragment) {
        // Bit 0x10 falls inside the 0x30 mask, so the next pass re-reads every getter from the new
        // fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 each map to their own handler; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onCategoryFilterChanged((app.databinding.FileActionBarBinding) object, fieldId);
            case 1 :
                return onTypeFilterChanged((app.databinding.FileActionBarBinding) object, fieldId);
            case 2 :
                return onLocationFilterChanged((app.databinding.FileActionBarBinding) object, fieldId);
            case 3 :
                return onTagFilterChanged((app.databinding.FileActionBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Records bit 0x4 for slot 2. Returning true schedules a pass, which ends by running each
     * included row's own pending bindings.
     */
    private boolean onLocationFilterChanged(app.databinding.FileActionBarBinding LocationFilter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Records bit 0x1 for slot 0; only fieldId 0 marks it dirty.
     */
    private boolean onCategoryFilterChanged(app.databinding.FileActionBarBinding CategoryFilter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Records bit 0x2 for slot 1; only fieldId 0 marks it dirty.
     */
    private boolean onTypeFilterChanged(app.databinding.FileActionBarBinding TypeFilter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Records bit 0x8 for slot 3; only fieldId 0 marks it dirty.
     */
    private boolean onTagFilterChanged(app.databinding.FileActionBarBinding TagFilter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so changes made during the pass schedule
        // another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fragment is read once, so every getter in this pass queries the same instance.
        com.talronor.ibard.search.SearchFiltersFragment fragment = mFragment;
        int fragmentIsFilesCheckedViewVISIBLEViewGONE = 0;
        boolean fragmentIsFilesChecked = false;
        java.lang.String fragmentTagText = null;
        java.lang.String fragmentTypeName = null;
        boolean fragmentIsFilesSelected = false;
        int fragmentIsFilesSelectedViewVISIBLEViewGONE = 0;
        java.lang.String fragmentStatusName = null;
        int fragmentIsFilesFilterViewVISIBLEViewGONE = 0;
        boolean fragmentIsFilesFilter = false;
        java.lang.String fragmentCategoryName = null;
        int fragmentIsFilesOnlyViewVISIBLEViewGONE = 0;
        boolean fragmentIsFilesOnly = false;

        // 0x30 means the fragment was set or everything was invalidated; only then are the eight
        // getters called.
        if ((dirtyFlags & 0x30L) != 0) {

                // With no fragment, every boolean stays false and every string null, so the pass
                // hides the checkbox, three of the rows and all separators, and clears their
                // labels.
                if (fragment != null) {
                    // read fragment.isFilesChecked()
                    fragmentIsFilesChecked = fragment.isFilesChecked();
                    // read fragment.getTagText()
                    fragmentTagText = fragment.getTagText();
                    // read fragment.isFilesSelected()
                    fragmentIsFilesSelected = fragment.isFilesSelected();
                    // read fragment.getTypeName()
                    fragmentTypeName = fragment.getTypeName();
                    // read fragment.isFilesFilter()
                    fragmentIsFilesFilter = fragment.isFilesFilter();
                    // read fragment.getStatusName()
                    fragmentStatusName = fragment.getStatusName();
                    // read fragment.getCategoryName()
                    fragmentCategoryName = fragment.getCategoryName();
                    // read fragment.isFilesOnly()
                    fragmentIsFilesOnly = fragment.isFilesOnly();
                }
            // The bits from 0x40 to 0x2000 exist only in the local copy and record which branch of
            // each visibility choice applies.
            if((dirtyFlags & 0x30L) != 0) {
                if(fragmentIsFilesChecked) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(fragmentIsFilesSelected) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(fragmentIsFilesFilter) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(fragmentIsFilesOnly) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read fragment.isFilesChecked() ? View.VISIBLE : View.GONE
                fragmentIsFilesCheckedViewVISIBLEViewGONE = ((fragmentIsFilesChecked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read fragment.isFilesSelected() ? View.VISIBLE : View.GONE
                fragmentIsFilesSelectedViewVISIBLEViewGONE = ((fragmentIsFilesSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read fragment.isFilesFilter() ? View.VISIBLE : View.GONE
                fragmentIsFilesFilterViewVISIBLEViewGONE = ((fragmentIsFilesFilter) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read fragment.isFilesOnly() ? View.VISIBLE : View.GONE
                fragmentIsFilesOnlyViewVISIBLEViewGONE = ((fragmentIsFilesOnly) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Visibility pairs: filterDistance and separatorOne follow isFilesChecked; filterPrice and
        // separatorTwo follow isFilesSelected; filterCategory and separatorThree follow
        // isFilesOnly; the checkbox follows isFilesFilter. Example: only isFilesChecked true
        // leaves filterDistance and separatorOne visible. filterDate's visibility is never set
        // here.
        if ((dirtyFlags & 0x30L) != 0) {

            this.filterPrice.getRoot().setVisibility(fragmentIsFilesSelectedViewVISIBLEViewGONE);
            this.filterPrice.setLabel(fragmentCategoryName);
            this.filterDistance.getRoot().setVisibility(fragmentIsFilesCheckedViewVISIBLEViewGONE);
            this.filterDistance.setLabel(fragmentStatusName);
            this.checkBox.setVisibility(fragmentIsFilesFilterViewVISIBLEViewGONE);
            this.filterDate.setLabel(fragmentTypeName);
            this.separatorOne.setVisibility(fragmentIsFilesCheckedViewVISIBLEViewGONE);
            this.separatorTwo.setVisibility(fragmentIsFilesSelectedViewVISIBLEViewGONE);
            this.separatorThree.setVisibility(fragmentIsFilesOnlyViewVISIBLEViewGONE);
            this.filterCategory.getRoot().setVisibility(fragmentIsFilesOnlyViewVISIBLEViewGONE);
            this.filterCategory.setLabel(fragmentTagText);
        }
        // Only a full invalidation sets 0x20, so subtitles and listeners are set once; strings are
        // resolved from the root view's resources.
        if ((dirtyFlags & 0x20L) != 0) {

            this.filterPrice.setClickListener(pickCategoryListener);
            this.filterPrice.setSubtitle(getRoot().getResources().getString(R.string.category));
            this.filterDistance.setClickListener(pickStatusListener);
            this.filterDistance.setSubtitle(getRoot().getResources().getString(R.string.type));
            this.applyButton.setOnClickListener(applyListener);
            this.filterDate.setClickListener(pickTypeListener);
            this.filterDate.setSubtitle(getRoot().getResources().getString(R.string.location));
            this.filterCategory.setClickListener(tagDialogListener);
            this.filterCategory.setSubtitle(getRoot().getResources().getString(R.string.tag));
        }
        // Runs after the rows' labels and listeners are set, so each included row renders them in
        // this same pass.
        executeBindingsOn(filterDate);
        executeBindingsOn(filterDistance);
        executeBindingsOn(filterPrice);
        executeBindingsOn(filterCategory);
    }
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Ids: 1 pickType, 2 pickStatus, 3 pickCategory, 4 showTagDialog, 5 applyFilters. Any
        // other id matches no case, and each case does nothing while no fragment is set.
        switch(sourceId) {
        case 1: {
            // fragment
            SearchFiltersFragment fragment = mFragment;

            if ((fragment) != (null)) {
                fragment.pickType();
            }
            break;
        }
        case 2: {
            // fragment
            SearchFiltersFragment fragment = mFragment;

            if ((fragment) != (null)) {
                fragment.pickStatus();
            }
            break;
        }
        case 3: {
            // fragment
            SearchFiltersFragment fragment = mFragment;

            if ((fragment) != (null)) {
                fragment.pickCategory();
            }
            break;
        }
        case 4: {
            // fragment
            SearchFiltersFragment fragment = mFragment;

            if ((fragment) != (null)) {
                fragment.showTagDialog();
            }
            break;
        }
        case 5: {
            // fragment
            SearchFiltersFragment fragment = mFragment;

            if ((fragment) != (null)) {
                fragment.applyFilters();
            }
            break;
        }
    }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
