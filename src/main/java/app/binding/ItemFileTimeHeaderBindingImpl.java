/*
 * Concrete binding for a single-label header whose only view is the root TextView, passed to
 * ItemFileTimeHeaderBinding as its label. It has no variables or observed fields, so
 * executeBindings only clears the dirty flags and a rebind changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemFileTimeHeaderBindingImpl extends ItemFileTimeHeaderBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits are set at construction, and the invalidateAll call in the constructor replaces
     * them with 1.
     */
    private long dirtyFlags = -1L;

    public ItemFileTimeHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot: the root TextView at index 0, which also serves as the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass only clears the flags that hasPendingBindings reports.
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean isVariableSet = true;
        return isVariableSet;
    }

    private ItemFileTimeHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[0]);
        // Clears the binding tag on the label, which is also the root view.
        this.label.setTag((Object)null);
        // Registers this binding on the root view so it can be found from it.
        this.setRootTag(root);
        this.invalidateAll();
    }
}
