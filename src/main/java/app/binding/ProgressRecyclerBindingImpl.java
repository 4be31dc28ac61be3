package app.binding;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import app.resources.BindingVariables;
import app.resources.ViewIds;

/**
 * Concrete binding of layout fragment_file_activity (base ProgressListBinding), in the shape of the generated bindings: it
 * finds the views by id and keeps the variables; the layout binds no expressions.
 */
public class ProgressRecyclerBindingImpl extends ProgressListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.emptyView, 1);
        sViewsWithIds.put(ViewIds.progresIndicator, 2);
        sViewsWithIds.put(ViewIds.recycler, 3);
    }

    private long mDirtyFlags = -1L;

    public ProgressRecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProgressRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (CircularProgressIndicator) bindings[2], (RecyclerView) bindings[3]);
        ((View) bindings[0]).setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
