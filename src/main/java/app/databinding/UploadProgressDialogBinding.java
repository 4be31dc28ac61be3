/*
 * Binds an upload screen whose root ConstraintLayout holds a toolbar container, a fragment
 * container, and a dialog area with a message, a progress bar and two buttons, and passes each
 * view to the superclass. No variables or observed fields exist, so a binding pass only clears the
 * pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.talronor.ibard.R;

public class UploadProgressDialogBinding extends ExternalFileUploadActivityBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Each id gets a bindings index from 1 to 7 with the root at 0, which is why mapBindings
        // is given 8 slots.
        viewIds.put(R.id.customToolbarLayout, 1);
        viewIds.put(R.id.fragment_container, 2);
        viewIds.put(R.id.dialogContainer, 3);
        viewIds.put(R.id.msgTV, 4);
        viewIds.put(R.id.uploadProgressBar, 5);
        viewIds.put(R.id.dialogPositiveBtn, 6);
        viewIds.put(R.id.cancelBtn, 7);
    }

    private final ConstraintLayout rootLayout8;
    /**
     * All ones until the constructor's invalidateAll sets it to 0x1; only zero versus nonzero is
     * read.
     */
    private long dirtyFlags = -1L;

    public UploadProgressDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8,
                includedLayouts, viewIds));
    }

    private UploadProgressDialogBinding(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // The casts follow the superclass parameter order rather than index order, starting with
        // cancelBtn at index 7. Each cast must match the view type in the layout, or construction
        // fails with a ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[7], (FrameLayout) bindings[1],
               (ConstraintLayout) bindings[3], (TextView) bindings[6],
                (FragmentContainerView) bindings[2], (TextView) bindings[4],
                (ProgressBar) bindings[5]);
        this.rootLayout8 = (ConstraintLayout) bindings[0];
        this.rootLayout8.setTag(null);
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
     * Declares no real variables but still returns true for every id.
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
