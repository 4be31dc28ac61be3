/*
 * Binds a search toolbar layout that has six views and no data variables: back, clear and filter
 * icons, a filter indicator dot, a search text field and a barrier. Every view is found by id and
 * passed to the superclass, so this class only tracks the dirty flag. invalidateAll sets it during
 * construction, and executeBindings clears it without updating any view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public class ToolbarSearchBindingImpl extends app.databinding.ToolbarSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to indices 1 to 6, and index 0 is the root.
        sViewsWithIds.put(R.id.toolbarBackIV, 1);
        sViewsWithIds.put(R.id.leftIconBarrier, 2);
        sViewsWithIds.put(R.id.toolbarClearIV, 3);
        sViewsWithIds.put(R.id.toolbarFilterButton, 4);
        sViewsWithIds.put(R.id.filterIndicatorDot, 5);
        sViewsWithIds.put(R.id.toolbarSearchEditText, 6);
    }

    // views
    private final android.widget.FrameLayout rootLayout;

    public ToolbarSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 7 slots are the root plus the six views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ToolbarSearchBindingImpl(DataBindingComponent bindingComponent, View _root, Object[] _bindings) {
        // The argument order differs from the index order: dot (5), barrier (2), back (1), clear
        // (3), filter (4), then the search field (6).
        super(bindingComponent, _root, 0
                , (android.view.View) _bindings[5]
                , (androidx.constraintlayout.widget.Barrier) _bindings[2]
                , (android.widget.ImageView) _bindings[1]
                , (android.widget.ImageView) _bindings[3]
                , (android.widget.ImageView) _bindings[4]
                , (android.widget.EditText) _bindings[6]
        );
        this.rootLayout = (android.widget.FrameLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x1 marks a full rebind, keeping hasPendingBindings true until the next
                // pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // There are no variables to set; the method returns true for every id without storing
            // the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on data, so the pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
