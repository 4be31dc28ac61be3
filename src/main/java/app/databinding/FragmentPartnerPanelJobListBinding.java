/*
 * Binds the partner backup job list screen to a job list fragment and to a view model held in the
 * adapter variable. Two of the view model's LiveData values are observed. sortOrder, at local
 * field 0, drives the sort icon and label through static helpers on the devices fragment.
 * finished, at local field 1, hides the progress indicator once it is true. A change to either
 * raises flag 0x1 or 0x2 through onFieldChange and reruns executeBindings, which repeats its null
 * checks on every pass. Clicks on statusLabel and subtitleLabel share one onItemClick, which tells
 * them apart by source id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public class FragmentPartnerPanelJobListBinding extends PartnerJobListBinding implements app.listeners2.PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 5 are absent here; they hold the views whose tags the constructor clears, and
        // slot 0 is the root.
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
    /**
     * The two listeners carry source ids 2 and 1. executeBindings puts mCallback4 on statusLabel
     * and mCallback3 on subtitleLabel.
     */
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;

    public FragmentPartnerPanelJobListBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots, indexes 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPartnerPanelJobListBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The 2 is the number of observed local fields, matching registrations 0 and 1 in
        // executeBindings.
        super(bindingComponent, root, 2
            , (com.google.android.material.progressindicator.CircularProgressIndicator) views[4]
            , (android.widget.LinearLayout) views[12]
            , (android.widget.LinearLayout) views[13]
            , (android.widget.TextView) views[14]
            , (android.widget.TextView) views[5]
            , (android.widget.LinearLayout) views[9]
            , (android.widget.ImageView) views[7]
            , (android.widget.ImageView) views[6]
            , (android.widget.ImageView) views[10]
            , (android.widget.ListView) views[8]
            , (android.widget.ImageView) views[3]
            , (android.widget.TextView) views[1]
            , (android.widget.TextView) views[2]
            , (android.widget.TextView) views[11]
            );
        this.progressIndicator.setTag(null);
        this.statusLabel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) views[0];
        this.mboundView0.setTag(null);
        this.sortIconView.setTag(null);
        this.subtitleLabel.setTag(null);
        this.sortLabelView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new app.listeners2.PositionClickListener(this, 2);
        mCallback3 = new app.listeners2.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the unnamed flag 4. It lies inside masks 0x1b, 0x19 and 0x1a, so the
                // first pass reads both LiveData values as well as attaching the click listeners.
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
        // 23: fragment, 42: adapter
        if (23 == variableId) {
            setFragment((com.talronor.ibard.fragments_v6.partner_panel.backup_jobs.EvreLioJobListFragment) variable);
        }
        else if (42 == variableId) {
            setAdapter((com.talronor.ibard.fragments_v6.partner_panel.backup_jobs.PartnerBackupJobsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(com.talronor.ibard.fragments_v6.partner_panel.backup_jobs.EvreLioJobListFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Flag 0x4 is in none of the masks executeBindings tests, so setting the fragment
            // changes no view; onItemClick reads mFragment when a click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setAdapter(com.talronor.ibard.fragments_v6.partner_panel.backup_jobs.PartnerBackupJobsViewModel Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x8 lies in both 0x19 and 0x1a, so a new view model makes both LiveData values be
            // read and registered again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onJobDataChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onVisibilityChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onJobDataChanged(androidx.lifecycle.MutableLiveData JobData, int fieldId) {
        // Only field id 0 counts as a change. Other ids return false and leave the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibilityChanged(androidx.lifecycle.MutableLiveData Visibility, int fieldId) {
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
        int androidxDatabindingViewDataBindingSafeUnboxAdapterVisibilityLiveDataValueViewGONEViewVISIBLE = 0;
        java.lang.Boolean adapterVisibilityLiveDataValue = null;
        app.files.model.SortOrder jobDataLiveDataValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxAdapterVisibilityLiveDataValue = false;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talronor.ibard.fragments_v6.partner_panel.backup_jobs.PartnerBackupJobsViewModel adapter = mAdapter;
        // 0x1b covers flags 0, 1, 3 and 4, which are every flag that can require a LiveData to be
        // read again.
        if ((dirtyFlags & 0x1bL) != 0) {
                // 0x19 = 0x1 | 0x8 | 0x10: sortOrder changed, adapter replaced, or first pass.
                if ((dirtyFlags & 0x19L) != 0) {



                        // adapter != null
                        boolean adapterJavaLangObjectNull = false;
                        // adapter.sortOrder
                        androidx.lifecycle.MutableLiveData adapterJobData = null;



                    adapterJavaLangObjectNull = (adapter) != (null);
                    if (adapterJavaLangObjectNull) {




                        adapterJobData = adapter.getSortOrder();
                    }

                    // When there is no adapter, null is registered, which unhooks the sortOrder of
                    // any previous adapter.
                    updateLiveDataRegistration(0, adapterJobData);


                    if (adapterJobData != null) {
                        // read adapter.sortOrder.getValue()
                        jobDataLiveDataValue = (app.files.model.SortOrder) adapterJobData.getValue();
                    }
                }
                // 0x1a = 0x2 | 0x8 | 0x10: finished changed, adapter replaced, or first pass. A
                // sortOrder change alone skips this block.
                if ((dirtyFlags & 0x1aL) != 0) {



                        // adapter != null
                        boolean adapterJavaLangObjectNull_1 = false;
                        // adapter.finished
                        androidx.lifecycle.MutableLiveData adapterVisibility = null;



                    adapterJavaLangObjectNull_1 = (adapter) != (null);
                    if (adapterJavaLangObjectNull_1) {




                        adapterVisibility = adapter.getFinished();
                    }


                    // Registration 1 is what routes later finished changes to onVisibilityChanged
                    // and flag 0x2.
                    updateLiveDataRegistration(1, adapterVisibility);


                    if (adapterVisibility != null) {
                        // read adapter.finished.getValue()
                        adapterVisibilityLiveDataValue = (java.lang.Boolean) adapterVisibility.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so a missing adapter, a null
                    // LiveData or an unset value all leave the indicator visible.
                    androidxDatabindingViewDataBindingSafeUnboxAdapterVisibilityLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(adapterVisibilityLiveDataValue);
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxAdapterVisibilityLiveDataValue) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                    // Example: finished holding true gives View.GONE; holding false or null gives
                    // View.VISIBLE.
                    androidxDatabindingViewDataBindingSafeUnboxAdapterVisibilityLiveDataValueViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxAdapterVisibilityLiveDataValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        // This uses the same mask as the block that computes the visibility, so the value applied
        // here has always just been computed.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.progressIndicator.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAdapterVisibilityLiveDataValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached on full passes only. Both listeners look up the current fragment or adapter
            // when clicked, so later variable changes need no reattachment.
            this.statusLabel.setOnClickListener(mCallback4);
            this.subtitleLabel.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Both helpers receive null when no adapter, LiveData or value is available.
            com.talronor.ibard.fragments_v6.partner_panel.devices.EvreLioDevicesFragment.setSortIcon(this.sortIconView, jobDataLiveDataValue);
            com.talronor.ibard.fragments_v6.partner_panel.devices.EvreLioDevicesFragment.setSortLabel(this.sortLabelView, jobDataLiveDataValue);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 2 comes from mCallback4 on statusLabel and id 1 from mCallback3 on
        // subtitleLabel; any other id does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // adapter
                com.talronor.ibard.fragments_v6.partner_panel.backup_jobs.PartnerBackupJobsViewModel adapter = mAdapter;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;



                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {


                    // A statusLabel click while no adapter is bound is ignored.
                    adapter.loadTasks();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // fragment
                com.talronor.ibard.fragments_v6.partner_panel.backup_jobs.EvreLioJobListFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // The clicked view is forwarded unchanged; with no fragment bound the click is
                    // ignored.
                    fragment.onRefreshClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter.sortOrder
        flag 1 (0x2L): adapter.finished
        flag 2 (0x4L): fragment
        flag 3 (0x8L): adapter
        flag 4 (0x10L): null
        flag 5 (0x20L): adapter.finished is false, View.VISIBLE
        flag 6 (0x40L): adapter.finished is true, View.GONE
    flag mapping end*/
}
