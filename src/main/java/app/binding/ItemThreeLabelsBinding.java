/*
 * Binds a layout of three labels inside a constraint layout root, with no variables and no
 * observed fields. Construction maps the four views, hands the labels to the superclass, and
 * invalidates. executeBindings then only clears the dirty flag, so this class never writes label
 * text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemThreeLabelsBinding extends HeaderBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The three labels are found by resource id at slots 1 to 3; the root at slot 0 is found by its
   * binding tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(app.resources.ResourceIdsG.headerFirstLabel, 1);
    sViewsWithIds.put(app.resources.ResourceIdsG.headerSecondLabel, 2);
    sViewsWithIds.put(app.resources.ResourceIdsG.headerThirdLabel, 3);
  }

  @Nullable
  private final androidx.constraintlayout.widget.ConstraintLayout container;

  private long mDirtyFlags = -1L;

  public ItemThreeLabelsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemThreeLabelsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The labels are passed in reverse slot order, third label first.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Although marked nullable, the root is dereferenced right away, so slot 0 must hold a
    // ConstraintLayout.
    this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough, because executeBindings tests none of them.
        mDirtyFlags = 1L;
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

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
