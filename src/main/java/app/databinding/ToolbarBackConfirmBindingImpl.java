/*
 * Maps a toolbar layout into the ChangeScansOrderToolbarBinding fields: a FrameLayout root holding
 * back and confirm image views and a title text view. The layout declares no variables and
 * observes no data. Once the constructor has located the views, executeBindings only clears the
 * dirty flag and onFieldChange always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public class ToolbarBackConfirmBindingImpl extends ChangeScansOrderToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();
        // These three ids map to indexes 1–3 of the 4-slot array that mapBindings fills, with the
        // root at 0.
        sViewsWithIds.put(R.id.toolbarBackIV, 1);
        sViewsWithIds.put(R.id.toolbarTitleTV, 2);
        sViewsWithIds.put(R.id.toolbarConfirmIV, 3);
    }

    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout mRootLayout;

    public ToolbarBackConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ToolbarBackConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed slots. The casts follow the superclass parameter order (back icon, confirm
        // icon, title), not index order.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        // Only the root carries a binding tag to clear here, because the three views have plain
        // ids.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x1 so hasPendingBindings reports true until the next executeBindings clears
            // it.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
