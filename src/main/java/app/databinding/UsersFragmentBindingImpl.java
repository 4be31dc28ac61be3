/*
 * Concrete binding for the users screen that keeps its views in step with a UsersViewModel and
 * forwards filter and sort clicks to a UsersFragment. Setters and LiveData callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings then snapshots the bits and re-reads only
 * the LiveData whose bits are set, re-observing them in slots 0 and 1. It then updates the
 * progress visibility, the sort icon and the count label. Click listeners are installed on each
 * full invalidation, and they read the fragment only when a click happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users.UsersFragment;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users.UsersViewModel;

import app.listeners2.PositionClickListener;

@SuppressWarnings("unchecked")
public class UsersFragmentBindingImpl extends UsersFragmentBinding implements PositionClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 6, 7 and 8 are found by view id; slots 0 to 5 are not listed here.
    sViewsWithIds.put(R.id.filterDotIV, 6);
    sViewsWithIds.put(R.id.listView, 7);
    sViewsWithIds.put(R.id.emptyState, 8);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  public UsersFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private UsersFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 reserves two observer slots, which updateLiveDataRegistration uses for the finished
    // LiveData (0) and the sort order LiveData (1).
    super(bindingComponent, root, 2
        , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[5]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.FrameLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.progressIndicator.setTag(null);
    this.filterButton.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.badgeIcon.setTag(null);
    this.sortButton.setTag(null);
    this.countLabel.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new PositionClickListener(this, 2);
    mCallback1 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 4 is part of every mask in executeBindings (0x1b, 0x19, 0x1a and 0x10), so a full
        // invalidation re-reads both LiveData values and reinstalls both listeners.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        // Ids 23 and 42 are the ids the two setters pass to notifyPropertyChanged; any other id
        // returns false and leaves both variables untouched.
        if (23 == variableId) {
            setFragment((UsersFragment) variable);
        }
        else if (42 == variableId) {
            setViewModel((UsersViewModel) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable UsersFragment Fragment) {
    this.fragment = Fragment;
    synchronized(this) {
        // Bit 2 is in none of the masks in executeBindings, so setting a new fragment redraws
        // nothing; the listeners read this.fragment when clicked.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable UsersViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        // Bit 3 is in masks 0x19 and 0x1a, so after a new view model is set, the next pass
        // re-reads and re-observes both of its LiveData objects.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(42);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning true tells the base class that a rebind is needed; slots other than 0 and 1 report
    // false.
    switch (localFieldId) {
      case 0 :
        return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onDataChanged((androidx.lifecycle.MutableLiveData<app.files.model.SortOrder>) object, fieldId);
    }
    return false;
  }
  private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
    // Only fieldId 0, the id a LiveData change is reported with, marks bit 0; any other fieldId is
    // ignored.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onDataChanged(androidx.lifecycle.MutableLiveData<app.files.model.SortOrder> ViewModelData, int fieldId) {
    // Follows the same rule as onLoadingChanged but for slot 1, marking bit 1 so that only the
    // sort icon and label are refreshed.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Boolean ViewModelLoadedGetValue = null;
    boolean safeUnboxViewModelLoadedGetValue = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoaded = null;
    int viewModelLoadedViewGONEViewVISIBLE = 0;
    androidx.lifecycle.LiveData<app.files.model.SortOrder> ViewModelSortOrder = null;
    app.files.model.SortOrder ViewModelSortOrderGetValue = null;
    com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users.UsersViewModel viewModel = this.viewModel;

    // 0x1b joins bits 0, 1, 3 and 4, so all LiveData reads are skipped when only the fragment
    // changed. Example: an update in slot 0 sets 0x1, so the 0x19 branch runs, while the 0x1a
    // branch, which needs bit 1, 3 or 4, does not.
    if ((dirtyFlags & 0x1bL) != 0) {

        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getFinishedLiveData()
                    ViewModelLoaded = viewModel.getFinishedLiveData();
                }
                // Registration runs even when viewModel is null, passing null, so an observer left
                // on an earlier view model's LiveData is dropped.
                updateLiveDataRegistration(0, ViewModelLoaded);

                if (ViewModelLoaded != null) {
                    // read viewModel.getFinishedLiveData().getValue()
                    ViewModelLoadedGetValue = ViewModelLoaded.getValue();
                }
                // a missing value counts as false
                safeUnboxViewModelLoadedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelLoadedGetValue);
            if ((dirtyFlags & 0x19L) != 0) {
                if (safeUnboxViewModelLoadedGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // the progress indicator is hidden once the value is true
            viewModelLoadedViewGONEViewVISIBLE = ((safeUnboxViewModelLoadedGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getSortOrder()
                    ViewModelSortOrder = viewModel.getSortOrder();
                }
                updateLiveDataRegistration(1, ViewModelSortOrder);

                // The value stays null when viewModel, its sort LiveData or that LiveData's value
                // is null, and null is then what the two static setters receive.
                if (ViewModelSortOrder != null) {
                    // read viewModel.getSortOrder().getValue()
                    ViewModelSortOrderGetValue = ViewModelSortOrder.getValue();
                }
        }
    }
    if ((dirtyFlags & 0x19L) != 0) {
        this.progressIndicator.setVisibility(viewModelLoadedViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x10L) != 0) {
        // Listeners are attached only when bit 4 is set, and only invalidateAll sets it, so they
        // are installed on the first pass and after each full invalidation.
        this.filterButton.setOnClickListener(mCallback2);
        this.sortButton.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        // Both calls receive the same sort value read above, one applied to badgeIcon and the
        // other to countLabel.
        com.talronor.ibard.fragments_v6.partner_panel.devices.EvreLioDevicesFragment.setSortIcon(this.badgeIcon, ViewModelSortOrderGetValue);
        com.talronor.ibard.fragments_v6.partner_panel.devices.EvreLioDevicesFragment.setSortLabel(this.countLabel, ViewModelSortOrderGetValue);
    }
  }

  @Override
  public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
    // Source 2 is mCallback2 on filterButton and calls onFilterClick; source 1 is mCallback1 on
    // sortButton and passes the clicked view to onSortClick. When no fragment is set, either click
    // does nothing.
    switch(sourceId) {
      case 2: {
        // fragment
        com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users.UsersFragment fragment_z = this.fragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull_z = false;
        // fragment != null
        fragmentJavaLangObjectNull_z = (fragment_z) != (null);
        if (fragmentJavaLangObjectNull_z) {
            fragment_z.onFilterClick();
        }
        break;
      }
      case 1: {
        // fragment
        com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users.UsersFragment fragment_a = this.fragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull_a = false;
        // fragment != null
        fragmentJavaLangObjectNull_a = (fragment_a) != (null);
        if (fragmentJavaLangObjectNull_a) {
            fragment_a.onSortClick(callbackArg_0);
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.getFinishedLiveData()
      flag 1 (0x2L): viewModel.getSortOrder()
      flag 2 (0x4L): fragment
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
      flag 5 (0x20L): viewModel.getFinishedLiveData() is false
      flag 6 (0x40L): viewModel.getFinishedLiveData() is true
    flag mapping end*/
}
