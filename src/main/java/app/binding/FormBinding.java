/*
 * Turns an inflated form layout into a DialogAddAccountBinding. The public constructor collects
 * the root and fourteen id-tagged children into a fifteen-slot array. The private one casts each
 * slot to its widget type and passes them up in the superclass's parameter order, keeping the root
 * ConstraintLayout privately in this class. The dirty flag serves only to report whether a
 * scheduled rebind has run yet.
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

/**
 * Binds the form layout's fourteen views into DialogAddAccountBinding's fields. The layout declares no
 * variables, so binding never sets any view content.
 */
public class FormBinding extends DialogAddAccountBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings. Slot numbers start at 1 because slot 0 holds the root, so
     * fourteen entries need an array of 15.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static
    {
        sViewsWithIds.put(ViewIds.titleText,1);
        sViewsWithIds.put(ViewIds.infoText,2);
        sViewsWithIds.put(ViewIds.firstInputLayout,3);
        sViewsWithIds.put(ViewIds.firstInput,4);
        sViewsWithIds.put(ViewIds.secondInputLayout,5);
        sViewsWithIds.put(ViewIds.secondInput,6);
        sViewsWithIds.put(ViewIds.inputLabel,7);
        sViewsWithIds.put(ViewIds.labeledInputLayout,8);
        sViewsWithIds.put(ViewIds.thirdInput,9);
        sViewsWithIds.put(ViewIds.hintText,10);
        sViewsWithIds.put(ViewIds.noteText,11);
        sViewsWithIds.put(ViewIds.confirmCheckBox,12);
        sViewsWithIds.put(ViewIds.statusText,13);
        sViewsWithIds.put(ViewIds.footerText,14);
    }
    // views
    @NonNull
    private final ConstraintLayout root;

    public FormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 is the highest slot, 14, plus one; adding a view to the table requires
        // raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ: infoText from slot 2 is the first argument and
        // titleText from slot 1 the last. A reordered superclass constructor needs these casts
        // reordered too.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
        );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the mapping tag on the root now that it is held in a field.
        this.root.setTag(null);
        // Links the root view back to this binding for later lookup from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit, set so that the first scheduled pass runs.
                dirtyFlags = 0x1l;
        }
        // Schedules executeBindings rather than running it now.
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
        // Every id is answered with true and nothing is stored.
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
            // Only clears the pending flag; there are no expressions to evaluate.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
