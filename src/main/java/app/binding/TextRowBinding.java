/*
 * An InfoRowBinding that locates the four row text views by id and binds nothing to them.
 * setVariable accepts any id and drops the value, no field is observed, and executeBindings only
 * clears the pending flag. Any text must be set directly through the inherited view fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class TextRowBinding extends InfoRowBinding {

    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 4, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put( ResourceIds.infoRowTitleText, 1 );
        sViewsWithIds.put( ResourceIds.infoRowValueText, 2 );
        sViewsWithIds.put( ResourceIds.infoRowSubtitleText, 3 );
        sViewsWithIds.put( ResourceIds.infoRowLabelText, 4 );
    }

    public TextRowBinding(DataBindingComponent bindingComponent, View root ) {
        this(bindingComponent, root, mapBindings( bindingComponent, root, 5, sIncludes, sViewsWithIds ) );
    }

    private TextRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        // The slots reach the superclass as title 1, subtitle 3, value 2 and label 4, which
        // matches its parameter order.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[3],
                (TextView) bindings[2], (TextView) bindings[4] );

        dirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag( root );

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; hasPendingBindings reports true from here until
            // executeBindings clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id, so callers see any variable as accepted even though nothing
        // is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound; only the pending flags are cleared
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
}
