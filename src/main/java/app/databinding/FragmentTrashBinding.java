/*
 * Binds the trash layout to four variables: the trash fragment, a browser controller, a LiveData
 * provider item and a view-mode view model. Each setter, or each change in an observed LiveData,
 * sets one bit in mDirtyFlags and requests a rebind. executeBindings copies and clears the bits
 * under the lock, fetches and registers the LiveData the set bits select, and updates only the
 * dependent views. The item's LiveData controls the progress indicator, the view model's view mode
 * sets clearButton's icon, and its selection sets emptyText's label. Three click listeners
 * dispatch through onItemClick by source id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public class FragmentTrashBinding extends TrashFragmentBinding implements app.listeners2.PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 16 come from these ids; slots 1 to 6 are tagged views and slot 0 is the root
        // layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptyTrashCardView, 7);
        sViewsWithIds.put(R.id.infoIV, 8);
        sViewsWithIds.put(R.id.infoTV, 9);
        sViewsWithIds.put(R.id.barrier, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.fetchErrorView, 12);
        sViewsWithIds.put(R.id.imageView3, 13);
        sViewsWithIds.put(R.id.textView44, 14);
        sViewsWithIds.put(R.id.emptyTrashLayout, 15);
        sViewsWithIds.put(R.id.refreshingIndicator, 16);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    public FragmentTrashBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 sizes the bindings array for slots 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentTrashBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed slots: 0 is the view mode, 1 the selection and 2 the item's LiveData, as
        // handled in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[12]
            , (ImageButton) bindings[3]
            , (ImageView) bindings[13]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (TextView) bindings[14]
            );
        // Clears the tags that were used to locate these views.
        this.progressIndicator.setTag(null);
        this.titleText.setTag(null);
        this.clearButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.footer.setTag(null);
        this.emptyText.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new app.listeners2.PositionClickListener(this, 2);
        mCallback3 = new app.listeners2.PositionClickListener(this, 3);
        mCallback1 = new app.listeners2.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is part of every mask that executeBindings tests, so the next pass recomputes
            // all views and attaches the listeners.
            mDirtyFlags = 0x80L;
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
        // Any id other than the four listed returns false, and nothing is stored for it.
        boolean variableSet = true;
        if (23 == variableId) {
            setFragment((com.talronor.ibard.fragments_v6.more.trash.TrashFragment) variable);
        }
        else if (10 == variableId) {
            setEntry((app.files.browser.BrowserController) variable);
        }
        else if (32 == variableId) {
            setItem((app.files.browser.LiveDataProvider) variable);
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
    public void setFragment(@Nullable com.talronor.ibard.fragments_v6.more.trash.TrashFragment Fragment) {
        // Bit 0x8 appears in no mask that executeBindings tests, so the fragment only matters when
        // footer is clicked.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setEntry(@Nullable app.files.browser.BrowserController Entry) {
        // Bit 0x10 is likewise in no mask; the entry is read only on a titleText click.
        this.mEntry = Entry;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable app.files.browser.LiveDataProvider Item) {
        // Bit 0x20 is in mask 0xa4, so a new item re-evaluates whether it is null and re-reads its
        // LiveData.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable app.files.viewmodel.ViewModeViewModel ViewModel) {
        // Bit 0x40 is in both 0xc1 and 0xc2, so a new view model re-fetches both of its LiveData
        // objects.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot number given to updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewModeLive((androidx.lifecycle.MutableLiveData<app.files.model.ViewMode>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectionLive((androidx.lifecycle.MutableLiveData<app.files.model.SortOrder>) object, fieldId);
            case 2 :
                return onChangeItemProgressHidden((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewModeLive(androidx.lifecycle.MutableLiveData<app.files.model.ViewMode> ViewModelViewModeLive, int fieldId) {
        // Only fieldId 0 marks a change; every other id returns false without touching the flags,
        // in this handler and the two below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectionLive(androidx.lifecycle.MutableLiveData<app.files.model.SortOrder> ViewModelSelectionLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemProgressHidden(androidx.lifecycle.LiveData<java.lang.Boolean> ItemProgressHidden, int fieldId) {
        // A change in the item's Boolean LiveData sets 0x4, which meets only the 0xa4 mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step lets a change during this pass set
            // new bits and schedule its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.files.browser.LiveDataProvider item = mItem;
        app.files.viewmodel.ViewModeViewModel viewModel = mViewModel;
        boolean itemIsNull = false;
        // Starts true, so the indicator defaults to hidden; it is reassigned whenever mask 0xa4 is
        // set.
        boolean itemNullOrProgressHidden = true;
        androidx.lifecycle.LiveData<app.files.model.ViewMode> viewModelViewModeLive = null;
        app.files.model.ViewMode viewModelViewModeLiveValue = null;
        androidx.lifecycle.LiveData<app.files.model.SortOrder> viewModelSelectionLive = null;
        app.files.model.SortOrder viewModelSelectionLiveValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> itemProgressHidden = null;
        boolean itemProgressHiddenBoolean = false;
        int progressIndicatorVisibility = 0;

        // 0xa4 is 0x80 invalidate, 0x20 item and 0x4 the item's LiveData.
        if ((dirtyFlags & 0xa4L) != 0) {

                itemIsNull = (item) == (null);
            if((dirtyFlags & 0xa4L) != 0) {
                if(itemIsNull) {
                        // 0x800 marks a null item and 0x400 a present one; only 0x400 is tested
                        // later, to decide whether the item's LiveData is read.
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // 0xc3 covers 0x80, 0x40 view model, 0x2 selection and 0x1 view mode. The two inner masks
        // split it, so a selection change alone, 0x2, reads only the selection.
        if ((dirtyFlags & 0xc3L) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        viewModelViewModeLive = viewModel.getViewModeLive();
                    }
                // Runs even with a null LiveData, so slot 0 always follows the current view model.
                updateLiveDataRegistration(0, viewModelViewModeLive);


                if (viewModelViewModeLive != null) {
                    viewModelViewModeLiveValue = viewModelViewModeLive.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        viewModelSelectionLive = viewModel.getSelectionLive();
                    }
                updateLiveDataRegistration(1, viewModelSelectionLive);


                if (viewModelSelectionLive != null) {
                    viewModelSelectionLiveValue = viewModelSelectionLive.getValue();
                }
            }
        }
        // This bit is set only when the 0xa4 block saw a non-null item, so with a null item the
        // LiveData is neither fetched nor re-registered here.
        if ((dirtyFlags & 0x400L) != 0) {

                if (item != null) {
                    itemProgressHidden = item.getLiveData();
                }
            updateLiveDataRegistration(2, itemProgressHidden);


                // A null LiveData or a null value unboxes to false.
                itemProgressHiddenBoolean = ViewDataBinding.safeUnbox((itemProgressHidden != null) ? itemProgressHidden.getValue() : null);
        }

        if ((dirtyFlags & 0xa4L) != 0) {

                // without an item the progress indicator stays hidden
                itemNullOrProgressHidden = ((itemIsNull) ? (true) : (itemProgressHiddenBoolean));
            if((dirtyFlags & 0xa4L) != 0) {
                if(itemNullOrProgressHidden) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // Example: an item whose LiveData holds true gives true and GONE; holding false or
                // null gives false and VISIBLE.
                progressIndicatorVisibility = ((itemNullOrProgressHidden) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            // This uses the same 0xa4 mask as the computation, so the value applied is always the
            // one just computed.
            this.progressIndicator.setVisibility(progressIndicatorVisibility);
        }
        // Runs only after invalidateAll; it attaches the three listeners and resets swipeRefresh
        // to not refreshing.
        if ((dirtyFlags & 0x80L) != 0) {

            this.titleText.setOnClickListener(mCallback3);
            this.clearButton.setOnClickListener(mCallback2);
            this.footer.setOnClickListener(mCallback1);
            this.swipeRefresh.setRefreshing(false);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Receives null when there is no view model or no current value. It runs only when
            // 0xc1 is set, so a selection-only change leaves the icon alone.
            app.files.viewmodel.ViewModeViewModel.setToggleIcon(this.clearButton, viewModelViewModeLiveValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The selection value, possibly null, goes to the sort label helper for emptyText,
            // which runs only under 0xc2.
            app.files.viewmodel.FileListViewModel.setSortLabel(this.emptyText, viewModelSelectionLiveValue);
        }
    }
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {



        // Ids not listed here are ignored.
        switch(sourceId) {
            case 2: {
                app.files.viewmodel.ViewModeViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                // A clearButton click before the view model is set does nothing; otherwise the
                // clicked view is passed on.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleViewMode(callbackArg_0);
                }
                break;
            }
            case 3: {
                app.files.browser.BrowserController entry = mEntry;
                boolean entryJavaLangObjectNull = false;



                // A titleText click stops the entry only when one has been set.
                entryJavaLangObjectNull = (entry) != (null);
                if (entryJavaLangObjectNull) {



                    entry.stop();
                }
                break;
            }
            case 1: {
                com.talronor.ibard.fragments_v6.more.trash.TrashFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = false;



                // A footer click reaches the fragment only when one has been set, and hands over
                // the clicked view.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.onSortClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
