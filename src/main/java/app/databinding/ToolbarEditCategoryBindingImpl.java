/*
 * Concrete data binding for an edit-category toolbar that has no variables. It maps a FrameLayout
 * root, a back ImageView, a title TextView and a ConstraintLayout Barrier into
 * ToolbarEditCategoryBinding. Its binding pass only clears the pending flag that invalidateAll
 * sets.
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

public class ToolbarEditCategoryBindingImpl extends ToolbarEditCategoryBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbarBackIV, 1);
    // A Barrier is a ConstraintLayout helper rather than a drawn view, yet it still takes a slot
    // so the parent can reference it.
    sViewsWithIds.put(R.id.leftIconBarrier, 2);
    sViewsWithIds.put(R.id.toolbarTitleTV, 3);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public ToolbarEditCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ToolbarEditCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent expects a Barrier, an ImageView and a TextView in that order, so slots 2, 1 and 3
    // are passed out of numeric order.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * No expressions are bound, so nothing is written to the views; clearing the flags is what makes
   * hasPendingBindings return false afterwards.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
