/*
 * Binds a list screen so its progress indicator follows a loading LiveData from the view model,
 * and a tap on the empty text calls stop on the refresh handler. setViewModel and
 * setRefreshHandler store their values and mark dirty bits. executeBindings then reads the view
 * model's LiveData, registers it in observable slot 0 and derives the indicator's visibility.
 * Later changes to that LiveData reach onFieldChange, mark bit 0x1 and trigger another pass. Bits:
 * 0x1 LiveData value, 0x2 refresh handler, 0x4 view model, 0x8 full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.files.browser.BrowserController;
import app.files.browser.LiveDataProvider;
import app.listeners.ItemClickListener;
import app.resources.BindingVariables;
import app.resources.ResourceIdsG;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public class SwipeListScreenBinding extends RecyclerLayoutBinding implements ItemClickListener.ItemClickCallback {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 (refresh layout, empty text, progress indicator) are not in this table. They
    // are found by binding tag, which is why the constructor clears their tags.
    sViewsWithIds.put(ResourceIdsG.recyclerView, 4);
    sViewsWithIds.put(ResourceIdsG.errorLayout, 5);
    sViewsWithIds.put(ResourceIdsG.icon, 6);
    sViewsWithIds.put(ResourceIdsG.titleText, 7);
    sViewsWithIds.put(ResourceIdsG.contentLayout, 8);
    sViewsWithIds.put(ResourceIdsG.buttonContainer, 9);
  }

  private final ConstraintLayout rootLayout;

  private final View.OnClickListener mCallback1;

  private long dirtyFlags = -1;

  public SwipeListScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the ConstraintLayout root at 0 and nine views at 1 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private SwipeListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves slot 0 for the loading LiveData.
    super(bindingComponent, root, 1, (CircularProgressIndicator) bindings[3], (LinearLayout) bindings[8], (TextView) bindings[2], (LinearLayout) bindings[5], (RecyclerView) bindings[4], (ImageView) bindings[6], (LinearLayout) bindings[9], (SwipeRefreshLayout) bindings[1], (TextView) bindings[7]);
    this.progressIndicator.setTag(null);
    this.emptyText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.swipeRefresh.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ItemClickListener(this, 1);
    // The first full invalidation attaches the empty-text listener and turns off the refresh
    // spinner.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 8 is 0x8. It lies in the 0xd mask and is also the only bit that reattaches the listener
      // and resets refreshing.
      dirtyFlags =  8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The browser id sets the refresh handler and the viewModel id sets the view model; other ids
    // return false.
    if (BindingVariables.browser == variableId) {
      setRefreshHandler((BrowserController) variable);
    }
    else if (BindingVariables.viewModel == variableId) {
      setViewModel((LiveDataProvider) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRefreshHandler(@Nullable BrowserController refreshHandler) {
    this.refreshHandler = refreshHandler;
    synchronized(this) {
      // Bit 0x2 is outside every mask in executeBindings, so a new handler matters only at the
      // next click, when onItemClicked reads the field.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.browser);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable LiveDataProvider viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x4 makes the next pass fetch the new view model's LiveData and re-register slot 0.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Slot 0 holds the LiveData registered in executeBindings.
      case 0 :
        return onLoadingChanged((androidx.lifecycle.LiveData) object, fieldId);
    }
    return false;
  }

  private boolean onLoadingChanged(androidx.lifecycle.LiveData viewModelLoading, int fieldId) {
    switch (fieldId) {
      // The all-fields id or the loading id marks bit 0x1; any other field id is ignored.
      case BindingVariables.liveData:
      case BindingVariables.loading: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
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
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LiveData viewModelLoading = null;
    boolean viewModelIsNull = false;
    boolean hideProgress = false;
    app.files.browser.LiveDataProvider viewModel = this.viewModel;
    boolean loadingUnboxed = false;
    java.lang.Boolean loadingValue = null;

    if ((dirtyFlags & 0xdL) != 0) {
      // A null view model is remembered so the indicator can be hidden without reading any
      // LiveData.
      viewModelIsNull = ((viewModel) == (null));
      if ((dirtyFlags & 0xdL) != 0) {
        if (viewModelIsNull) {
            // 0x80 records that there is no view model and 0x40 that there is one. Neither is
            // tested below.
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }
    }

    // the loading state is only read while a view model is set
    if ((0xdL & dirtyFlags) != 0) {
        if (viewModel != null) {
          // read viewModel.loading
          viewModelLoading = viewModel.getLiveData();
        }
        // Registering a null LiveData releases the previous one, so a replaced or removed view
        // model stops triggering rebinds.
        updateLiveDataRegistration(0, viewModelLoading);

        if (viewModelLoading != null) {
          // read viewModel.loading.get()
          loadingValue = (java.lang.Boolean) viewModelLoading.getValue();
        }

        // safeUnbox turns a missing or null value into false.
        loadingUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(loadingValue);
    }


    // Worked cases: with no view model, hideProgress is true and the indicator becomes GONE. If
    // the LiveData holds null or false, it is false and the indicator is VISIBLE. A value of true
    // gives GONE.
    if ((0xdL & dirtyFlags) != 0) {

      // without a view model the progress indicator stays hidden
      hideProgress = (viewModelIsNull) ? (true) : (loadingUnboxed);
      if ((dirtyFlags & 0xdL) != 0) {
        if (hideProgress) {
            // 0x20 and 0x10 record which branch was taken; no later test reads them.
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }
    }
    if ((0xdL & dirtyFlags) != 0) {

      this.progressIndicator.setVisibility(((hideProgress) ? (View.GONE) : (View.VISIBLE)));
    }
    // Only a full invalidation reaches here, so setRefreshing(false) runs once per invalidateAll,
    // not on loading changes.
    if ((8L & dirtyFlags) != 0) {

      this.emptyText.setOnClickListener(mCallback1);
      this.swipeRefresh.setRefreshing(false);
    }
  }

  @Override
  public final void onItemClicked(int id, View view) {
    // localize variables for thread safety
    // refreshHandler
    app.files.browser.BrowserController refreshHandler = this.refreshHandler;

    // With no handler the tap does nothing; the id is ignored because this class has a single
    // listener.
    if (refreshHandler != null) {
      refreshHandler.stop();
    }
  }
}
