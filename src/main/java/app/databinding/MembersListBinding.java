/*
 * Concrete binding for the members list layout that only maps views. mapBindings fills thirteen
 * slots, which are passed to DevicesListBinding. It declares no variables and no expressions, so
 * the dirty-flag cycle only satisfies the runtime: invalidateAll marks bit 0x1, and
 * executeBindings clears the flags without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.ibard.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class MembersListBinding extends DevicesListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each layout id gets its own slot from 1 to 12. Slot 0 is the root, which has no id entry,
    // and that gives the count of 13 used in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.accountDataTV, 1);
    sViewsWithIds.put(R.id.usersRV, 2);
    sViewsWithIds.put(R.id.membersLabelTV, 3);
    sViewsWithIds.put(R.id.groupsCL, 4);
    sViewsWithIds.put(R.id.sortLayout, 5);
    sViewsWithIds.put(R.id.sortModeTV, 6);
    sViewsWithIds.put(R.id.sortIcon, 7);
    sViewsWithIds.put(R.id.listView, 8);
    sViewsWithIds.put(R.id.linearLayout3, 9);
    sViewsWithIds.put(R.id.negativeBtn, 10);
    sViewsWithIds.put(R.id.positiveBtn, 11);
    sViewsWithIds.put(R.id.details_circle_progressbar, 12);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  /**
   * Starts with all bits set, so the binding reads as pending until its first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public MembersListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private MembersListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Slots are cast in the superclass's parameter order, not in index order; for example, slot 12
    // is the second argument. A wrong index here shows up only at run time, either as a
    // ClassCastException or as a different view of the same type.
    super(bindingComponent, root, 0, (TextView) bindings[1], (CircularProgressIndicator) bindings[12], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[9], (RecyclerView) bindings[8], (TextView) bindings[3], (TextView) bindings[10], (Button) bindings[11], (ImageView) bindings[7], (LinearLayout) bindings[5], (TextView) bindings[6], (RecyclerView) bindings[2]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every id without storing the value, since the layout has no variables to
    // receive it.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    // Clears the flags so that hasPendingBindings turns false after one pass. There are no views
    // to update.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
