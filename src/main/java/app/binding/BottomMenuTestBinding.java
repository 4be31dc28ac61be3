/*
 * Binds a layout with a menu container and two frames that has no expressions. The binding only
 * exposes the views and stores a BottomExpandableMenuFragment. Nothing is pushed into the views,
 * so the dirty flags serve only to answer hasPendingBindings until the first executeBindings
 * clears them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.BindingVariables;
import app.resources.ViewIds;

import com.talronor.v6.custom_views.bottom_menu.BottomExpandableMenuFragment;

public class BottomMenuTestBinding extends ExpandableMenuBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // All three non-root views are found by ID, in slots 1 to 3. Slot 0 is the root
        // ConstraintLayout, whose binding tag is cleared in the constructor.
        sViewsWithIds.put(ViewIds.menuViewContainer, 1);
        sViewsWithIds.put(ViewIds.menuSecondaryFrame, 3);
        sViewsWithIds.put(ViewIds.menuPrimaryFrame, 2);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BottomMenuTestBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BottomMenuTestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (com.talronor.v6.custom_views.bottom_expandable_menu.MenuViewContainer) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 0x2 only keeps hasPendingBindings true until the rebind requested next
                // runs executeBindings.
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
            setMenuFragment((com.talronor.v6.custom_views.bottom_menu.BottomExpandableMenuFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenuFragment(BottomExpandableMenuFragment menu) {
        // Unlike the other menu bindings, this setter sets no dirty bit, sends no property
        // notification and requests no rebind; it just keeps the reference for whatever reads
        // menuFragment.
        menuFragment = menu;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no bound expressions, so binding consists only of clearing the flags,
            // which makes hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
