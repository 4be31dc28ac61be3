/*
 * Binds the input form layout, which has no variables, by gathering a ConstraintLayout root and
 * five id-mapped views into a six-slot array and handing them to InputFormBinding. After the
 * constructor's invalidateAll, the scheduled executeBindings only clears the flags. From then on,
 * hasPendingBindings returns false until the next invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import resources.ViewIds;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class InputFormBindingImpl extends InputFormBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is reserved for the root, so these five ids fill slots 1 to 5, giving the six
        // slots requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.headerText, 1);
        sViewsWithIds.put(ViewIds.inputLayout, 2);
        sViewsWithIds.put(ViewIds.inputField, 3);
        sViewsWithIds.put(ViewIds.bodyText, 4);
        sViewsWithIds.put(ViewIds.footerText, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public InputFormBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private InputFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass order: slot 1 (headerText) becomes titleView, slot 3
        // inputField, slot 2 inputLayout, slot 4 (bodyText) hintView and slot 5 (footerText)
        // errorView.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextInputEditText) bindings[3]
                , (TextInputLayout) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        // bind views
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // set root
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int arg0, @Nullable Object variable) {
        return true;
    }

}
