/*
 * Wires a list bottom menu layout: the root ScrollView is slot 0, and the container, found by id,
 * is slot 1. The bottomMenu variable is accepted and stored, but executeBindings writes nothing to
 * the views. Dirty tracking therefore only covers the initial pass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListBottomMenuBindingImpl extends ListBottomMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the container needs an id entry; the root is reached directly as slot 0.
        sViewsWithIds.put(app.resources.ViewIds.bottomMenuContainer, 1);
    }

    public ListBottomMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListBottomMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container comes from slot 1 and the scroll view from slot 0.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ScrollView) bindings[0]
            );
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the initial-pass flag. The bottomMenu bit 0x1 is never set in this class.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (app.resources.BindingVariables.bottomMenu == variableId) {
            // A value of another type fails the cast with ClassCastException.
            setBottomMenu((com.talronor.v6.custom_views.bottom_menu.ListBottomMenu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBottomMenu(@Nullable com.talronor.v6.custom_views.bottom_menu.ListBottomMenu Bottom_menu) {
        // Stores the reference only, with no dirty bit, no property notification and no rebind. No
        // view reads it here.
        this.bottomMenu = Bottom_menu;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind; clearing the flags ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomMenu
        flag 1 (0x2L): null
    flag mapping end*/
}
