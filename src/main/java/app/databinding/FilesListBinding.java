/*
 * Binds the file list screen to a LiveDataProvider and shows the circular progress indicator until
 * the provider's LiveData holds true; with no provider the indicator is hidden. setViewModel and
 * the LiveData observer only set bits in dirtyFlags and request a rebind. executeBindings later
 * copies and clears those bits under the lock, re-registers the observed LiveData and updates the
 * indicator's visibility. The constructor maps nine views from the root, passes them to
 * BaseListBinding and calls invalidateAll, so the first pass runs with everything marked as
 * changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.ibard.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.files.browser.LiveDataProvider;

public class FilesListBinding extends BaseListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids to slots in the array filled by mapBindings. Slots 0 and 1 are not listed
   * here; the constructor reads the root and the progress indicator from them.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ibardFilesRecyclerView, 2);
    sViewsWithIds.put(R.id.fetchErrorView, 3);
    sViewsWithIds.put(R.id.emptyFolderView, 4);
    sViewsWithIds.put(R.id.linearLayout3, 5);
    sViewsWithIds.put(R.id.negativeBtn, 6);
    sViewsWithIds.put(R.id.positiveBtn, 7);
    sViewsWithIds.put(R.id.linearLayout4, 8);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // runtime flag
  private long dirtyFlags = -1L;

  public FilesListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the size of the bindings array, one slot per view index from 0 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FilesListBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field is declared: the LiveData that executeBindings registers at slot 0.
    super(bindingComponent, root, 1
        , (CircularProgressIndicator) bindings[1]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[3]
        , (RecyclerView) bindings[2]
        , (ConstraintLayout) bindings[5]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[6]
        , (Button) bindings[7]
        );
    // Clearing the tag removes the marker mapBindings used to find this view.
    this.progressIndicator.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets bit 0x4, so the first executeBindings treats all inputs as changed.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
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
    // 32 is the only variable id this binding accepts; any other id returns false, telling the
    // caller the variable does not belong to this layout.
    if (32 == variableId) {
      setViewModel((LiveDataProvider) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LiveDataProvider ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 marks the view model as changed. notifyPropertyChanged and requestRebind then
      // schedule executeBindings.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the LiveData registered in executeBindings; changes reported for any
        // other slot are ignored.
        return onLiveDataChanged((LiveData) object, fieldId);
    }
    return false;
  }
  private boolean onLiveDataChanged(LiveData LiveData, int fieldId) {
    switch (fieldId) {
      // A field id of 0 means the LiveData's value itself changed. Returning true makes the
      // framework schedule a rebind.
      case 0: {
        synchronized (this) {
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
      // The bits are copied and cleared inside the lock, so a change that arrives during the pass
      // sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean listNull = false;
    LiveDataProvider viewModel = this.viewModel;
    boolean viewModelLoaded = false;

    // 0x7 covers all three triggers: LiveData change, view model change and full invalidation.
    if ((dirtyFlags & 0x7L) != 0) {
          listNull = (viewModel) == (null);
      if ((dirtyFlags & 0x7L) != 0) {
        if (listNull) {
                dirtyFlags |= 0x40L;
        }
        else {
                dirtyFlags |= 0x20L;
        }
      }
    }
    // Bit 0x20 is set above only when a view model exists, so the provider's LiveData is fetched
    // and registered at slot 0 only in that case.
    if ((dirtyFlags & 0x20L) != 0) {
        LiveData viewModelLoadedData = null;
        if (viewModel != null) {
          // read viewModel.getLiveData()
          viewModelLoadedData = viewModel.getLiveData();
        }
        updateLiveDataRegistration(0, viewModelLoadedData);

        // safeUnbox turns a null Boolean into false, so a LiveData that has no value yet keeps the
        // indicator visible.
        viewModelLoaded = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadedData != null ? (Boolean) viewModelLoadedData.getValue() : null);
    }

    // Example: with a view model whose LiveData holds false, hidden is false and the indicator is
    // VISIBLE; once the value becomes true it is GONE; with a null view model it is GONE.
    if ((dirtyFlags & 0x7L) != 0) {
      // the indicator is hidden without a view model or once its flag is set
      boolean hidden = listNull || viewModelLoaded;
      dirtyFlags |= hidden ? 0x10L : 0x8L;
      this.progressIndicator.setVisibility(hidden ? android.view.View.GONE : android.view.View.VISIBLE);
    }
  }
}
