/*
 * Fills ContainerFragmentBinding for the main activity layout. The four child views are looked up
 * by ID into slots 1 to 4, and the root ConstraintLayout sits in slot 0, which gives an array of
 * 5. There are no variables or bound expressions, so executeBindings only clears the single dirty
 * flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public class MainActivityBindingImpl extends ContainerFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customToolbarLayout, 1);
        sViewsWithIds.put(R.id.navHostFragmentApp, 2);
        sViewsWithIds.put(R.id.opaqueBackgroundView, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }
    private long mDirtyFlags = -1L;

    public MainActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MainActivityBindingImpl(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // The root is handed to the base class as rootLayout, so no separate root field is kept
        // here. A local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[1], (androidx.fragment.app.FragmentContainerView) bindings[2],
                (android.view.View) bindings[3], (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // Clearing the tag removes the marker mapBindings used to locate the root view.
        this.rootLayout.setTag(null);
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
            // The binding is pending only in the initial -1L state and between invalidateAll and
            // the next executeBindings.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
