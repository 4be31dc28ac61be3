/*
 * Binds the download-limit panel of a link-sharing screen to a LinkSharingViewModel and a
 * ShareFileLinkDownloadLimitFragment. The view model's selected-file LiveData is observed so the
 * file name in limitText refreshes when its value changes, while the close button and limit switch
 * use listener objects that call back into onItemClick and onItemChecked, which forward to the
 * fragment. Changes build up as bits in mDirtyFlags under a lock on the binding: 0x1 for the
 * LiveData, 0x2 for the fragment, 0x4 for the view model and 0x8 for full invalidation.
 * executeBindings takes and clears those bits and updates only the views whose inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public class ShareFileLinkDownloadLimitBinding extends ShareFileLinkLimitBinding
        implements app.listeners2.PositionClickListener.ClickCallback, app.listeners2.PositionCheckedListener.CheckedChangeCallback {
    /**
     * No included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with IDs but no expressions go to slots 4 to 12; slots 0 to 3 are the root and the
     * three bound views, located through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnailIV, 4);
        sViewsWithIds.put(R.id.fileDateTV, 5);
        sViewsWithIds.put(R.id.divider1, 6);
        sViewsWithIds.put(R.id.divider2, 7);
        sViewsWithIds.put(R.id.changeDownloadLimitLayout, 8);
        sViewsWithIds.put(R.id.downloadLimitLabelTV, 9);
        sViewsWithIds.put(R.id.downloadLimitValueTV, 10);
        sViewsWithIds.put(R.id.bottomBarrier, 11);
        sViewsWithIds.put(R.id.divider3, 12);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickListener;
    private final android.widget.CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public ShareFileLinkDownloadLimitBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 slots cover indices 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ShareFileLinkDownloadLimitBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field: slot 0 holds the selected-file LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the binding tags used during mapping, leaving the tag property free on these
        // views.
        this.limitSwitch.setTag(null);
        this.closeButton.setTag(null);
        this.limitText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root so DataBindingUtil.getBinding(root) finds it.
        setRootTag(root);
        // listeners
        this.clickListener = new app.listeners2.PositionClickListener(this, 2);
        // This binding is handed to each listener as its callback target, which is why the class
        // implements both callback interfaces; the numeric ids passed here are not read by
        // onItemClick or onItemChecked.
        this.checkedChangeListener = new app.listeners2.PositionCheckedListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that installs the listeners, and since 0x8 & 0xd is non-zero
                // it also forces limitText to be rebound, so one invalidation refreshes
                // everything.
                mDirtyFlags = 0x8L;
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
            // Id 23 routes to setFragment and 43 to setViewModel; unknown ids return false.
            if (23 == variableId) {
                setFragment((com.talronor.ibard.fragments_v6.disc.files.share.share_file_link.ShareFileLinkDownloadLimitFragment) variable);
            }
            else if (43 == variableId) {
                setViewModel((app.sharing2.LinkSharingViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setFragment(com.talronor.ibard.fragments_v6.disc.files.share.share_file_link.ShareFileLinkDownloadLimitFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Bit 0x2 is tested by neither mask in executeBindings (0xd or 0x8), so a new fragment
            // rebinds no views; the callbacks read this.fragment when an event arrives instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setViewModel(app.sharing2.LinkSharingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in mask 0xd, so a new view model re-reads getSelectedFile and re-registers
            // slot 0 on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the selected-file LiveData; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeData((androidx.lifecycle.MutableLiveData<com.talronor.v6.fragment.disc.files.model.FileLocalModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(androidx.lifecycle.MutableLiveData<com.talronor.v6.fragment.disc.files.model.FileLocalModel> Data, int fieldId) {
        // fieldId 0 is BR._all, the whole-value change a LiveData reports; the method returns true
        // so a rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set during binding survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDataName = null;
        app.sharing2.LinkSharingViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<com.talronor.v6.fragment.disc.files.model.FileLocalModel> viewModelData = null;
        com.talronor.v6.fragment.disc.files.model.FileLocalModel viewModelDataGetValue = null;
        java.lang.String viewModelDataGetValueGetName = null;

        // 0xd = 0x1 | 0x4 | 0x8: a LiveData update, a new view model or a full invalidation each
        // require re-reading the file name.
        if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getSelectedFile()
                        viewModelData = viewModel.getSelectedFile();
                    }

                    // Called even when viewModelData is null, so a registration left in slot 0
                    // from an earlier LiveData is released rather than continuing to trigger
                    // rebinds.
                    updateLiveDataRegistration(0, viewModelData);

                    if (viewModelData != null) {
                        // read viewModel.getSelectedFile().getValue()
                        viewModelDataGetValue = viewModelData.getValue();
                    }

                    // Each step stops at the first null: with no view model, no LiveData or no
                    // current value, the name stays null and limitText is set to null.
                    if (viewModelDataGetValue != null) {
                        // read viewModel.getSelectedFile().getValue().getName()
                        viewModelDataGetValueGetName = viewModelDataGetValue.getName();
                    }
                    viewModelDataName = viewModelDataGetValueGetName;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.closeButton.setOnClickListener(this.clickListener);
            // The third argument is the InverseBindingListener; null means the switch's checked
            // state is not written back to any binding expression.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.limitSwitch, this.checkedChangeListener, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.limitText, viewModelDataName);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, View view) {
        // Reading the field once into a local keeps the null check and the call on the same
        // fragment; with no fragment set the click is dropped.
        com.talronor.ibard.fragments_v6.disc.files.share.share_file_link.ShareFileLinkDownloadLimitFragment fragment = this.fragment;
        if (fragment != null) {
            fragment.onChangeLimitClicked();
        }
    }
    @Override
    public final void onItemChecked(int position, android.widget.CompoundButton compoundButton, boolean value) {
        com.talronor.ibard.fragments_v6.disc.files.share.share_file_link.ShareFileLinkDownloadLimitFragment fragment = this.fragment;
        if (fragment != null) {
            // Forwards the new checked state; toggles before setFragment are ignored.
            fragment.onLimitToggled(value);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedFile
        flag 1 (0x2L): fragment
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
