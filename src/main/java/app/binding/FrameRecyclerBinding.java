/*
 * Binds a FrameLayout that holds a single RecyclerView, passing the list to its base binding. It
 * maps a two-slot array, with the frame root at 0 and the list at 1. It then clears the root's
 * tag, records the binding on the root and requests a first rebind. No variables are bound, so the
 * dirty flag only marks a pending rebind.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import resources.ViewIds;

@SuppressWarnings("all")
@SuppressLint("all")
public class FrameRecyclerBinding extends RecyclerListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.recyclerList, 1);
  }

  /**
   * Root view from slot 0, used here only so its tag can be cleared.
   */
  private final FrameLayout frameContainer;

  /**
   * Starts with all bits set, so work reads as pending until executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  public FrameRecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FrameRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[1]
    );
    this.frameContainer = (FrameLayout) bindings[0];
    this.frameContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Every id is reported as set, with nothing stored.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
