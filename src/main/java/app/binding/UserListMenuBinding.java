/*
 * Routes clicks on five action rows of a scrolling user menu to one menu object, while a header
 * icon and header text are found by id and never bound. The constructor maps eight slots, builds
 * five ItemClickListener instances with ids 1 to 5, and marks everything dirty so the first pass
 * attaches them. A click then lands in onItemClicked, which hands the clicked view to the menu's
 * onMenuItemClick when a menu is set. mDirtyFlags is guarded by this binding's lock in every
 * method that touches it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.listeners.ItemClickListener;
import app.resources.BindingVariables;
import app.resources.ViewIds;

public class UserListMenuBinding extends UserListActionMenuBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The header icon and text have no binding expressions, so they are looked up by id into
        // slots 6 and 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.headerIcon, 6);
        sViewsWithIds.put(ViewIds.headerText, 7);
    }

    public UserListMenuBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Eight slots: 0 is the ScrollView root, 1 to 5 are the action rows, and 6 and 7 are the
        // header views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private UserListMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose runtime type differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ScrollView) bindings[0]
        );
        // Only the tagged rows and the root have their binding tags cleared. The header views,
        // found by id, are left as they are.
        this.detailsItem.setTag(null);
        this.deleteItem.setTag(null);
        this.editItem.setTag(null);
        this.suspendItem.setTag(null);
        this.groupItem.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new app.listeners.ItemClickListener(this, 3);
        // Every id leads to the same menu call, so the only per-row information passed on is the
        // clicked view.
        mCallback5 = new app.listeners.ItemClickListener(this, 5);
        mCallback1 = new app.listeners.ItemClickListener(this, 1);
        mCallback2 = new app.listeners.ItemClickListener(this, 2);
        mCallback4 = new app.listeners.ItemClickListener(this, 4);
        // Must come after the listener fields are set, because the pass it schedules attaches
        // them.
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x2, the only bit that changes views. The field's all-ones start
     * value never reaches a pass, because this runs in the constructor.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any bit is set. This includes bit 0x1 left by a menu change,
     * even though that bit alone changes no view.
     */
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
     * No observable fields are registered (the count is 0 in the constructor), so nothing can
     * change here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts only the menu id and returns false otherwise. A value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.menu == variableId) {
            setUserListActionMenu((com.talronor.v6.custom_views.bottom_menu.UserListActionBottomMenu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 and asks for a rebind. A null menu is allowed and turns later clicks into
     * no-ops.
     */
    @Override
    public void setUserListActionMenu(@androidx.annotation.Nullable com.talronor.v6.custom_views.bottom_menu.UserListActionBottomMenu Menu) {
        this.mMenu = Menu;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.menu);
        super.requestRebind();
    }
    /**
     * Flags are copied and cleared under the lock, so bits set during the pass are kept for the
     * next one. For example, flags 0x3 attach the listeners, while flags 0x1 alone leave the views
     * as they are.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached once, on full invalidation from the constructor. Later menu
        // changes need no rebind, since each click reads this.mMenu.
        if ((dirtyFlags & 0x2L) != 0) {
            // detailsItem carries id 3 and deleteItem carries id 5. The pairing only chooses which
            // case runs in onItemClicked, and every case does the same thing.
            this.detailsItem.setOnClickListener(mCallback3);
            this.deleteItem.setOnClickListener(mCallback5);
            this.editItem.setOnClickListener(mCallback1);
            this.suspendItem.setOnClickListener(mCallback2);
            this.groupItem.setOnClickListener(mCallback4);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int sourceId, android.view.View callbackArg_0) {
        // Each case copies mMenu into a local before checking it, so a setter on another thread
        // cannot make it null between the check and the call. Ids outside 1 to 5 match no case,
        // and the click is ignored.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // menu != null
                boolean menuJavaLangObjectNull = false;
                // menu
                com.talronor.v6.custom_views.bottom_menu.UserListActionBottomMenu menu = this.mMenu;



                menuJavaLangObjectNull = (menu) != (null);
                if (menuJavaLangObjectNull) {




                    menu.onMenuItemClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // menu != null
                boolean menuJavaLangObjectNull = false;
                // menu
                com.talronor.v6.custom_views.bottom_menu.UserListActionBottomMenu menu = this.mMenu;



                menuJavaLangObjectNull = (menu) != (null);
                if (menuJavaLangObjectNull) {




                    menu.onMenuItemClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // menu != null
                boolean menuJavaLangObjectNull = false;
                // menu
                com.talronor.v6.custom_views.bottom_menu.UserListActionBottomMenu menu = this.mMenu;



                menuJavaLangObjectNull = (menu) != (null);
                if (menuJavaLangObjectNull) {




                    menu.onMenuItemClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // menu != null
                boolean menuJavaLangObjectNull = false;
                // menu
                com.talronor.v6.custom_views.bottom_menu.UserListActionBottomMenu menu = this.mMenu;



                menuJavaLangObjectNull = (menu) != (null);
                if (menuJavaLangObjectNull) {




                    menu.onMenuItemClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // menu != null
                boolean menuJavaLangObjectNull = false;
                // menu
                com.talronor.v6.custom_views.bottom_menu.UserListActionBottomMenu menu = this.mMenu;



                menuJavaLangObjectNull = (menu) != (null);
                if (menuJavaLangObjectNull) {




                    menu.onMenuItemClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // Listeners
    private final View.OnClickListener mCallback3;
    /**
     * Each listener field is final and assigned once in the constructor.
     */
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback4;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menu
        flag 1 (0x2L): null
    flag mapping end*/
}
