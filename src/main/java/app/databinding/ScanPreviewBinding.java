/*
 * Concrete data binding for a scan preview toolbar. It maps a FrameLayout root and six ImageViews
 * into its ToolbarScansPreviewBinding parent, keeps one bindable ScanPreviewFragment, and installs
 * a click listener on secondImage. Clicks come through PositionClickListener to onItemClick, which
 * calls openCurrentScan on whatever fragment is set at that moment. Bit 0 of mDirtyFlags records a
 * fragment change and bit 1 a full invalidation; only bit 1 leads to view work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.scanner.ScanPreviewFragment;

import app.listeners2.PositionClickListener;

public class ScanPreviewBinding extends ToolbarScansPreviewBinding implements PositionClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 2 to 6 are found by view id; slots 0 and 1 have no entry here and are not looked up by
    // id.
    sViewsWithIds.put(R.id.backButton, 2);
    sViewsWithIds.put(R.id.deleteButton, 3);
    sViewsWithIds.put(R.id.rotateButton, 4);
    sViewsWithIds.put(R.id.editFiltersButton, 5);
    sViewsWithIds.put(R.id.moreButton, 6);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  public ScanPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ScanPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[4]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.secondImage.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 is the flag executeBindings tests before attaching the listener, so each full
        // invalidation reinstalls it.
        mDirtyFlags = 0x2L;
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
        if (23 == variableId) {
            setFragment((ScanPreviewFragment) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable ScanPreviewFragment Fragment) {
    this.fragment = Fragment;
    synchronized(this) {
        // executeBindings never tests bit 0. The click handler reads this.fragment when it runs,
        // so a new fragment takes effect without rebinding the listener.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing the flags under the lock means that bits set by another thread
        // during this pass survive for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
        this.secondImage.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // fragment
    com.talronor.ibard.fragments_v6.scanner.ScanPreviewFragment fragment = this.fragment;
    // fragment != null
    boolean fragmentJavaLangObjectNull = false;

    // A click that arrives while no fragment is set does nothing.
    fragmentJavaLangObjectNull = (fragment) != (null);
    if (fragmentJavaLangObjectNull) {
            fragment.openCurrentScan();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): fragment
      flag 1 (0x2L): null
    flag mapping end*/
}
