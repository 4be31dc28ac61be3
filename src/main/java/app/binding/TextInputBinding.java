/*
 * Binds the text input layout to InputFieldsBinding's fields, with no binding variables. The
 * constructor maps six views, passes five to the base class and keeps the root layout.
 * invalidateAll sets one dirty bit, and executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsG;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class TextInputBinding extends InputFieldsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 come from view IDs and slot 0 from the root's binding tag, giving six slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIdsG.input_icon, 0x01);
        sViewsWithIds.put(ResourceIdsG.inputLayout, 0x02);
        sViewsWithIds.put(ResourceIdsG.inputEdit, 0x03);
        sViewsWithIds.put(ResourceIdsG.input_error, 0x04);
        sViewsWithIds.put(ResourceIdsG.input_title, 0x05);
    }

    /**
     * All bits are set at first; the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    // views
    private final ConstraintLayout mboundView0;

    public TextInputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TextInputBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots go in the base constructor's parameter order: 5, 3, 2, 4, then 1.
        super(bindingComponent,
                root,
                0,
                (TextView) bindings[5],
                (TextInputEditText) bindings[3],
                (TextInputLayout) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the root's tag is reset; the five ID-mapped views keep theirs.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id returns true, and the value is not kept.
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
            // From here until executeBindings runs, hasPendingBindings returns true.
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
            // Nothing is written to views; clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
