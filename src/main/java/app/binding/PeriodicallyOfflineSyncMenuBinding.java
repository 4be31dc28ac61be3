/*
 * Binds the three rows of a periodic offline-sync menu to click handling. The constructor maps the
 * views into seven slots, creates an ItemClickListener for each row with source ids 1 to 3, and
 * calls invalidateAll. That call makes the first executeBindings attach the listeners. setSyncMenu
 * stores the menu reference and marks a bit that binding ignores. Clicks are routed through
 * onItemClicked, which reads syncMenu at tap time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.BindingVariables;
import app.resources.ViewIds;

import com.talronor.v6.custom_views.bottom_menu.PeriodicallyOfflineSyncBottomMenu;

/**
 * Three-row bottom menu. Every row click goes to onMenuClick with the tapped row, using the menu
 * held in syncMenu at click time.
 */
public class PeriodicallyOfflineSyncMenuBinding extends OfflineSyncMenuBindingBase implements app.listeners.ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The three icons are found by ID in slots 4 to 6. The three rows are found through binding
     * tags in slots 1 to 3, and the constructor clears those tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.offlineSyncFirstRowIcon, 4);
        sViewsWithIds.put(ViewIds.offlineSyncSecondRowIcon, 5);
        sViewsWithIds.put(ViewIds.offlineSyncThirdRowIcon, 6);
    }
    // views
    private final LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;

    public PeriodicallyOfflineSyncMenuBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: root LinearLayout in 0, rows in 1 to 3 and icons in 4 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PeriodicallyOfflineSyncMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each row is passed before its own icon, alternating row and icon for the first, second
        // and third rows. Changing the order would hand rows and icons to the wrong base fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            );
        this.firstRow.setTag(null);
        this.secondRow.setTag(null);
        this.thirdRow.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new app.listeners.ItemClickListener(this, 2);
        mCallback6 = new app.listeners.ItemClickListener(this, 3);
        mCallback4 = new app.listeners.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced with exactly 0x2, which drops any pending 0x1. The rebind
                // requested next attaches the click listeners.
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
            setSyncMenu((com.talronor.v6.custom_views.bottom_menu.PeriodicallyOfflineSyncBottomMenu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSyncMenu(PeriodicallyOfflineSyncBottomMenu menu) {
        this.syncMenu = menu;
        synchronized(this) {
            // The 0x1 bit and the rebind request have no visible effect, because executeBindings
            // tests only 0x2. Clicks pick up the new menu when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.menu);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock so that bits set by a concurrent setter land
        // in the next pass rather than being erased afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation attaches the listeners. For example, right after construction
        // the flags are 0x2 and all three rows get theirs; a later setSyncMenu leaves 0x1 and this
        // block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.firstRow.setOnClickListener(mCallback4);
            this.secondRow.setOnClickListener(mCallback5);
            this.thirdRow.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    @Override
    public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // menu
        com.talronor.v6.custom_views.bottom_menu.PeriodicallyOfflineSyncBottomMenu menu = null;
        // menu != null
        boolean menuJavaLangObjectNull = false;



        // Each case copies syncMenu into a local before the null check, so the check and the call
        // use the same object even if the field is replaced between them.
        switch(sourceId) {
            case 2: {
                // menu
                menu = syncMenu;
                // menu != null
                menuJavaLangObjectNull = false;


                menuJavaLangObjectNull = (menu) != (null);
                if (menuJavaLangObjectNull) {


                    menu.onMenuClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // menu
                menu = syncMenu;
                // menu != null
                menuJavaLangObjectNull = false;


                menuJavaLangObjectNull = (menu) != (null);
                if (menuJavaLangObjectNull) {


                    menu.onMenuClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // menu != null
                menuJavaLangObjectNull = false;
                // menu
                menu = syncMenu;


                menuJavaLangObjectNull = (menu) != (null);
                if (menuJavaLangObjectNull) {


                    menu.onMenuClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
