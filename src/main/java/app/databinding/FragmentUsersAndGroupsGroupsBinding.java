/*
 * Binds the groups list screen to its fragment and view model. It observes the view model's
 * refresh-state and sort-order LiveData, shows or hides the progress indicator, sets the sort icon
 * and label, and routes footer clicks to the fragment. Each input has its own dirty bit: 0x1
 * loading, 0x2 sort order, 0x4 fragment, 0x8 view model and 0x10 full invalidate. Setters and
 * LiveData callbacks set these bits, and executeBindings tests masks over them to redo only the
 * affected views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.files.model.SortOrder;
import app.listeners2.PositionClickListener;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.GroupsFragment;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.GroupsViewModel;
import com.talronor.ibard.fragments_v6.partner_panel.devices.EvreLioDevicesFragment;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class FragmentUsersAndGroupsGroupsBinding extends GroupsFragmentBinding implements PositionClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the list and the empty state are mapped by id. Slots 1 to 4 hold the footer, title,
        // image and progress views passed to the parent.
        sViewsWithIds.put(R.id.listView, 5);
        sViewsWithIds.put(R.id.emptyState, 6);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback2;

    public FragmentUsersAndGroupsGroupsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentUsersAndGroupsGroupsBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1, which executeBindings fills
        // with the loading and sort-order LiveData.
        super(bindingComponent, root, 2
                , (CircularProgressIndicator) bindings[4]
                , (LinearLayout) bindings[6]
                , (ListView) bindings[5]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
        );
        this.progressIndicator.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addImage.setTag(null);
        this.footerLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Wraps this binding, as the click callback, with id 1. It is attached to the footer when
        // bit 0x10 is processed.
        mCallback2 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is bit 0x10, which belongs to no observed input. Every mask in executeBindings
            // includes it, so a full invalidate recomputes all views and reinstalls the footer
            // listener.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registration slots: 0 is the loading LiveData and 1 the sort
        // order. A change reported for any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelSortOrder((MutableLiveData<SortOrder>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        // Only fieldId 0 marks bit 0x1. Other ids return false and leave the binding clean.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSortOrder(MutableLiveData<SortOrder> ViewModelSortOrder, int fieldId) {
        // Follows the same rule as the loading handler, but marks bit 0x2, so only the sort icon
        // and label are redone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View clickedView) {
        // The fragment is read when the click happens, so one set after construction is still
        // used. With no fragment set, the click does nothing, and the position is ignored.
        GroupsFragment fragment = mFragment;
        if (fragment != null) {
            fragment.onSortClick(clickedView);
        }
    }

    @Override
    public void setFragment(@Nullable GroupsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // Bit 0x4 is in none of the masks that executeBindings tests, because only the click
            // callback reads the fragment.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable GroupsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is in both the 0x19 and 0x1a masks. A new view model therefore re-registers
            // both LiveData and refreshes every bound view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 23 is the fragment and 42 the view model, the same ids passed to
        // notifyPropertyChanged. Any other id returns false.
        if (23 == variableId) {
            setFragment((GroupsFragment) variable);
            return true;
        }
        if (42 == variableId) {
            setViewModel((GroupsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupsViewModel viewModel = mViewModel;
        int progressIndicatorVisibility = View.VISIBLE;
        SortOrder viewModelSortOrderGetValue = null;

        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Boolean> viewModelLoading = (viewModel != null) ? viewModel.getRefreshState() : null;
                // Points observer slot 0 at the current refresh-state LiveData, so its changes
                // come back through onFieldChange with local id 0.
                updateLiveDataRegistration(0, viewModelLoading);

                // safeUnbox turns a missing view model, LiveData or value into false, which leaves
                // the indicator VISIBLE.
                boolean viewModelLoadingGetValue = safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelLoadingGetValue) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // the progress indicator is hidden while the view model is loading
                if (viewModelLoadingGetValue) {
                    progressIndicatorVisibility = View.GONE;
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<SortOrder> viewModelSortOrder = (viewModel != null) ? viewModel.getSortOrder() : null;
                // Slot 1 follows the sort-order LiveData. With no view model or no value, the sort
                // helpers receive null.
                updateLiveDataRegistration(1, viewModelSortOrder);

                if (viewModelSortOrder != null) {
                    viewModelSortOrderGetValue = viewModelSortOrder.getValue();
                }
            }
        }
        // Example: a loading change sets 0x1. 0x1 & 0x19 is non-zero but 0x1 & 0x1a is zero, so
        // only the progress indicator is touched.
        if ((dirtyFlags & 0x19L) != 0) {
            this.progressIndicator.setVisibility(progressIndicatorVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            EvreLioDevicesFragment.setSortIcon(this.addImage, viewModelSortOrderGetValue);
            EvreLioDevicesFragment.setSortLabel(this.titleText, viewModelSortOrderGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.footerLayout.setOnClickListener(mCallback2);
        }
    }

}
