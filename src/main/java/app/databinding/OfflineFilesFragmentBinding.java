/*
 * Binds the offline files layout to a fragment and a view model. It observes two LiveData values
 * from the view model: the view mode sets the filter button's toggle icon, and the selection value
 * sets the empty text's label. Each LiveData has its own dirty bit, so a change to one updates
 * only its own view, while a new view model or a full rebind refreshes both. A click on the right
 * container opens the fragment's sort menu, and a click on the filter button goes to the view
 * model's toggle; each target is read when the click arrives.
 */
package app.databinding;

import android.view.View;

public class OfflineFilesFragmentBinding extends OfflineFilesBinding implements app.listeners2.PositionClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 6 are views found by id; slots 0 to 3 are tagged views: the root, rightContainer,
     * emptyText and filterButton.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.talronor.ibard.R.id.barrier, 4);
        sViewsWithIds.put(com.talronor.ibard.R.id.recyclerView, 5);
        sViewsWithIds.put(com.talronor.ibard.R.id.emptyFolderView, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public OfflineFilesFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 slots cover indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OfflineFilesFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: 0 is the view mode LiveData and 1 is the selection LiveData.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.filterButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightContainer.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.listeners2.PositionClickListener(this, 1);
        mCallback2 = new app.listeners2.PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit 0x10 is part of all three masks in executeBindings, so
                // setting it alone refreshes everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts ids 23 and 42 only; any other id returns false.
        if (23 == variableId) {
            setFragment((com.talronor.ibard.fragments_v6.GarmeTraFragment) variable);
        }
        else if (42 == variableId) {
            setViewModel((app.files.viewmodel.ViewModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(com.talronor.ibard.fragments_v6.GarmeTraFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x4 is in no mask of executeBindings, so a new fragment changes no view and is
            // used only by the next sort-menu click.
            mDirtyFlags |= 0x4L;
        }
        // binding id of the fragment variable
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setViewModel(app.files.viewmodel.ViewModeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in both 0x19 and 0x1a, so a new view model re-reads and re-registers
            // both LiveData fields.
            mDirtyFlags |= 0x8L;
        }
        // binding id of the viewModel variable
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 maps to bit 0x1 and field 1 to bit 0x2; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModeLive((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeFileListState((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModeLive(androidx.lifecycle.MutableLiveData ViewModeLive, int fieldId) {
        // Only fieldId 0 marks the view-mode bit, and true lets the caller schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFileListState(androidx.lifecycle.MutableLiveData FileListState, int fieldId) {
        // Same rule for the selection field, marking bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so flags set during the pass are kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.files.model.SortOrder viewModelFileListStateGetValue = null;
        app.files.viewmodel.ViewModeViewModel viewModel = mViewModel;
        app.files.model.ViewMode viewModelViewModeLiveGetValue = null;

        // 0x1b is the union of the two masks below. For example, a change only to the view mode
        // LiveData sets 0x1: it passes 0x19 but not 0x1a (0x1 & 0x1a is 0), so only the toggle
        // icon is refreshed.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                androidx.lifecycle.LiveData viewModelViewModeLive = null;
                if (viewModel != null) {
                    // read viewModel.viewModeLive
                    viewModelViewModeLive = viewModel.getViewModeLive();
                }
                // Called even with null, which drops the observer from any LiveData registered
                // earlier for field 0.
                updateLiveDataRegistration(0, viewModelViewModeLive);
                if (viewModelViewModeLive != null) {
                    // read viewModel.viewModeLive.getValue()
                    viewModelViewModeLiveGetValue = (app.files.model.ViewMode) viewModelViewModeLive.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                androidx.lifecycle.LiveData viewModelFileListState = null;
                if (viewModel != null) {
                    // read viewModel.selectionLive
                    viewModelFileListState = viewModel.getSelectionLive();
                }
                // Registers the selection LiveData as field 1, or drops the old one when it is
                // null.
                updateLiveDataRegistration(1, viewModelFileListState);
                if (viewModelFileListState != null) {
                    // read viewModel.selectionLive.getValue()
                    viewModelFileListStateGetValue = (app.files.model.SortOrder) viewModelFileListState.getValue();
                }
            }
        }
        // The listeners are attached only on a full rebind, since they are fixed at construction.
        if ((dirtyFlags & 0x10L) != 0) {
            this.filterButton.setOnClickListener(mCallback2);
            this.rightContainer.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Receives null when the view model, its LiveData or its value is missing.
            app.files.viewmodel.ViewModeViewModel.setToggleIcon(this.filterButton, viewModelViewModeLiveGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Receives null under the same conditions as the toggle icon, but for the selection
            // LiveData.
            app.files.viewmodel.FileListViewModel.setSortLabel(this.emptyText, viewModelFileListStateGetValue);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Case 1 comes from rightContainer and opens the fragment's sort menu; case 2 comes from
        // filterButton and toggles the view mode.
        switch(sourceId) {
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.talronor.ibard.fragments_v6.GarmeTraFragment fragment = mFragment;



                // mFragment is read at click time; while it is null the click does nothing.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // fragment.showSortMenu()
                    fragment.showSortMenu();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.files.viewmodel.ViewModeViewModel viewModel = mViewModel;



                // Case 2 checks mViewModel, not the fragment; with no view model the toggle click
                // is dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.toggleViewMode(callbackArg_0)
                    viewModel.toggleViewMode(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewModeLive
        flag 1 (0x2L): viewModel.fileListState
        flag 2 (0x4L): fragment
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): full rebind
    flag mapping end*/
}
