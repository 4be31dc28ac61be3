/*
 * Maps a document scanner fragment layout that has no data variables. It locates fifteen views by
 * id plus one more view and hands them, cast to their widget types, to DocumentScanBinding. The
 * static table fixes which bindings slot each id fills, and the constructor reads those slots.
 * With no expressions to evaluate, executeBindings only clears the dirty flags, so its sole effect
 * is to make hasPendingBindings report false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class FragmentDocumentScannerBinding extends DocumentScanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each listed id gets a fixed slot from 1 to 15, and slot 0 is left out of the table. For
        // example, ViewIds.infoText lands in slot 13, which the constructor passes on as a
        // TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.headerPanel,1);
        sViewsWithIds.put(ViewIds.previewImage,2);
        sViewsWithIds.put(ViewIds.previewFrame,3);
        sViewsWithIds.put(ViewIds.scanContainer,4);
        sViewsWithIds.put(ViewIds.scanImage,5);
        sViewsWithIds.put(ViewIds.barrier,6);
        sViewsWithIds.put(ViewIds.bottomPanel,7);
        sViewsWithIds.put(ViewIds.actionIcon,8);
        sViewsWithIds.put(ViewIds.leftButton,9);
        sViewsWithIds.put(ViewIds.rightButton,10);
        sViewsWithIds.put(ViewIds.progressBar,11);
        sViewsWithIds.put(ViewIds.infoPanel,12);
        sViewsWithIds.put(ViewIds.infoText,13);
        sViewsWithIds.put(ViewIds.thumbnailCard,14);
        sViewsWithIds.put(ViewIds.infoIcon,15);
    }
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentDocumentScannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: slot 0 plus the fifteen listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentDocumentScannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (com.talronor.v6.documentscanner.VImageView2) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[14]
            );
        // _views
        this.middlePanel.setTag(null);
        setRootTag(root);
        // Sets flag 1 and requests a rebind. Since nothing is bound, that pass only clears the
        // flag.
        invalidateAll();

    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No bound values exist, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }

    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never schedules a rebind.
        return false;
    }
}
