/*
 * Binds a list item layout whose views have no binding expressions and no variables, so its main
 * work is to locate the views and hand them to FileVersionItemBinding. The dirty-flag methods meet
 * what ViewDataBinding expects: invalidateAll sets the single flag and executeBindings just clears
 * it, leaving every view as the layout defines it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public class FileListItemBindingImpl extends FileVersionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Seven views are found by ID into slots 1 to 7, and slot 0 is the root, so the array
        // passed up has size 8.
        sViewsWithIds.put(R.id.separator, 1);
        sViewsWithIds.put(R.id.titleTV, 2);
        sViewsWithIds.put(R.id.emailTV, 3);
        sViewsWithIds.put(R.id.dotTV, 4);
        sViewsWithIds.put(R.id.sizeTV, 5);
        sViewsWithIds.put(R.id.dateTV, 6);
        sViewsWithIds.put(R.id.moreBtn, 7);
    }
    private long mDirtyFlags = -1L;

    private final ConstraintLayout mRoot;

    public FileListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FileListItemBindingImpl(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // A local field count of 0 is passed because nothing in this layout is observed.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[7], (android.view.View) bindings[1],
                (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[2]
        );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the marker mapBindings used to find it.
        this.mRoot.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no LiveData or observable registrations, so no change ever arrives here to
        // mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all that is needed for hasPendingBindings to report false after
            // the first pass.
            mDirtyFlags = 0;
        }
    }
}
