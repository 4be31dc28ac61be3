/*
 * Maps an inflated login form into LabeledInputBinding's fields. Six children found by id, plus
 * the root, go into a seven-slot array. The private constructor passes the six children up in the
 * superclass's parameter order while keeping the root ConstraintLayout here. No variables are
 * bound; the dirty flag only marks a pass as pending until executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class LoginFormBinding extends LabeledInputBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Slot numbers for the six children; slot 0 is the root, hence the 7 passed to mapBindings.
     */
    static
    {
        sViewsWithIds.put(ViewIds.titleText,1);
        sViewsWithIds.put(ViewIds.inputLabel,2);
        sViewsWithIds.put(ViewIds.labeledInputLayout,3);
        sViewsWithIds.put(ViewIds.firstInput,4);
        sViewsWithIds.put(ViewIds.statusText,5);
        sViewsWithIds.put(ViewIds.footerText,6);
    }
    // views
    @NonNull
    private final ConstraintLayout root;

    public LoginFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LoginFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are reordered from slot order: footerText (slot 6) is first and titleText
        // (slot 1) is last. The middle order is labeledInputLayout (3), inputLabel (2), firstInput
        // (4), statusText (5).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
        );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's mapping tag is cleared once the root is stored.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit for the one pending pass.
                dirtyFlags = 0x1l;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Answers true for any id without storing it.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; there is nothing to write into views.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
