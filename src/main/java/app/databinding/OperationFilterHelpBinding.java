/*
 * Binds a help layout of three header and text pairs inside a root ConstraintLayout, passing the
 * six TextViews to the superclass. The layout declares no variables and observes no fields, so the
 * binding only tracks whether a pass is pending and clears that flag when the pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public class OperationFilterHelpBinding extends FragmentRetentionDetailsBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Each header sits on an odd index with its text on the next even index; index 0 is the
        // root, so mapBindings gets 7 slots.
        viewIds.put(R.id.filterHeader, 1);
        viewIds.put(R.id.filter, 2);
        viewIds.put(R.id.performedOperationHeader, 3);
        viewIds.put(R.id.performedOperation, 4);
        viewIds.put(R.id.useWhenHeader, 5);
        viewIds.put(R.id.useWhen, 6);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public OperationFilterHelpBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                includedLayouts, viewIds));
    }

    private OperationFilterHelpBinding(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // The superclass takes each text before its header, for example index 2 before index 1, so
        // reordering viewIds means updating these casts.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1],
                (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[6],
                (TextView) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any variable id is reported as set, yet nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound in this layout; only the pending state is cleared
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
