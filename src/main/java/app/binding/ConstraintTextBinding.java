/*
 * Binds a ConstraintLayout holding three text views to TextTripleBinding, mapping the hint, label
 * and text field ids into a four-slot array with the root at slot 0. After passing the views up,
 * it clears the root's tag, records the binding on the root and requests a first rebind. With no
 * variables, executeBindings only resets the dirty flag.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.ViewIds;

@SuppressWarnings("all")
@SuppressLint("all")
public class ConstraintTextBinding extends TextTripleBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.hint, 1);
    sViewsWithIds.put(ViewIds.label, 2);
    sViewsWithIds.put(ViewIds.textField, 3);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * -1 sets every bit, so the binding reports pending work until its first execution.
   */
  private long mDirtyFlags = -1L;

  public ConstraintTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ConstraintTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Positions decide the mapping: firstText gets the textField view (slot 3), secondText the
    // label (slot 2) and thirdText the hint (slot 1).
    super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
   * Reports any id as set even though nothing is stored, since the layout has no variables.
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
