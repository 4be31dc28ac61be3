/*
 * Binds a toolbar layout with a back icon, a title and a confirm icon, but no data variables, so
 * binding only maintains the dirty flag. All three views are looked up by id and handed to the
 * superclass. The constructor clears the root's tag and calls invalidateAll; executeBindings then
 * just resets the flags without touching any view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public class ToolbarConfirmBinding extends app.databinding.ToolbarEditContoursBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to indices 1 to 3, and index 0 is the root.
        sViewsWithIds.put(R.id.toolbarBackIV, 1);
        sViewsWithIds.put(R.id.toolbarTitleTV, 2);
        sViewsWithIds.put(R.id.toolbarConfirmIV, 3);
    }

    // views
    private final android.widget.FrameLayout rootLayout;

    public ToolbarConfirmBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ToolbarConfirmBinding(DataBindingComponent bindingComponent, View _root, Object[] _bindings) {
        // The superclass takes the back icon (slot 1), the confirm icon (slot 3) and the title
        // (slot 2), in that order.
        super(bindingComponent, _root, 0
                , (android.widget.ImageView) _bindings[1]
                , (android.widget.ImageView) _bindings[3]
                , (android.widget.TextView) _bindings[2]
        );
        this.rootLayout = (android.widget.FrameLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x1 stands for a full rebind; hasPendingBindings reports true until
                // executeBindings clears it.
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
        // No variable ids are handled and nothing is stored; the result is true whatever the id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on data, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
