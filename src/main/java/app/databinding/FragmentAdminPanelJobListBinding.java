/*
 * Binds the admin job-list layout to a backup-jobs view model and its fragment. Setting either
 * variable, or a change in the view model's sort-order or loading LiveData, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then reads and clears those bits under the
 * lock and refreshes only the views that depend on them. Sort order drives the filter icon and
 * count label, and loading drives the progress indicator's visibility. Two click listeners route
 * through onItemClick, by source id, to the view model or the fragment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public class FragmentAdminPanelJobListBinding extends AdminPanelJobListBinding implements app.listeners2.PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 6 to 14 of the bindings array; slots 1 to 5 are tagged views
        // that mapBindings finds by itself, and slot 0 is the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filterIV, 6);
        sViewsWithIds.put(R.id.filterDotIV, 7);
        sViewsWithIds.put(R.id.listView, 8);
        sViewsWithIds.put(R.id.fetchErrorView, 9);
        sViewsWithIds.put(R.id.imageView3, 10);
        sViewsWithIds.put(R.id.textView44, 11);
        sViewsWithIds.put(R.id.emptyFolderView, 12);
        sViewsWithIds.put(R.id.emptyState, 13);
        sViewsWithIds.put(R.id.emptyStateTitle, 14);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public FragmentAdminPanelJobListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size, covering slots 0 to 14 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentAdminPanelJobListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots, matching the two cases handled in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[4]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[9]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (ImageView) bindings[10]
            , (android.widget.ListView) bindings[8]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.progressIndicator.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.filterIcon.setTag(null);
        this.bottomBar.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new app.listeners2.PositionClickListener(this, 2);
        mCallback1 = new app.listeners2.PositionClickListener(this, 1);
        // Sets only the 0x10 bit, which every mask in executeBindings includes, so the first pass
        // computes every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR replaces any pending bits, which is enough because
            // 0x10 alone already selects every update.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bit 0x4, on which no view depends.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids fall through to false, so the caller knows this binding did not accept the
        // variable.
        boolean variableSet = true;
        if (23 == variableId) {
            setFragment((com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.AdminPanelJobListFragment) variable);
        }
        else if (42 == variableId) {
            setViewModel((com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.BackupJobsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.AdminPanelJobListFragment Fragment) {
        // Bit 0x4 appears in no mask that executeBindings tests, so setting the fragment changes
        // no view; the fragment is only read when bottomBar is clicked.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.BackupJobsViewModel ViewModel) {
        // Bit 0x8 is in both the 0x19 and 0x1a masks, so a new view model re-fetches and
        // re-registers both of its LiveData objects.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for the sort order and
        // 1 for loading.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSortOrder((androidx.lifecycle.MutableLiveData<app.files.model.SortOrder>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSortOrder(androidx.lifecycle.MutableLiveData<app.files.model.SortOrder> ViewModelSortOrder, int fieldId) {
        // Only fieldId 0 marks the sort-order bit; any other id returns false and leaves the flags
        // as they were.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Same rule as for sort order, but it marks bit 0x2 instead.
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
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a change arriving during the
            // rest of this pass sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.BackupJobsViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
        app.files.model.SortOrder viewModelGetSortOrderValue = null;
        androidx.lifecycle.LiveData<app.files.model.SortOrder> viewModelGetSortOrder = null;
        boolean viewModelLoadingBoolean = false;
        int progressIndicatorVisibility = 0;

        // 0x1b is the union of the two masks below: 0x10 invalidate, 0x8 view model, 0x2 loading
        // and 0x1 sort order.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        viewModelGetSortOrder = viewModel.getSortOrder();
                    }
                // Runs even when the LiveData is null, so slot 0 always follows the current view
                // model.
                updateLiveDataRegistration(0, viewModelGetSortOrder);


                if (viewModelGetSortOrder != null) {
                    viewModelGetSortOrderValue = viewModelGetSortOrder.getValue();
                }
            }
            // Example: a loading change alone sets 0x2, which meets 0x1a but not 0x19, so only the
            // loading value is read and the sort-order views are left alone.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        viewModelLoading = viewModel.getLoading();
                    }
                updateLiveDataRegistration(1, viewModelLoading);


                    // safeUnbox turns a null value, or a missing LiveData, into false.
                    viewModelLoadingBoolean = ViewDataBinding.safeUnbox((viewModelLoading != null) ? viewModelLoading.getValue() : null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelLoadingBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // A true value gives GONE; false, which includes the case with no view model,
                    // gives VISIBLE.
                    progressIndicatorVisibility = ((viewModelLoadingBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // This uses the same 0x1a mask as the computation above, so the visibility applied is
            // always the freshly computed one.
            this.progressIndicator.setVisibility(progressIndicatorVisibility);
        }
        // Listeners are attached only on a pass that includes 0x10, that is, after invalidateAll;
        // later variable changes keep the same listener objects.
        if ((dirtyFlags & 0x10L) != 0) {

            this.titleText.setOnClickListener(mCallback2);
            this.bottomBar.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Both helpers receive null when there is no view model or the LiveData holds no
            // value. They run only when 0x19 is set, so a loading-only rebind never hands them the
            // unread null.
            com.talronor.ibard.fragments_v6.partner_panel.devices.EvreLioDevicesFragment.setSortIcon(this.filterIcon, viewModelGetSortOrderValue);
            com.talronor.ibard.fragments_v6.partner_panel.devices.EvreLioDevicesFragment.setSortLabel(this.countText, viewModelGetSortOrderValue);
        }
    }
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {



        // Source ids come from the PositionClickListener instances built in the constructor; an id
        // not listed here is ignored.
        switch(sourceId) {
            case 2: {
                com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.BackupJobsViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                // A titleText click before the view model is set does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.loadBackupTasks();
                }
                break;
            }
            case 1: {
                com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.AdminPanelJobListFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = false;



                // Likewise, a bottomBar click before setFragment does nothing; otherwise the
                // clicked view is handed to the fragment.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.onRefreshClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
