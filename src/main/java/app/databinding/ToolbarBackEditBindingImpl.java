/*
 * Binds a toolbar layout whose views carry the IDs toolbarBackIV, leftIconBarrier, toolbarTitleTV
 * and toolbarEditIV, and passes them to ToolbarCategoriesBinding. It declares no variables and no
 * expressions. Beyond the lookup, its only work is the dirty-flag bookkeeping ViewDataBinding
 * requires: invalidateAll sets one flag and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public class ToolbarBackEditBindingImpl extends ToolbarCategoriesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The four IDs map to slots 1 to 4, and slot 0 is the FrameLayout root, so mapBindings is
        // asked for 5 entries.
        sViewsWithIds.put(R.id.toolbarBackIV, 1);
        sViewsWithIds.put(R.id.leftIconBarrier, 2);
        sViewsWithIds.put(R.id.toolbarTitleTV, 3);
        sViewsWithIds.put(R.id.toolbarEditIV, 4);
    }
    private long mDirtyFlags = -1L;

    private final FrameLayout mRoot;

    public ToolbarBackEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ToolbarBackEditBindingImpl(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // The local field count is 0 because nothing is registered for observation, which is also
        // why onFieldChange returns false.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.Barrier) bindings[2], (android.widget.ImageView) bindings[1],
                (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[3]
        );
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag removes the marker that was used to find the root.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // After this reset, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
