/*
 * Binds the file-selection toolbar. An eleven-slot array from mapBindings holds the root
 * ConstraintLayout in slot 0 and ten id-mapped views in slots 1 to 10, all handed to
 * ToolbarFilesSelectionBinding. No variables or expressions are bound, so the dirty flags only
 * record whether the first binding pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public class ToolbarSelectionBinding extends ToolbarFilesSelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must agree with the indexes read in the constructor; a view mapped to
        // the wrong slot would be cast to the wrong type there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarCloseIV, 1);
        sViewsWithIds.put(R.id.toolbarTitleTV2, 2);
        sViewsWithIds.put(R.id.selectionCounter, 3);
        sViewsWithIds.put(R.id.rightLayout, 4);
        sViewsWithIds.put(R.id.rightIconsLayout, 5);
        sViewsWithIds.put(R.id.toolbarSelectAllIV, 6);
        sViewsWithIds.put(R.id.toolbarDeleteIV, 7);
        sViewsWithIds.put(R.id.toolbarMoreIV, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
        sViewsWithIds.put(R.id.circle_progressbar, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ToolbarSelectionBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven covers the root in slot 0 plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ToolbarSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order comes from the superclass constructor: the circular progress
        // indicator from slot 10 comes first and the title from slot 2 comes last.
        super(bindingComponent, root, 0
                , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[10]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[2]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root view's tag is cleared in this constructor.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit makes hasPendingBindings report true until executeBindings has run once.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The id and value are ignored and true is returned; nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to apply, a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
