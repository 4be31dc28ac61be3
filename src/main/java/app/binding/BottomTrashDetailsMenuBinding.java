/*
 * Binds a four-row trash-details menu so that a tap on any row is passed to the
 * BottomTrashDetailsMenu held in trashMenu. The constructor maps the views, clears their binding
 * tags and creates four ItemClickListeners with source ids 1 to 4. It then invalidates, so
 * executeBindings attaches the listeners on the first rebind. Setting the menu later only replaces
 * the trashMenu reference. Each click reads that reference at tap time, and a null menu makes the
 * tap a no-op.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.BindingVariables;

import com.talronor.v6.custom_views.bottom_menu.BottomTrashDetailsMenu;

public class BottomTrashDetailsMenuBinding extends TrashDetailsMenuBindingBase implements app.listeners.ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no ID map, every view is found through its binding tag: root in slot 0 and the four
     * rows in slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback10;

    public BottomTrashDetailsMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BottomTrashDetailsMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are not in row order: firstRow takes slot 4, secondRow slot 1, thirdRow slot 2
        // and fourthRow slot 3. Reordering these arguments would attach listeners to the wrong
        // views.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.firstRow.setTag(null);
        this.secondRow.setTag(null);
        this.thirdRow.setTag(null);
        this.fourthRow.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new app.listeners.ItemClickListener(this, 4);
        mCallback13 = new app.listeners.ItemClickListener(this, 2);
        mCallback12 = new app.listeners.ItemClickListener(this, 3);
        mCallback10 = new app.listeners.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting exactly 0x2 replaces any pending menu bit. 0x2 is the only bit that
                // leads executeBindings to set click listeners.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.menu == variableId) {
            setTrashMenu((com.talronor.v6.custom_views.bottom_menu.BottomTrashDetailsMenu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTrashMenu(BottomTrashDetailsMenu menu) {
        this.trashMenu = menu;
        synchronized(this) {
            // The 0x1 bit and the rebind request change no view, because executeBindings only acts
            // on 0x2. The new trashMenu is seen at the next tap.
            mDirtyFlags |= 0x1L;
        }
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are set only on a full invalidation. For example, after the constructor runs,
        // the flags hold 0x2, so the first pass attaches all four; a later setTrashMenu leaves
        // only 0x1 and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.firstRow.setOnClickListener(mCallback11);
            this.secondRow.setOnClickListener(mCallback10);
            this.thirdRow.setOnClickListener(mCallback13);
            this.fourthRow.setOnClickListener(mCallback12);
        }
    }
    // callback impls
    @Override
    public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // menu != null
        boolean menuJavaLangObjectNull = false;
        // menu
        com.talronor.v6.custom_views.bottom_menu.BottomTrashDetailsMenu menu = null;



        // All four cases make the same call, onMenuItemClicked with the tapped row's view, so the
        // menu must tell rows apart by the view it receives. The sourceId only selects the case.
        switch(sourceId) {
            case 2: {
                // menu != null
                menuJavaLangObjectNull = false;
                // menu
                menu = trashMenu;


                menuJavaLangObjectNull = (menu) != (null);
                if (menuJavaLangObjectNull) {


                    menu.onMenuItemClicked(callbackArg_0);
                }
                break;
            }
            case 3: {
                // menu != null
                menuJavaLangObjectNull = false;
                // menu
                menu = trashMenu;


                menuJavaLangObjectNull = (menu) != (null);
                if (menuJavaLangObjectNull) {


                    menu.onMenuItemClicked(callbackArg_0);
                }
                break;
            }
            case 4: {
                // menu != null
                menuJavaLangObjectNull = false;
                // menu
                menu = trashMenu;


                menuJavaLangObjectNull = (menu) != (null);
                if (menuJavaLangObjectNull) {


                    menu.onMenuItemClicked(callbackArg_0);
                }
                break;
            }
            case 1: {
                // menu != null
                menuJavaLangObjectNull = false;
                // menu
                menu = trashMenu;


                menuJavaLangObjectNull = (menu) != (null);
                if (menuJavaLangObjectNull) {


                    menu.onMenuItemClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
