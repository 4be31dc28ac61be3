/*
 * Concrete binding for the checkable card layout. It maps the inflated hierarchy into a six-slot
 * array and passes each slot to CheckableCardBinding, then tags the root and requests a first
 * rebind. The card view itself is the root, so it fills slot 0 and is reused as the card field. No
 * variables are bound, so the dirty flag only tracks whether a rebind is pending.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.ViewIds;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("all")
@SuppressLint("all")
public class CheckableCardItemBinding extends CheckableCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers by view id; 0 is not listed because mapBindings puts the root there.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.itemAvatar, 1);
    sViewsWithIds.put(ViewIds.itemCheckBox, 2);
    sViewsWithIds.put(ViewIds.itemSubtitle, 3);
    sViewsWithIds.put(ViewIds.itemTitle, 4);
    sViewsWithIds.put(ViewIds.itemIcon, 5);
  }

  /**
   * All bits are set at construction, so hasPendingBindings is true until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  public CheckableCardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CheckableCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots map as avatar 1, icon 5, title 4, subtitle 3, card 0 and check box 2, matching the id
    // table above.
    super(bindingComponent, root, 0, (CircleImageView) bindings[1], (ImageView) bindings[5], (TextView) bindings[4], (TextView) bindings[3]
      , (MaterialCardView) bindings[0], (CheckBox) bindings[2]
    );
    // Clears the root's layout tag now that mapping has read it; setRootTag then stores the
    // binding on the root.
    this.card.setTag(null);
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * There is nothing to push into views, so it only clears the flag that invalidateAll set.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
