/*
 * Binds the text-only layout. The constructor maps a root LinearLayout and one text view, passes
 * the text view to TextOnlyBaseBinding and keeps the root. There are no variables; invalidateAll
 * sets bit 0x1 and executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsG;

public class TextOnlyBinding extends TextOnlyBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1 comes from the title_text ID and slot 0 from the root's binding tag, so mapBindings
     * is asked for two slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // 初始化 VIEW_IDS 数组，用于将视图 ID 映射到相应的 ID
        sViewsWithIds.put(ResourceIdsG.title_text, 0x01);
    }

    /**
     * Every bit is set at first, then 0x1 after the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    // views
    private final LinearLayout mboundView0;

    public TextOnlyBinding(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TextOnlyBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Resets the root's tag to null; the text view, found by ID, is left as is.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and drops the value.
        boolean variableSet = true;
        return variableSet;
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
    public void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings stays true from here until the scheduled executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on data, so this reset is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
