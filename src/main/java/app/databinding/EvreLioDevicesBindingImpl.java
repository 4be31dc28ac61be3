/*
 * Connects a partner devices layout to an EvreLioDevicesFragment and a PartnerDevicesViewModel.
 * Setters and LiveData change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose inputs changed. The sort order LiveData drives the sort icon and label through static
 * helpers on the fragment, and the loading-finished LiveData hides or shows the progress
 * indicator. Two click listeners route taps through onItemClick to the fragment's sort handler or
 * to the view model's device reload.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.files.model.SortOrder;
import app.listeners2.PositionClickListener;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.partner_panel.devices.EvreLioDevicesFragment;
import com.talronor.ibard.fragments_v6.partner_panel.devices.PartnerDevicesViewModel;

@SuppressWarnings("unchecked")
public class EvreLioDevicesBindingImpl extends PartnerDevicesBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views without binding expressions are found by ID and stored at array slots 6 to 13,
        // while slots 0 to 5 hold the tagged views that take part in binding. Because the highest
        // slot is 13, the constructor asks mapBindings for an array of 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filterIV, 6);
        sViewsWithIds.put(R.id.filterDotIV, 7);
        sViewsWithIds.put(R.id.listView, 8);
        sViewsWithIds.put(R.id.emptyState, 9);
        sViewsWithIds.put(R.id.emptyStateTitle, 10);
        sViewsWithIds.put(R.id.fetchErrorView, 11);
        sViewsWithIds.put(R.id.imageView3, 12);
        sViewsWithIds.put(R.id.textView44, 13);
    }

    // dirty flags: 0x1 sortOrder, 0x2 loadingFinished, 0x4 fragment, 0x8 viewModel, 0x10 invalidateAll
    private long mDirtyFlags = -1L;

    private final ConstraintLayout mRoot;

    /**
     * Both listeners are PositionClickListener instances that call back into onItemClick with
     * their own source id, 1 or 2, so a single method handles every click in this layout.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public EvreLioDevicesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private EvreLioDevicesBindingImpl(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // The base class receives 2 as its local field count because executeBindings registers
        // exactly two LiveData objects, at ids 0 and 1.
        super(bindingComponent, root, 2, (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[4],
                (android.widget.LinearLayout) bindings[9], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[5],
                (android.widget.LinearLayout) bindings[11], (android.widget.ImageView) bindings[7], (android.widget.ImageView) bindings[6],
                (android.widget.ImageView) bindings[12], (android.widget.ListView) bindings[8], (android.widget.ImageView) bindings[3],
                (android.widget.LinearLayout) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[13]
        );
        this.progressIndicator.setTag(null);
        this.subtitleText.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.addIcon.setTag(null);
        this.actionLayout.setTag(null);
        this.actionLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning the flag instead of OR-ing it is enough, because 0x10 is part of every
                // mask tested in executeBindings and so forces every update.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The field starts at -1L, so a new binding reports pending work even before
            // invalidateAll runs. After that it stays pending until executeBindings resets the
            // flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 23: fragment, 42: viewModel
        boolean variableSet = true;
        if (23 == variableId) {
            setFragment((com.talronor.ibard.fragments_v6.partner_panel.devices.EvreLioDevicesFragment) variable);
        }
        else if (42 == variableId) {
            setViewModel((com.talronor.ibard.fragments_v6.partner_panel.devices.PartnerDevicesViewModel) variable);
        }
        else {
            // For any other variable id the binding is left unchanged and false is returned, which
            // tells the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable EvreLioDevicesFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x4 is in none of the masks in executeBindings because no view expression reads
            // the fragment. onItemClick reads mFragment at click time, so a new fragment takes
            // effect without a rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.talronor.ibard.fragments_v6.partner_panel.devices.PartnerDevicesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // 0x8 is part of both 0x19 and 0x1a, so a new view model makes executeBindings re-read
        // both LiveData objects and move the observers onto them.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateLiveDataRegistration calls: 0 is the sort order LiveData
        // and 1 is the loading-finished LiveData. A true result tells the base class to schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInfo((MutableLiveData<SortOrder>) object, fieldId);
            case 1 :
                return onChangeViewModelVisible((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisible(MutableLiveData<Boolean> ViewModelVisible, int fieldId) {
        // fieldId 0 is how a whole-value LiveData update is reported. Any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfo(MutableLiveData<SortOrder> ViewModelInfo, int fieldId) {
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
        // Copying and zeroing the flags in one locked step means a change that arrives while the
        // views are being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PartnerDevicesViewModel viewModel = mViewModel;
        int viewModelLoadingFinishedViewGONEViewVISIBLE = 0;
        SortOrder viewModelSortOrderGetValue = null;

        // Mask 0x1b covers sortOrder, loadingFinished, viewModel and invalidateAll; 0x19 leaves
        // out loadingFinished and 0x1a leaves out sortOrder. For example, a sort order change sets
        // only 0x1, so 0x19 matches and 0x1a does not, and the progress indicator is left
        // untouched.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel.sortOrder
                LiveData<SortOrder> viewModelSortOrder = (viewModel != null) ? viewModel.getSortOrder() : null;
                // Registration observes the current LiveData. With a null view model, null is
                // passed, which drops any earlier observer so an old view model no longer drives
                // the views.
                updateLiveDataRegistration(0, viewModelSortOrder);
                // read viewModel.sortOrder.getValue()
                viewModelSortOrderGetValue = (viewModelSortOrder != null) ? viewModelSortOrder.getValue() : null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.loadingFinished
                LiveData<Boolean> viewModelLoadingFinished = (viewModel != null) ? viewModel.getLoadingFinished() : null;
                updateLiveDataRegistration(1, viewModelLoadingFinished);
                // read viewModel.loadingFinished.getValue()
                boolean viewModelLoadingFinishedGetValue = ViewDataBinding.safeUnbox((viewModelLoadingFinished != null) ? viewModelLoadingFinished.getValue() : null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelLoadingFinishedGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read viewModel.loadingFinished.getValue() ? View.GONE : View.VISIBLE
                viewModelLoadingFinishedViewGONEViewVISIBLE = viewModelLoadingFinishedGetValue ? View.GONE : View.VISIBLE;
            }
        }

        if ((dirtyFlags & 0x1aL) != 0) {
                this.progressIndicator.setVisibility(viewModelLoadingFinishedViewGONEViewVISIBLE);
            }
        // The listeners never change, so they are attached only on a full invalidate, which the
        // constructor guarantees on the first pass.
        if ((dirtyFlags & 0x10L) != 0) {
            this.subtitleText.setOnClickListener(mCallback2);
            this.actionLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null sort order, whether from a missing view model or an unset LiveData, is passed
            // to both helpers as is.
            com.talronor.ibard.fragments_v6.partner_panel.devices.EvreLioDevicesFragment.setSortIcon(this.addIcon, viewModelSortOrderGetValue);
            com.talronor.ibard.fragments_v6.partner_panel.devices.EvreLioDevicesFragment.setSortLabel(this.actionLabel, viewModelSortOrderGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // viewModel
        com.talronor.ibard.fragments_v6.partner_panel.devices.PartnerDevicesViewModel viewModel = mViewModel;
        // fragment
        com.talronor.ibard.fragments_v6.partner_panel.devices.EvreLioDevicesFragment fragment = mFragment;



        // Source id 1 belongs to mCallback1 on actionLayout and calls the fragment's sort handler
        // with the clicked view. Id 2 belongs to mCallback2 on subtitleText and asks the view
        // model to load devices. Each branch checks for null, so a click before setFragment or
        // setViewModel does nothing, and an unknown id falls through.
        switch(sourceId) {
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onSortClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.loadDevices();
                }
                break;
            }
        }
    }
}
