/*
 * Binds a scrollable menu of nine LinearLayout rows to a FileDetailPreviewBottomMenu. The
 * constructor creates nine ItemClickListener instances numbered 1 to 9, executeBindings attaches
 * them to the rows on a full rebind, and each click returns through onItemClicked, which forwards
 * the clicked view to the menu. setPreviewMenu stores the menu, which is read at click time, while
 * dirtyFlags, guarded by synchronizing on this, tells executeBindings whether a rebind is pending.
 * Every case makes the same call, so the menu can tell which row was clicked only from the view it
 * receives.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners.ItemClickListener;
import app.resources.BindingVariables;
import com.talronor.v6.custom_views.bottom_menu.FileDetailPreviewBottomMenu;

public class FileDetailPreviewBinding extends FileDetailPreviewMenuBinding implements ItemClickListener.ItemClickCallback {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * No views are looked up by id; all ten slots are filled through the layout's binding tags.
   */
  private static final SparseIntArray sparseIds = null;

  /**
   * Each listener's number is the bindIndex it reports to onItemClicked; executeBindings decides
   * which row gets which listener.
   */
  @Nullable
  private final View.OnClickListener listener6;

  @Nullable
  private final View.OnClickListener listener7;

  @Nullable
  private final View.OnClickListener listener4;

  @Nullable
  private final View.OnClickListener listener5;

  @Nullable
  private final View.OnClickListener listener2;

  @Nullable
  private final View.OnClickListener listener3;

  @Nullable
  private final View.OnClickListener listener1;

  @Nullable
  private final View.OnClickListener listener8;

  @Nullable
  private final View.OnClickListener listener9;

  /**
   * Bit 0x2 asks for the listeners to be re-attached and bit 0x1 records a menu change; the
   * constructor's invalidateAll replaces the starting -1 with 0x2.
   */
  private long dirtyFlags = -1;

  public FileDetailPreviewBinding(DataBindingComponent bindingComponent, View root) {
    // 10 slots: the ScrollView in slot 0 and the nine rows in slots 1 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, sparseIds));
  }

  private FileDetailPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[1]
        , (ScrollView) bindings[0]
    );
    this.rowOne.setTag(null);
    this.rowTwo.setTag(null);
    this.rowThree.setTag(null);
    this.rowFour.setTag(null);
    this.rowFive.setTag(null);
    this.rowSix.setTag(null);
    this.rowSeven.setTag(null);
    this.rowEight.setTag(null);
    this.rowNine.setTag(null);
    this.scrollContainer.setTag(null);
    // setRootTag ties this binding to the root view.
    setRootTag(root);
    // listeners
    this.listener6 = new ItemClickListener(this, 6);
    this.listener7 = new ItemClickListener(this, 7);
    this.listener4 = new ItemClickListener(this, 4);
    this.listener5 = new ItemClickListener(this, 5);
    this.listener2 = new ItemClickListener(this, 2);
    this.listener3 = new ItemClickListener(this, 3);
    this.listener1 = new ItemClickListener(this, 1);
    this.listener8 = new ItemClickListener(this, 8);
    this.listener9 = new ItemClickListener(this, 9);
    // The first pass after construction has 0x2 set, so it attaches all nine listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns 0x2, discarding a pending 0x1; executeBindings tests only 0x2.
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
    // Only the menu variable is handled; any other id returns false.
    if (BindingVariables.menu == variableId) {
      setPreviewMenu((FileDetailPreviewBottomMenu) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPreviewMenu(@Nullable FileDetailPreviewBottomMenu PreviewMenu) {
    this.mPreviewMenu = PreviewMenu;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // The row listeners read mPreviewMenu on each click, so a new menu takes effect without
    // re-attaching listeners.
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
      // Taking and clearing the flags inside the lock means a setter running during this pass
      // leaves its bit for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Listeners are attached only on a full invalidation. The pairing decides the bindIndex each
    // row reports: rowOne gets listener8 (index 8) and rowNine gets listener1 (index 1).
    if ((dirtyFlags & 0x2L) != 0) {
      // listeners
      this.rowOne.setOnClickListener(this.listener8);
      this.rowTwo.setOnClickListener(this.listener5);
      this.rowThree.setOnClickListener(this.listener7);
      this.rowFour.setOnClickListener(this.listener9);
      this.rowFive.setOnClickListener(this.listener3);
      this.rowSix.setOnClickListener(this.listener6);
      this.rowSeven.setOnClickListener(this.listener4);
      this.rowEight.setOnClickListener(this.listener2);
      this.rowNine.setOnClickListener(this.listener1);
    }
  }
  // Listener Stub Implementations

  @Override
  public final void onItemClicked(int bindIndex, android.view.View callbackArg) {
    // bindIndex is the number given to the ItemClickListener at construction; cases 1 to 9 all
    // make the same call, and any other index does nothing.
    switch(bindIndex) {
      case 6: {
        // localize variables for thread safety
        boolean mPreviewMenuJavaLangObjectNull = false;
        // A local copy makes the null check and the call use one reference, even if setPreviewMenu
        // runs on another thread in between.
        FileDetailPreviewBottomMenu mPreviewMenu = this.mPreviewMenu;

        mPreviewMenuJavaLangObjectNull = (mPreviewMenu) != (null);
        // With no menu set, the click is dropped without effect.
        if (mPreviewMenuJavaLangObjectNull) {
          mPreviewMenu.onMenuItemClicked(callbackArg);
        }
        break;
      }
      case 7: {
        // localize variables for thread safety
        boolean mPreviewMenuJavaLangObjectNull1 = false;
        // The local from case 6 is scoped to that block, so this unqualified name reads the field
        // this.mPreviewMenu.
        FileDetailPreviewBottomMenu mPreviewMenu1 = mPreviewMenu;

        mPreviewMenuJavaLangObjectNull1 = (mPreviewMenu1) != (null);
        if (mPreviewMenuJavaLangObjectNull1) {
          mPreviewMenu1.onMenuItemClicked(callbackArg);
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        boolean mPreviewMenuJavaLangObjectNull2 = false;
        FileDetailPreviewBottomMenu mPreviewMenu2 = mPreviewMenu;

        mPreviewMenuJavaLangObjectNull2 = (mPreviewMenu2) != (null);
        if (mPreviewMenuJavaLangObjectNull2) {
          mPreviewMenu2.onMenuItemClicked(callbackArg);
        }
        break;
      }
      case 5: {
        // localize variables for thread safety
        boolean mPreviewMenuJavaLangObjectNull3 = false;
        FileDetailPreviewBottomMenu mPreviewMenu3 = mPreviewMenu;

        mPreviewMenuJavaLangObjectNull3 = (mPreviewMenu3) != (null);
        if (mPreviewMenuJavaLangObjectNull3) {
          mPreviewMenu3.onMenuItemClicked(callbackArg);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        boolean mPreviewMenuJavaLangObjectNull4 = false;
        FileDetailPreviewBottomMenu mPreviewMenu4 = mPreviewMenu;

        mPreviewMenuJavaLangObjectNull4 = (mPreviewMenu4) != (null);
        if (mPreviewMenuJavaLangObjectNull4) {
          mPreviewMenu4.onMenuItemClicked(callbackArg);
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        boolean mPreviewMenuJavaLangObjectNull5 = false;
        FileDetailPreviewBottomMenu mPreviewMenu5 = mPreviewMenu;

        mPreviewMenuJavaLangObjectNull5 = (mPreviewMenu5) != (null);
        if (mPreviewMenuJavaLangObjectNull5) {
          mPreviewMenu5.onMenuItemClicked(callbackArg);
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        boolean mPreviewMenuJavaLangObjectNull6 = false;
        FileDetailPreviewBottomMenu mPreviewMenu6 = mPreviewMenu;

        mPreviewMenuJavaLangObjectNull6 = (mPreviewMenu6) != (null);
        if (mPreviewMenuJavaLangObjectNull6) {
          // Clicks on rowNine arrive here through listener1.
          mPreviewMenu6.onMenuItemClicked(callbackArg);
        }
        break;
      }
      case 8: {
        // localize variables for thread safety
        boolean mPreviewMenuJavaLangObjectNull7 = false;
        FileDetailPreviewBottomMenu mPreviewMenu7 = mPreviewMenu;

        mPreviewMenuJavaLangObjectNull7 = (mPreviewMenu7) != (null);
        if (mPreviewMenuJavaLangObjectNull7) {
          // Clicks on rowOne arrive here through listener8.
          mPreviewMenu7.onMenuItemClicked(callbackArg);
        }
        break;
      }
      case 9: {
        // localize variables for thread safety
        boolean mPreviewMenuJavaLangObjectNull8 = false;
        FileDetailPreviewBottomMenu mPreviewMenu8 = mPreviewMenu;

        mPreviewMenuJavaLangObjectNull8 = (mPreviewMenu8) != (null);
        if (mPreviewMenuJavaLangObjectNull8) {
          // Clicks on rowFour arrive here through listener9.
          mPreviewMenu8.onMenuItemClicked(callbackArg);
        }
        break;
      }
    }
  }
}
