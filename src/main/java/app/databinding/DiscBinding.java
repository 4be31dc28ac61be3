/*
 * Binds a layout of thirteen mapped views to a fragment, a view-mode view model and a file-list
 * view model, and routes clicks on five views through one id-keyed callback. Setters and LiveData
 * change callbacks each OR a bit into dirtyFlags and request a rebind. executeBindings then
 * snapshots and clears those bits under the instance lock and refreshes only the parts whose
 * inputs changed. The view-mode LiveData drives the icon on backButton, the sort-order LiveData
 * drives the label on counterText, and the click listeners are attached only on a full rebind.
 * Clicks reach the fragment or view model only after they are set; until then they are dropped.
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
import app.files.model.ViewMode;
import app.files.viewmodel.FileListViewModel;
import app.files.viewmodel.ViewModeViewModel;
import app.listeners2.PositionClickListener;

import com.talronor.ibard.R;

public class DiscBinding extends DiscFragmentBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Views located by id get bindings slots 7 to 12. Slots 0 to 6 hold the tagged views, with a
     * ConstraintLayout at slot 0.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
    viewIdMap.put(R.id.tabLayout, 7);
    viewIdMap.put(R.id.noNetworkView, 8);
    viewIdMap.put(R.id.sharedFilesPicker, 9);
    viewIdMap.put(R.id.topBarrier, 10);
    viewIdMap.put(R.id.barrier, 11);
    viewIdMap.put(R.id.viewPager, 12);
}
    // listeners
    private final android.view.View.OnClickListener pickerClickListener;
    /**
     * Each listener is built once in the constructor and reused. Per executeBindings and
     * onItemClick, the fab runs showAddFileMenu and backButton runs toggleViewMode. titleText and
     * emptyText both run onMenuItemClick, and progressLayout runs showSortMenu.
     */
    private final android.view.View.OnClickListener filterClickListener;
    private final android.view.View.OnClickListener uploadClickListener;
    private final android.view.View.OnClickListener shareClickListener;
    private final android.view.View.OnClickListener closeClickListener;

    /**
     * Bits of stale input: 0x1 means the sort-order LiveData changed and 0x2 means the view-mode
     * LiveData changed. 0x4 means the fragment was set, 0x8 the state and 0x10 the handler, and
     * 0x20 requests a full rebind. The field starts at -1 so hasPendingBindings reports true until
     * the constructor's invalidateAll narrows it to 0x20.
     */
    private long dirtyFlags = -1L;
    public DiscBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View v) {
    // Sizes the array at 13 so every index from the tags and viewIdMap, 0 to 12, fits. With
    // includedLayouts null, no included layouts are bound.
    this(bindingComponent, v, ViewDataBinding.mapBindings(bindingComponent, v, 13, includedLayouts, viewIdMap));
}
    private DiscBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed-field slots. Slot 0 is the sort-order LiveData and slot 1 is
        // the view-mode LiveData, as used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (com.talronor.v6.custom_views.NoNetworkView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (androidx.viewpager2.widget.ViewPager2) bindings[12]
            );
        // Clears the binding tags that mapBindings used to locate these views, freeing the views'
        // tag for other use.
        this.fab.setTag(null);
        this.backButton.setTag(null);
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.emptyText.setTag(null);
        this.progressLayout.setTag(null);
        this.counterText.setTag(null);
        setRootTag(root);
        // listeners
        pickerClickListener = new app.listeners2.PositionClickListener(this, 5);
        filterClickListener = new app.listeners2.PositionClickListener(this, 3);
        uploadClickListener = new app.listeners2.PositionClickListener(this, 1);
        shareClickListener = new app.listeners2.PositionClickListener(this, 4);
        closeClickListener = new app.listeners2.PositionClickListener(this, 2);
        // Must come last: it sets the full-rebind bit and schedules the first executeBindings,
        // which attaches the listeners built just above.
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
                // Assigns instead of ORing. 0x20 alone satisfies every mask executeBindings tests
                // (0x2a, 0x31 and 0x20), so all earlier bits are covered anyway.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Unknown ids return false so the caller can tell the variable was not taken. A value
            // of the wrong type for a known id fails the cast with ClassCastException.
            if (23 == variableId) {
                setFragment((com.talronor.ibard.fragments_v6.disc.DiscFragment) variable);
        }
        else if (22 == variableId) {
                setState((ViewModeViewModel) variable);
        }
        else if (42 == variableId) {
                setHandler((FileListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the handler's sort
        // order and 1 is the state's view mode. Returning true lets ViewDataBinding schedule a
        // rebind for the bit just set.
        switch (localFieldId) {
            case 0 :
                return onChangeDataLiveData((androidx.lifecycle.MutableLiveData<SortOrder>) object, fieldId);
            case 1 :
                return onChangeStateLiveData((androidx.lifecycle.MutableLiveData<ViewMode>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataLiveData(androidx.lifecycle.MutableLiveData<SortOrder> DataLiveData, int fieldId) {
        // Only fieldId 0 sets bit 0x1. Any other id leaves the flags alone and returns false.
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
    private boolean onChangeStateLiveData(androidx.lifecycle.MutableLiveData<ViewMode> StateLiveData, int fieldId) {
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
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                com.talronor.ibard.fragments_v6.disc.DiscFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onMenuItemClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                com.talronor.ibard.fragments_v6.disc.DiscFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onMenuItemClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // fragment
                com.talronor.ibard.fragments_v6.disc.DiscFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.showSortMenu(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // state
                ViewModeViewModel state = mState;
                // state != null
                boolean stateJavaLangObjectNull = false;


                stateJavaLangObjectNull = (state) != (null);
                if (stateJavaLangObjectNull) {


                    state.toggleViewMode(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // fragment
                com.talronor.ibard.fragments_v6.disc.DiscFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.showAddFileMenu(callbackArg_0);
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        // Snapshot and clear happen together under the lock. Bits set by a setter or observer
        // while the views are being updated land in the field again and cause another pass instead
        // of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // sortOrder
        SortOrder sortOrder = null;
        // viewMode
        ViewMode viewMode = null;
        // state
        ViewModeViewModel state = mState;
        // handler
        FileListViewModel handler = mHandler;
        // state.viewModeLive
        LiveData<ViewMode> stateViewModeLive = null;
        // state != null
        boolean stateJavaLangObjectNull = false;
        // handler.sortOrderLive
        LiveData<SortOrder> handlerSortOrderLive = null;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        // 0x2a is state set (0x8), view-mode changed (0x2) or full rebind (0x20). Registration
        // runs even when state is null, passing null so any LiveData from an earlier state no
        // longer drives this binding.
        if ((dirtyFlags & 0x2aL) != 0) {

            stateJavaLangObjectNull = (state) != (null);
            if (stateJavaLangObjectNull) {
                stateViewModeLive = state.getViewModeLive();
            }
            updateLiveDataRegistration(1, stateViewModeLive);

            if (stateViewModeLive != null) {
                viewMode = stateViewModeLive.getValue();
            }
        }
        // 0x31 is handler set (0x10), sort order changed (0x1) or full rebind (0x20). For example,
        // a new sort order sets only 0x1, so this block and the counterText update run while the
        // view-mode block is skipped.
        if ((dirtyFlags & 0x31L) != 0) {

            handlerJavaLangObjectNull = (handler) != (null);
            if (handlerJavaLangObjectNull) {
                handlerSortOrderLive = handler.getSortOrderLive();
            }
            updateLiveDataRegistration(0, handlerSortOrderLive);

            if (handlerSortOrderLive != null) {
                sortOrder = handlerSortOrderLive.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only on the 0x20 bit from invalidateAll, so setting a variable never reattaches
            // listeners.
            this.fab.setOnClickListener(pickerClickListener);
            this.backButton.setOnClickListener(shareClickListener);
            this.titleText.setOnClickListener(closeClickListener);
            this.emptyText.setOnClickListener(uploadClickListener);
            this.progressLayout.setOnClickListener(filterClickListener);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

                // viewMode is null here when state, its LiveData or the LiveData's value is null,
                // so setToggleIcon receives null in those cases.
                ViewModeViewModel.setToggleIcon(this.backButton, viewMode);
        }
        if ((dirtyFlags & 0x31L) != 0) {

                FileListViewModel.setSortLabel(this.counterText, sortOrder);
        }
    }

    @Override
    public void setFragment(@Nullable com.talronor.ibard.fragments_v6.disc.DiscFragment Fragment) {

        // Bit 0x4 lies outside every mask in executeBindings. The fragment is read only when a
        // click arrives, so this change redraws nothing.
        this.mFragment = Fragment;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Id 23 is the same id setVariable routes to this setter.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable ViewModeViewModel State) {

        this.mState = State;
        synchronized(this) {
            // 0x8 falls under mask 0x2a, so the next pass re-reads viewModeLive from the new state
            // and re-registers slot 1.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable FileListViewModel Handler) {

        this.mHandler = Handler;
        synchronized(this) {
            // 0x10 falls under mask 0x31, so the next pass re-reads sortOrderLive from the new
            // handler and re-registers slot 0.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

}
