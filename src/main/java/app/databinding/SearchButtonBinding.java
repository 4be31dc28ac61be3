/*
 * Binds a toolbar layout whose only data is a job id string, shown as the subtitle text. setJobId
 * stores the value and sets bit 0x1, invalidateAll sets bit 0x2, and executeBindings writes the
 * text when either bit is set. The search button is found by id and only handed to the superclass;
 * no listener is attached to it here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public class SearchButtonBinding extends app.databinding.BackupJobToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 2, the search button, is found by id; indices 0 (the root) and 1 (the subtitle)
        // are found by their tags.
        sViewsWithIds.put(R.id.searchButton, 2);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SearchButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SearchButtonBinding(DataBindingComponent bindingComponent, View _root, Object[] _bindings) {
        // The superclass receives the button from slot 2 and then the subtitle from slot 1.
        super(bindingComponent, _root, 0
                , (android.widget.ImageButton) _bindings[2]
                , (android.widget.TextView) _bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(_root);
        // Sets flag 0x2 so the first pass writes the subtitle even if setJobId is never called; in
        // that case the text is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 36 is recognised, the id setJobId notifies. A value that is not a String throws
        // ClassCastException.
        if (36 == variableId) {
            setJobId((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setJobId(java.lang.String JobId) {
        this.jobId = JobId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the text set below uses a single value.
        java.lang.String jobId = this.jobId;

        // The mask 0x3 covers both bits. After construction the flags are 0x2, and 0x2 & 0x3 =
        // 0x2, so the text is set (to null if no job id exists yet); after setJobId alone the
        // flags are 0x1, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, jobId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): jobId
        flag 1 (0x2L): null
    flag mapping end*/
}
