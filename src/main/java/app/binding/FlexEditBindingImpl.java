package app.binding;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.EditText;
import com.google.android.flexbox.FlexboxLayout;
import android.widget.TextView;

import app.resources.BindingVariables;
import app.resources.ViewIds;

/**
 * Concrete binding of layout view_chip_edit_text (base FlexInputBinding), in the shape of the generated bindings: it
 * finds the views by id and keeps the variables; the layout binds no expressions.
 */
public class FlexEditBindingImpl extends FlexInputBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.root, 1);
        sViewsWithIds.put(ViewIds.flexLayout, 2);
        sViewsWithIds.put(ViewIds.flexText, 3);
        sViewsWithIds.put(ViewIds.flexLabel, 4);
    }

    private long mDirtyFlags = -1L;

    public FlexEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FlexEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (FlexboxLayout) bindings[2], (EditText) bindings[3], (TextView) bindings[4]);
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
