/*
 * Binds the views of a partner start layout into its base binding. mapBindings fills an eight-slot
 * array, and the two root containers stay in this class. The three included sections in slots 2 to
 * 4 each get their own child binding, passed in along with their header texts from slots 5 to 7.
 * The fragment variable is only stored, and executeBindings just clears the dirty word, so this
 * binding has no expressions to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.partner_panel.start.EvreLioStartFragment;

public class EvreLioStartBinding extends PartnerStartFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // View ids map to array slots 2 to 7; slots 0 and 1 are the tagged root views that the
        // constructor reads directly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.manage, 2);
        sViewsWithIds.put(R.id.diskUsage, 3);
        sViewsWithIds.put(R.id.backup, 4);
        sViewsWithIds.put(R.id.manageHeaderTV, 5);
        sViewsWithIds.put(R.id.diskUsageHeaderTV, 6);
        sViewsWithIds.put(R.id.backupHeaderTV, 7);
    }

    // views
    @NonNull
    private final FrameLayout rootFrame3;
    @NonNull
    private final ConstraintLayout rootLayout2;

    public EvreLioStartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 through 7, and 7 is the highest slot in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private EvreLioStartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // included layouts are bound only when present
        super(bindingComponent, root, 0,
                bindings[4] != null ? BackupFragmentBinding.bind((View) bindings[4]) : null,
                (TextView) bindings[7],
                bindings[3] != null ? StorageChartBinding.bind((View) bindings[3]) : null,
                (TextView) bindings[6],
                bindings[2] != null ? IncludeManageSectionBinding.bind((View) bindings[2]) : null,
                (TextView) bindings[5]);
        rootFrame3 = (FrameLayout) bindings[0];
        // Clearing the tags that mapBindings used to locate these views leaves them as ordinary
        // views.
        rootFrame3.setTag(null);
        rootLayout2 = (ConstraintLayout) bindings[1];
        rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFragment(@Nullable EvreLioStartFragment fragment) {
        // No dirty bit is set and no rebind is requested, because no expression in this binding
        // reads the fragment.
        this.mFragment = fragment;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Written under the same lock that invalidateAll uses, so the two never interleave on
            // the flag word.
            mDirtyFlags = 0;
        }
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to super means no observable slots exist, so no change can ever mark this
        // binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the fragment's variable id; any other id returns false, which tells the caller the
        // variable was not consumed.
        if (23 == variableId) {
            setFragment((EvreLioStartFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with all bits set; this assignment replaces them with the
                // single bit 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
