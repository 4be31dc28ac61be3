/*
 * Binds a user list selection bottom menu whose layout has three LinearLayout panels, an icon and
 * a title in a ScrollView. One variable, the bottom menu object, drives it. Setting that variable
 * stores it and marks dirty bit 0x1, while invalidateAll marks bit 0x2. executeBindings attaches
 * three click listeners to the panels only when bit 0x2 is set. Each listener is built with this
 * binding as its callback and a source id; onItemClicked reads the current menu at click time, so
 * replacing the menu needs no rewiring.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners.ItemClickListener;
import resources.BR;
import resources.ViewIds;

import com.talronor.v6.custom_views.bottom_menu.UserListSelectionBottomMenu;

@SuppressWarnings("all")
@SuppressLint("all")
public class UserListSelectionMenuBinding extends UserListSelectionBaseBinding implements ItemClickListener.ItemClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Only the icon and title are found by id (slots 4 and 5); slots 1 to 3 hold the panels and slot
   * 0 the ScrollView root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.menuIcon, 4);
    sViewsWithIds.put(ViewIds.menuTitle, 5);
  }

  /**
   * Bit 0x1 means the menu changed and bit 0x2 means a full rebind; -1 marks everything pending
   * until the first execution.
   */
  private long mDirtyFlags = -1L;

  public UserListSelectionMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private UserListSelectionMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (LinearLayout) bindings[1]
      , (LinearLayout) bindings[3]
      , (LinearLayout) bindings[2]
      , (ImageView) bindings[4]
      , (TextView) bindings[5]
      , (ScrollView) bindings[0]
      );
    // Clears the tags that mapping read from the panels and the root before the binding is stored
    // on the root.
    this.leftPanel.setTag(null);
    this.centerPanel.setTag(null);
    this.rightPanel.setTag(null);
    this.scrollContainer.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new ItemClickListener(this, 2);
    mCallback3 = new ItemClickListener(this, 3);
    mCallback1 = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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

  /**
   * Only BR.bottomMenu is accepted; any other id returns false. The cast throws ClassCastException
   * if a non-null value is not a UserListSelectionBottomMenu.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.bottomMenu == variableId) {
      setBottomMenu((UserListSelectionBottomMenu) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBottomMenu(@Nullable UserListSelectionBottomMenu BottomMenu) {
    this.bottomMenu = BottomMenu;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.bottomMenu);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock, so a change made while binding marks a fresh
    // rebind instead of being lost.
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // The left panel gets source id 1, the center panel 3 and the right panel 2; the ids only
    // select a switch case in onItemClicked.
    if ((dirtyFlags & 0x2L) != 0) {
      this.leftPanel.setOnClickListener(mCallback1);
      this.centerPanel.setOnClickListener(mCallback3);
      this.rightPanel.setOnClickListener(mCallback2);
    }
  }
  // Listener Stub Implementations
  private final android.view.View.OnClickListener mCallback2;
  private final android.view.View.OnClickListener mCallback3;
  private final android.view.View.OnClickListener mCallback1;
  // callback impls
  @Override
  public final void onItemClicked(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // bottomMenu
    UserListSelectionBottomMenu BottomMenu = bottomMenu;
    // bottomMenu != null
    boolean BottomMenuJavaLangObjectNull;

    // The menu is read once into a local, so a concurrent setBottomMenu cannot make it null
    // between the check and the call; with no menu set, the click is dropped.
    BottomMenuJavaLangObjectNull = (BottomMenu) != (null);
    if (BottomMenuJavaLangObjectNull) {

      // All three source ids call onMenuItemClick with the clicked view, so only the view passed
      // in differs between panels; an id outside 1 to 3 does nothing.
      switch(sourceId) {
        case 2: {
          BottomMenu.onMenuItemClick(callbackArg_0);
          break;
        }
        case 3: {
          BottomMenu.onMenuItemClick(callbackArg_0);
          break;
        }
        case 1: {
          BottomMenu.onMenuItemClick(callbackArg_0);
          break;
        }
      }
    }
  }

}
