/*
 * Connects a view tree with a LinearLayout root to a BottomSelectionDetailsMenu. setVariable or
 * setSelectionMenu stores the menu and marks it dirty. executeBindings attaches a click listener
 * to the icon view when a full rebind is pending, and each click comes back through an
 * ItemClickListener to onItemClicked, which hands the clicked view to the menu. dirtyFlags is the
 * state shared by the setters and executeBindings, and it is guarded by synchronizing on this
 * instance.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners.ItemClickListener;
import app.resources.BindingVariables;
import resources.ViewIds;
import com.talronor.v6.custom_views.bottom_menu.BottomSelectionDetailsMenu;

public class BottomSelectionBinding extends SelectionMenuBinding implements ItemClickListener.ItemClickCallback {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray sparseIds;

  static {
    sparseIds = new SparseIntArray();
    // Views with this id fill slot 2 of the array that mapBindings returns; the constructor casts
    // slot 2 to TextView and slot 1 to ImageView.
    sparseIds.put(ViewIds.summaryText, 2);
  }

  @NonNull
  private final LinearLayout root;

  @Nullable
  private final View.OnClickListener listener;

  /**
   * Bit 0x2 means a full rebind (set by invalidateAll) and bit 0x1 means the menu changed; the
   * starting -1 is replaced by 0x2 when the constructor calls invalidateAll.
   */
  private long dirtyFlags = -1;

  public BottomSelectionBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings is asked for 3 slots, which the private constructor casts into the root, the
    // icon and the text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, sparseIds));
  }

  private BottomSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
    );
    this.iconView.setTag(null);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    // listeners
    this.listener = new ItemClickListener(this, 1);
    // Schedules the first binding pass, which is the pass that attaches the icon's click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites any pending bits with 0x2, the only bit that executeBindings acts on.
      dirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Only the menu variable is accepted; any other id returns false, so the caller knows the
    // value was not consumed.
    if (BindingVariables.menu == variableId) {
      setSelectionMenu((BottomSelectionDetailsMenu) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSelectionMenu(@Nullable BottomSelectionDetailsMenu SelectionMenu) {
    this.mSelectionMenu = SelectionMenu;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // The click handler reads mSelectionMenu when the click happens, so a new menu takes effect
    // for clicks even before this rebind runs.
    notifyPropertyChanged(BindingVariables.menu);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing the flags under the lock means bits set during the binding pass
      // remain for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The listener is re-attached only on a full invalidation; a menu change alone (0x1) needs no
    // view update, because onItemClicked reads the field at click time.
    if ((dirtyFlags & 0x2L) != 0) {
      // listeners
      this.iconView.setOnClickListener(this.listener);
    }
  }
  // Listener Stub Implementations

  @Override
  public final void onItemClicked(int bindIndex, android.view.View callbackArg) {
    // localize variables for thread safety
    BottomSelectionDetailsMenu selectionMenu = mSelectionMenu;
    // The field is read once into a local, so the null check and the call see the same menu; when
    // no menu is set the click is ignored.
    if (selectionMenu != null) {
      selectionMenu.onSummaryClicked(callbackArg);
    }
  }
}
