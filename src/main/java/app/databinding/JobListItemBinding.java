/*
 * Binds the backup job list screen. It shows the view model's sort order on expandIcon and
 * startedLabel and sends footer clicks to the fragment's onRefreshClicked. The dirty bits are 0x1
 * for a change in the sortOrder LiveData, 0x2 for a new fragment, 0x4 for a new view model and 0x8
 * for invalidateAll. executeBindings redraws the sort views on mask 0xd, which leaves out the
 * fragment bit, and attaches the footer listener only on 0x8. The fragment is read when the footer
 * is clicked, not during binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners2.PositionClickListener;

@SuppressWarnings("unchecked")
public class JobListItemBinding extends JobListBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-mapped views take indexes 4 to 19. Indexes 1 to 3 are the three views that carry
        // bindings, found by binding tag, and index 0 is the root, for an array of 20.
        sViewsWithIds.put(com.talronor.ibard.R.id.textView25, 4);
        sViewsWithIds.put(com.talronor.ibard.R.id.notBackedUpLayout, 5);
        sViewsWithIds.put(com.talronor.ibard.R.id.imageView, 6);
        sViewsWithIds.put(com.talronor.ibard.R.id.textView26, 7);
        sViewsWithIds.put(com.talronor.ibard.R.id.show_btn, 8);
        sViewsWithIds.put(com.talronor.ibard.R.id.backedUpLayout, 9);
        sViewsWithIds.put(com.talronor.ibard.R.id.imageView5, 10);
        sViewsWithIds.put(com.talronor.ibard.R.id.titleText, 11);
        sViewsWithIds.put(com.talronor.ibard.R.id.topText, 12);
        sViewsWithIds.put(com.talronor.ibard.R.id.bottomText, 13);
        sViewsWithIds.put(com.talronor.ibard.R.id.deviceMoreButton, 14);
        sViewsWithIds.put(com.talronor.ibard.R.id.separator, 15);
        sViewsWithIds.put(com.talronor.ibard.R.id.backupNowButton, 16);
        sViewsWithIds.put(com.talronor.ibard.R.id.barrier17, 17);
        sViewsWithIds.put(com.talronor.ibard.R.id.textView27, 18);
        sViewsWithIds.put(com.talronor.ibard.R.id.listView, 19);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public JobListItemBinding (@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private JobListItemBinding (DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives observer slot 0 to viewModel.sortOrder.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.Button) bindings[16]
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ListView) bindings[19]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[15]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.expandIcon.setTag(null);
        this.footerLayout.setTag(null);
        this.startedLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 23 sets the fragment and id 42 sets the view model; other ids report false, so the
        // caller knows they belong elsewhere.
        if (23 == variableId) {
            setFragment((com.talronor.ibard.fragments_v6.backup.JobListFragment) variable);
        }
        else if (42 == variableId) {
            setViewModel((backup.BackupSortViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.talronor.ibard.fragments_v6.backup.JobListFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 lies outside both masks in executeBindings, so this rebind updates no view;
            // the new fragment is picked up at the next footer click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable backup.BackupSortViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls inside 0xd, so a new view model causes the sort order to be re-read
            // and re-observed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSortOrder((androidx.lifecycle.MutableLiveData<app.files.model.SortOrder>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSortOrder(androidx.lifecycle.MutableLiveData<app.files.model.SortOrder> ViewModelSortOrder, int fieldId) {
        // Only a change to the LiveData value itself (field id 0) marks the sort views dirty and
        // asks for a rebind.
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
        synchronized(this) {
            // Copying and then clearing under the lock lets changes made during this pass schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<app.files.model.SortOrder> viewModelSortOrder = null;
        app.files.model.SortOrder viewModelSortOrderGetValueAppFilesModelSortOrderViewTwoString = null;
        backup.BackupSortViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.sortOrder
                    viewModelSortOrder = viewModel.getSortOrder();
                }
                // Passing null when there is no view model removes the observer on an earlier view
                // model's LiveData.
                updateLiveDataRegistration(0, viewModelSortOrder);


                // The value stays null if there is no view model, no LiveData or no value yet, and
                // it is then passed on as null to both setters.
                if (viewModelSortOrder != null) {
                    // read viewModel.sortOrder.getValue()
                    viewModelSortOrderGetValueAppFilesModelSortOrderViewTwoString = viewModelSortOrder.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: setViewModel(vm) sets 0x4, and 0x4 & 0xd is nonzero, so both setters get
            // vm's current sort order; a later change to that LiveData sets 0x1, which is also
            // inside 0xd.
            com.talronor.ibard.fragments_v6.partner_panel.devices.EvreLioDevicesFragment.setSortIcon(this.expandIcon, viewModelSortOrderGetValueAppFilesModelSortOrderViewTwoString);
            com.talronor.ibard.fragments_v6.partner_panel.devices.EvreLioDevicesFragment.setSortLabel(this.startedLabel, viewModelSortOrderGetValueAppFilesModelSortOrderViewTwoString);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.footerLayout.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        boolean fragmentJavaLangObjectNull = false;
        com.talronor.ibard.fragments_v6.backup.JobListFragment fragment = mFragment;



        fragmentJavaLangObjectNull = (fragment) != (null);
        // With no fragment set the click is ignored; otherwise the clicked footer view is passed
        // to onRefreshClicked.
        if (fragmentJavaLangObjectNull) {




            fragment.onRefreshClicked(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
