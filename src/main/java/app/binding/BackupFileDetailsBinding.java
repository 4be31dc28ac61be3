/*
 * Binds a bottom menu of ten clickable layouts inside a scroll view to a
 * BackupFileDetailsBottomMenu. The constructor maps the inflated views and builds one
 * ItemClickListener per layout, each with its own id. It then marks everything dirty, so the first
 * executeBindings attaches all ten listeners. A click comes back through onItemClicked with that
 * id and goes to the menu's onActionClicked along with the clicked view. The menu is read from the
 * field at click time, so setMenu only stores it and schedules a rebind; no view is rewritten for
 * it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.listeners.ItemClickListener;
import app.resources.BindingVariables;

import com.talronor.v6.custom_views.bottom_menu.BackupFileDetailsBottomMenu;

public class BackupFileDetailsBinding extends BackupFileDetailsBottomMenuBinding implements ItemClickListener.ItemClickCallback {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // With no included layouts and no id table, mapBindings finds every view by its binding tag
    // alone.
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Dirty bits: setMenu sets 0x1 and invalidateAll sets 0x2. executeBindings works from a snapshot
   * of them and resets the field to zero.
   */
  private long dirtyFlags = -1;

  private final View.OnClickListener mCallback15;
  private final View.OnClickListener mCallback17;
  private final View.OnClickListener mCallback24;
  private final View.OnClickListener mCallback18;
  private final View.OnClickListener mCallback16;
  private final View.OnClickListener mCallback21;
  private final View.OnClickListener mCallback20;
  private final View.OnClickListener mCallback22;
  private final View.OnClickListener mCallback19;
  private final View.OnClickListener mCallback23;

  public BackupFileDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: index 0 holds the root ScrollView and indices 1 to 10 hold the ten
    // LinearLayouts, which the next constructor casts and passes to the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private BackupFileDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The bindings indices do not follow the field order: layoutAction1 is slot 7 and layoutSpacer
    // is slot 1. Reordering these casts would attach views to the wrong fields.
    super(bindingComponent, root, 0, (LinearLayout) bindings[7], (LinearLayout) bindings[4], (LinearLayout) bindings[6], (LinearLayout) bindings[9], (LinearLayout) bindings[3], (LinearLayout) bindings[5], (LinearLayout) bindings[8], (LinearLayout) bindings[2], (LinearLayout) bindings[1], (LinearLayout) bindings[10], (ScrollView) bindings[0]);
    // Each view's tag is cleared once mapping has used it. setRootTag then associates the root
    // view with this binding.
    this.layoutAction1.setTag(null);
    this.layoutAction2.setTag(null);
    this.layoutAction3.setTag(null);
    this.layoutAction4.setTag(null);
    this.layoutContent.setTag(null);
    this.layoutHeader.setTag(null);
    this.layoutFooter.setTag(null);
    this.layoutDivider.setTag(null);
    this.layoutSpacer.setTag(null);
    this.layoutExtra.setTag(null);
    this.scrollRoot.setTag(null);
    setRootTag(root);
    // listeners
    mCallback15 = new ItemClickListener(this, 8);
    // Each listener carries the id that onItemClicked receives, and the ids differ from the field
    // suffixes; for example mCallback15 reports 8 and mCallback19 reports 1.
    mCallback17 = new ItemClickListener(this, 9);
    mCallback24 = new ItemClickListener(this, 6);
    mCallback18 = new ItemClickListener(this, 7);
    mCallback16 = new ItemClickListener(this, 4);
    mCallback21 = new ItemClickListener(this, 5);
    mCallback20 = new ItemClickListener(this, 2);
    mCallback22 = new ItemClickListener(this, 3);
    mCallback19 = new ItemClickListener(this, 1);
    mCallback23 = new ItemClickListener(this, 10);
    // Without this first invalidation no listener would be attached, because executeBindings sets
    // them only when bit 0x2 is dirty.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs: a full invalidation replaces any pending bits with 0x2,
      // which already covers every binding in this class.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit reports a pending rebind, including a lone 0x1 left by setMenu.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the menu variable id is accepted. Any other id returns false and leaves the binding
    // unchanged.
    if (BindingVariables.menu == variableId) {
      setMenu((BackupFileDetailsBottomMenu) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMenu(@Nullable BackupFileDetailsBottomMenu menu) {
    this.menu = menu;
    synchronized(this) {
      // executeBindings never tests bit 0x1, so a new menu rewrites no view; the listeners pick it
      // up on the next click.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.menu);
    super.requestRebind();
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // The snapshot and reset happen together under the lock, so bits set by another thread
      // during the pass stay for the next pass instead of being lost.
      this.dirtyFlags = 0;
    }
    // Listeners are attached only on a full invalidation. They are final and never change, so one
    // attachment per invalidation suffices.
    if ((dirtyFlags & 0x2L) != 0) {
                  this.layoutAction1.setOnClickListener(mCallback18);
                  this.layoutAction2.setOnClickListener(mCallback16);
                  this.layoutAction3.setOnClickListener(mCallback24);
                  this.layoutAction4.setOnClickListener(mCallback17);
                  this.layoutContent.setOnClickListener(mCallback22);
                  this.layoutHeader.setOnClickListener(mCallback21);
                  this.layoutFooter.setOnClickListener(mCallback15);
                  this.layoutDivider.setOnClickListener(mCallback20);
                  this.layoutSpacer.setOnClickListener(mCallback19);
                  this.layoutExtra.setOnClickListener(mCallback23);
    }
  }

  @Override
  public final void onItemClicked(int id, View view) {
    // localize variables for thread safety
    // menu != null
    boolean menuJavaLangObjectNull = false;
    // menu
    BackupFileDetailsBottomMenu menu = this.menu;
    // All ten ids take the same path: a null menu makes the click a no-op, otherwise the clicked
    // view goes to onActionClicked. For example, a tap on layoutFooter fires mCallback15, arrives
    // as id 8 and passes the footer view on. The menu must therefore tell the actions apart by the
    // view, not the id.
    switch(id) {
      case 1: {
        menuJavaLangObjectNull = (menu) != (null);
        if (menuJavaLangObjectNull) {
          menu.onActionClicked(view);
        }
        break;
      }
      case 2: {
        menuJavaLangObjectNull = (menu) != (null);
        if (menuJavaLangObjectNull) {
          menu.onActionClicked(view);
        }
        break;
      }
      case 3: {
        menuJavaLangObjectNull = (menu) != (null);
        if (menuJavaLangObjectNull) {
          menu.onActionClicked(view);
        }
        break;
      }
      case 4: {
        menuJavaLangObjectNull = (menu) != (null);
        if (menuJavaLangObjectNull) {
          menu.onActionClicked(view);
        }
        break;
      }
      case 5: {
        menuJavaLangObjectNull = (menu) != (null);
        if (menuJavaLangObjectNull) {
          menu.onActionClicked(view);
        }
        break;
      }
      case 6: {
        menuJavaLangObjectNull = (menu) != (null);
        if (menuJavaLangObjectNull) {
          menu.onActionClicked(view);
        }
        break;
      }
      case 7: {
        menuJavaLangObjectNull = (menu) != (null);
        if (menuJavaLangObjectNull) {
          menu.onActionClicked(view);
        }
        break;
      }
      case 8: {
        menuJavaLangObjectNull = (menu) != (null);
        if (menuJavaLangObjectNull) {
          menu.onActionClicked(view);
        }
        break;
      }
      case 9: {
        menuJavaLangObjectNull = (menu) != (null);
        if (menuJavaLangObjectNull) {
          menu.onActionClicked(view);
        }
        break;
      }
      case 10: {
        menuJavaLangObjectNull = (menu) != (null);
        if (menuJavaLangObjectNull) {
          menu.onActionClicked(view);
        }
        break;
      }
    }
  }
}
