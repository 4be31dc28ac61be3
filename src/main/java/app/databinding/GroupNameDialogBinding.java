/*
 * Holds the views of a form-style dialog with no bound data: the constructor hands the mapped
 * views to the parent, and executeBindings only clears the dirty flags. setVariable reports true
 * for any id while storing nothing, and onFieldChange declines every change.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public class GroupNameDialogBinding extends FormScreenBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // All ten IDs here have no expressions; slots 0 and 1, absent from this map, are the root and
    // the inner container, whose tags the constructor clears.
    sViewsWithIds.put(R.id.membersIL, 2);
    sViewsWithIds.put(R.id.scrollView, 3);
    sViewsWithIds.put(R.id.accountDataTV, 4);
    sViewsWithIds.put(R.id.nameIL, 5);
    sViewsWithIds.put(R.id.nameET, 6);
    sViewsWithIds.put(R.id.membersLabelTV, 7);
    sViewsWithIds.put(R.id.buttonsLayout, 8);
    sViewsWithIds.put(R.id.negativeBtn, 9);
    sViewsWithIds.put(R.id.positiveBtn, 10);
    sViewsWithIds.put(R.id.details_circle_progressbar, 11);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

  public GroupNameDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 slots cover indexes 0 to 11.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private GroupNameDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is an included layout: when present it is wrapped by MembersInputBinding.bind,
    // otherwise null goes to the parent.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[4]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
      , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[11]
      , bindings[2] != null ? MembersInputBinding.bind((android.view.View) bindings[2]) : null
      , (android.widget.TextView) bindings[7]
      , (com.google.android.material.textfield.TextInputEditText) bindings[6]
      , (com.google.android.material.textfield.TextInputLayout) bindings[5]
      , (android.widget.TextView) bindings[9]
      , (android.widget.Button) bindings[10]
      , (android.widget.ScrollView) bindings[3]
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.containerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The only flag; executeBindings has nothing to refresh for it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags == 0)
          return false;
    }
    return true;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Any id, known or not, returns true and nothing is kept.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flags is all a pass does, which makes hasPendingBindings false afterwards.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
