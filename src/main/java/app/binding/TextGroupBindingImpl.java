/*
 * Binds the text group layout, which has no variables, by collecting a ConstraintLayout root and
 * four id-mapped TextViews into a five-slot array and passing them to TextGroupBinding.
 * executeBindings only clears the flags, so invalidateAll just schedules a pass that marks the
 * binding clean.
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

public class TextGroupBindingImpl extends TextGroupBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so the four ids take slots 1 to 4 and mapBindings is sized 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.headerText, 1);
        sViewsWithIds.put(ViewIds.bodyText, 2);
        sViewsWithIds.put(ViewIds.footerText, 3);
        sViewsWithIds.put(ViewIds.detailText, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public TextGroupBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TextGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass order, not slot order: slot 3 (footerText) becomes
        // labelText, slot 2 (bodyText) valueText, slot 4 (detailText) detailText and slot 1
        // (headerText) captionText.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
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
