/*
 * Binds the confirm dialog layout by mapping its views into an eight-slot array and handing them
 * to the parent binding. There are no variables or expressions, so the dirty flag only records
 * whether the first bind is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class ConfirmDialogBinding extends LoadingScrollBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // View ids map to slots 2 to 7. The constructor reads slots 0 and 1 as the two
        // ConstraintLayouts.
        sViewsWithIds.put(R.id.membersIL, 2);
        sViewsWithIds.put(R.id.details_circle_progressbar, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.linearLayout3, 5);
        sViewsWithIds.put(R.id.negativeBtn, 6);
        sViewsWithIds.put(R.id.positiveBtn, 7);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;

    public ConfirmDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ConfirmDialogBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // The view in slot 2 is wrapped with MembersInputBinding.bind. When that view is absent,
        // the parent receives null instead of a binding.
        super(bindingComponent, root, 0
                , (CircularProgressIndicator) bindings[3]
                , (ConstraintLayout) bindings[5]
                , bindings[2] != null ? MembersInputBinding.bind((View) bindings[2]) : null
                , (TextView) bindings[6]
                , (Button) bindings[7]
                , (ScrollView) bindings[4]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets flag 0x1, so hasPendingBindings stays true until the first executeBindings clears
        // it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as set but stores nothing, because this class has no field to
        // hold it.
        return true;
    }

    @Override
    protected void executeBindings() {
        // With nothing to apply, clearing the flags is the whole bind. After that,
        // hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
