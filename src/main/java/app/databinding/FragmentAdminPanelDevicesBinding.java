/*
 * Binds an admin devices screen to its fragment and a devices view model, keeping a progress
 * indicator and a sort icon and label in step with two LiveData values. Setters and LiveData
 * change callbacks OR bits into dirtyFlags and request a rebind. executeBindings snapshots and
 * clears the bits under the lock, re-reads only the LiveData whose bits are set and pushes the
 * results to the views. Two id-keyed click listeners, attached on a full rebind, send clicks on
 * subtitle to the view model's loadDevices and clicks on footer to the fragment's onSortClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.files.model.SortOrder;
import app.listeners2.PositionClickListener;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.admin_panel.devices.DevicesViewModel;

public class FragmentAdminPanelDevicesBinding extends AdminPanelDevicesBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 6 to 13 are found by id. Slots 0 to 5 hold the tagged views, with the root
     * ConstraintLayout at 0.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
    viewIdMap.put(R.id.filterIV, 6);
    viewIdMap.put(R.id.filterDotIV, 7);
    viewIdMap.put(R.id.listView, 8);
    viewIdMap.put(R.id.emptyState, 9);
    viewIdMap.put(R.id.emptyStateTitle, 10);
    viewIdMap.put(R.id.fetchErrorView, 11);
    viewIdMap.put(R.id.imageView3, 12);
    viewIdMap.put(R.id.textView44, 13);
}
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener backClickListener;
    /**
     * Per onItemClick, backClickListener (id 2) calls the view model's loadDevices and
     * actionClickListener (id 1) calls the fragment's onSortClick.
     */
    private final android.view.View.OnClickListener actionClickListener;

    /**
     * Bits: 0x1 means the sort-order LiveData changed and 0x2 means the loading-finished LiveData
     * changed. 0x4 means the fragment was set, 0x8 the view model, and 0x10 requests a full
     * rebind. The field stays at -1 until the constructor's invalidateAll sets it to 0x10.
     */
    private long dirtyFlags = -1L;
    public FragmentAdminPanelDevicesBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View v) {
    // 14 slots hold indices 0 to 13 from the tags and viewIdMap.
    this(bindingComponent, v, ViewDataBinding.mapBindings(bindingComponent, v, 14, includedLayouts, viewIdMap));
}
    private FragmentAdminPanelDevicesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed-field slots: 0 for the sort-order LiveData and 1 for the loading-finished
        // LiveData.
        super(bindingComponent, root, 2
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ListView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            );
        this.progressIndicator.setTag(null);
        this.subtitle.setTag(null);
        // The root is not among the views passed to the base class, so this subclass keeps its own
        // reference and clears its tag as well.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon4.setTag(null);
        this.footer.setTag(null);
        this.text1.setTag(null);
        setRootTag(root);
        // listeners
        backClickListener = new app.listeners2.PositionClickListener(this, 2);
        actionClickListener = new app.listeners2.PositionClickListener(this, 1);
        // Must run after the listeners exist, because the full rebind it schedules attaches them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask executeBindings tests (0x1b, 0x19, 0x1a and 0x10), so
                // assigning it alone refreshes everything.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 23 goes to setFragment and 42 to setViewModel. Any other id returns false and
            // changes nothing.
            if (23 == variableId) {
                setFragment((com.talronor.ibard.fragments_v6.admin_panel.devices.AdminPanelDevicesFragment) variable);
        }
        else if (42 == variableId) {
                setViewModel((DevicesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 holds the Boolean loading-finished LiveData, whatever the handler's name says.
        // Only fieldId 0 from either slot sets a bit.
        switch (localFieldId) {
            case 0 :
                return onChangeDataLiveData((androidx.lifecycle.MutableLiveData<SortOrder>) object, fieldId);
            case 1 :
                return onChangeFlagLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataLiveData(androidx.lifecycle.MutableLiveData<SortOrder> DataLiveData, int fieldId) {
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
    private boolean onChangeFlagLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FlagLiveData, int fieldId) {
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

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Id 1 sends the click to the fragment's onSortClick with the clicked view. Id 2 triggers
        // the view model's loadDevices and ignores the view. A null target drops the click.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                com.talronor.ibard.fragments_v6.admin_panel.devices.AdminPanelDevicesFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onSortClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                DevicesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.loadDevices();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        // Snapshots and clears the bits under the lock, so changes made during this pass set fresh
        // bits and trigger another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        DevicesViewModel viewModel = mViewModel;
        // viewModel.getSortOrder()
        LiveData<SortOrder> viewModelGetSortOrder = null;
        // progressIndicatorVisibility
        int progressIndicatorVisibility = 0;
        // viewModel.loadingFinished
        LiveData<java.lang.Boolean> viewModelLoadingFinished = null;
        // viewModel.loadingFinished.getValue()
        java.lang.Boolean viewModelLoadingFinishedGetValue = null;
        // viewModel.getSortOrder().getValue()
        SortOrder viewModelGetSortOrderGetValue = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // safeUnbox(viewModel.loadingFinished.getValue())
        boolean viewModelLoadingFinishedGetValueJavaLangObjectNull = false;

        // 0x1b covers a full rebind, a view model change or either LiveData change. The inner
        // masks split the work: a sort change (0x1) skips the loading block, and a loading change
        // (0x2) skips the sort block.
        if ((dirtyFlags & 0x1bL) != 0) {

            viewModelJavaLangObjectNull = (viewModel) != (null);

            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        viewModelGetSortOrder = viewModel.getSortOrder();
                    }
                    // Runs even with a null view model, so slot 0 is pointed at null and a
                    // previous view model's LiveData stops driving this binding.
                    updateLiveDataRegistration(0, viewModelGetSortOrder);

                    if (viewModelGetSortOrder != null) {
                        viewModelGetSortOrderGetValue = viewModelGetSortOrder.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        viewModelLoadingFinished = viewModel.getLoadingFinished();
                    }
                    updateLiveDataRegistration(1, viewModelLoadingFinished);

                    if (viewModelLoadingFinished != null) {
                        viewModelLoadingFinishedGetValue = viewModelLoadingFinished.getValue();
                    }

                    // read safeUnbox(viewModel.loadingFinished.getValue())
                    viewModelLoadingFinishedGetValueJavaLangObjectNull = ViewDataBinding.safeUnbox(viewModelLoadingFinishedGetValue);


                    if((dirtyFlags & 0x1aL) != 0) {
                        if(viewModelLoadingFinishedGetValueJavaLangObjectNull) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                    // read safeUnbox(viewModel.loadingFinished.getValue()) ? View.GONE : View.VISIBLE
                    progressIndicatorVisibility = ((viewModelLoadingFinishedGetValueJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            this.progressIndicator.setVisibility(progressIndicatorVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on the 0x10 bit from invalidateAll, so setting variables later never
            // replaces the listeners.
            this.subtitle.setOnClickListener(backClickListener);
            this.footer.setOnClickListener(actionClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

                    // Both are static helpers on a partner-panel devices fragment class. They
                    // receive null when the view model, its sort-order LiveData or that LiveData's
                    // value is missing.
                    com.talronor.ibard.fragments_v6.partner_panel.devices.EvreLioDevicesFragment.setSortIcon(this.icon4, viewModelGetSortOrderGetValue);
                    com.talronor.ibard.fragments_v6.partner_panel.devices.EvreLioDevicesFragment.setSortLabel(this.text1, viewModelGetSortOrderGetValue);
        }
    }

    @Override
    public void setFragment(@Nullable com.talronor.ibard.fragments_v6.admin_panel.devices.AdminPanelDevicesFragment Fragment) {

        this.mFragment = Fragment;
        // 0x4 lies outside every mask executeBindings tests; the fragment is read only when a
        // click arrives.
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DevicesViewModel ViewModel) {

        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls under 0x1b, 0x19 and 0x1a, so the next pass re-reads and re-registers both
            // LiveData from the new view model.
            dirtyFlags |= 0x8L;
        }
        // Notifies id 42, the id setVariable maps to this setter.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

}
