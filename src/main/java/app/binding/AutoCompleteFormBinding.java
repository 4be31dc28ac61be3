/*
 * Binds a form layout rooted in a ConstraintLayout, with a label, a hint, a text field and a
 * drop-down text box inside a text input layout, and hands those views to DropdownFormBinding. The
 * constructor maps the inflated hierarchy into a six-slot array and casts each slot into the base
 * constructor. It then tags the root and requests a first rebind. The layout binds no variables,
 * so the dirty flag only records that a rebind is pending, and executeBindings just clears it.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.ViewIds;

import com.google.android.material.textfield.TextInputLayout;

@SuppressWarnings("all")
@SuppressLint("all")
public class AutoCompleteFormBinding extends DropdownFormBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 is not listed
   * because it holds the root layout.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.hint, 1);
    sViewsWithIds.put(ViewIds.inputLayout, 2);
    sViewsWithIds.put(ViewIds.dropdown, 3);
    sViewsWithIds.put(ViewIds.label, 4);
    sViewsWithIds.put(ViewIds.textField, 5);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, so the binding reads as pending until executeBindings runs;
   * invalidateAll narrows it to the single full-rebind bit 0x1.
   */
  private long mDirtyFlags = -1L;

  public AutoCompleteFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private AutoCompleteFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order must match the id table: textField is slot 5, dropdown 3, inputLayout 2, label 4
    // and hint 1.
    super(bindingComponent, root, 0, (TextView) bindings[5], (AutoCompleteTextView) bindings[3], (TextInputLayout) bindings[2]
      , (TextView) bindings[4]
      , (TextView) bindings[1]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tag the layout placed on the root once mapping has read it; setRootTag then
    // stores this binding on the root view.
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
   * Accepts every variable id as set without storing anything, because the layout declares no
   * variables.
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
