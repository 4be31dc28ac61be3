/*
 * Holds the views of a dialog with a header, a text input inside its layout, a message line and a
 * check icon, all under a ConstraintLayout root. An id table gives each of five resource ids a
 * slot in the bindings array. There are no variables, so binding passes only clear the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.resources.ResourceIdsG;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class DialogEditCategoryBinding extends InputFieldsBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // These ids fill slots 1 to 5 and the root takes slot 0, which is why mapBindings is asked for
    // six entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIdsG.headerText, 1);
    sViewsWithIds.put(ResourceIdsG.inputLayout, 2);
    sViewsWithIds.put(ResourceIdsG.inputField, 3);
    sViewsWithIds.put(ResourceIdsG.messageText, 4);
    sViewsWithIds.put(ResourceIdsG.checkIcon, 5);
  }

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public DialogEditCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogEditCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the views in its own order: check icon (5), input field (3), input
    // layout (2), message (4), header (1).
    super(bindingComponent, root, 0, (TextView) bindings[5], (TextInputEditText) bindings[3], (TextInputLayout) bindings[2], (TextView) bindings[4], (TextView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Only the root's tag is cleared; the five other views are looked up by id.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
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
    // Returns true for any id without storing the value.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to write to the views; the pass only resets the flags, so
      // hasPendingBindings turns false.
      this.dirtyFlags = 0;
    }
  }
}
