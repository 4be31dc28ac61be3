/*
 * Concrete binding for a selectable row inside a ConstraintLayout root, with a check box, an icon,
 * an avatar and a title. It looks up the four views by id, passes them to ImageCheckItemBinding
 * and binds nothing else. Its dirty flag only records whether a pass is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.ViewIds;

public class ItemPersonUsersAndGroupsGroupSelectionBinding extends ImageCheckItemBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray sparseIds;

  static {
    // Each id's number is its slot in the mapBindings array; the constructor reads the check box
    // from slot 1, itemIcon from 2, avatar from 3 and the title from 4.
    sparseIds = new SparseIntArray();
    sparseIds.put(ViewIds.itemCheckBox, 1);
    sparseIds.put(ViewIds.itemIcon, 2);
    sparseIds.put(ViewIds.avatar, 3);
    sparseIds.put(ViewIds.itemTitle, 4);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public ItemPersonUsersAndGroupsGroupSelectionBinding(DataBindingComponent bindingComponent, View root) {
    // 5 slots: the root in slot 0 plus the four ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, sparseIds));
  }

  private ItemPersonUsersAndGroupsGroupSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (CheckBox) bindings[1]
    );
    // The root is kept in this private field because it is not passed to the superclass.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Setting any non-zero bit is enough here, since executeBindings only clears the flag.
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
    // Accepts any id without storing anything, since the layout binds no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole pass; hasPendingBindings then returns false until
      // invalidateAll is called again.
      this.dirtyFlags = 0;
    }
  }
}
