/*
 * Concrete binding for a RelativeLayout row with one text view. It finds the text by id and passes
 * it to TestItemBinding. No variables are bound, so each binding pass only clears the pending
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.ViewIds;

public class RelativeItemBinding extends TestItemBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray sparseIds;

  static {
    sparseIds = new SparseIntArray();
    // itemText goes to slot 1 of the mapBindings array, the slot the constructor casts to
    // TextView.
    sparseIds.put(ViewIds.itemText, 1);
  }

  @NonNull
  private final RelativeLayout root;

  private long dirtyFlags = -1;

  public RelativeItemBinding(DataBindingComponent bindingComponent, View root) {
    // 2 slots: the root in slot 0 and the text in slot 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, sparseIds));
  }

  private RelativeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
    );
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    // Marks a pass as pending; when that pass runs it changes no views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id without storing the value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Resets the flag, so hasPendingBindings reports false until the next invalidateAll.
      this.dirtyFlags = 0;
    }
  }
}
