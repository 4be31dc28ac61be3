/*
 * Binds the tag editing sheet, passing fifteen child views found by id to the EditTagsBinding
 * superclass and keeping the root ConstraintLayout here. It declares no variables and observes
 * nothing. setVariable accepts any id, onFieldChange ignores every change, and executeBindings
 * only clears the dirty flag that invalidateAll set. The binding therefore serves as a typed view
 * lookup for the sheet.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class TagsSheetBinding extends EditTagsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to indexes 1 to 15 with the root at 0, so mapBindings is sized 16; the
        // superclass receives the views in its own parameter order, not in index order.
        sViewsWithIds.put(com.talronor.ibard.R.id.addTagLabelTV, 1);
        sViewsWithIds.put(com.talronor.ibard.R.id.addTagET, 2);
        sViewsWithIds.put(com.talronor.ibard.R.id.editText, 3);
        sViewsWithIds.put(com.talronor.ibard.R.id.scroll, 4);
        sViewsWithIds.put(com.talronor.ibard.R.id.suggestionsTV, 5);
        sViewsWithIds.put(com.talronor.ibard.R.id.chipGroupSuggestions, 6);
        sViewsWithIds.put(com.talronor.ibard.R.id.separatorChipGroups, 7);
        sViewsWithIds.put(com.talronor.ibard.R.id.addedTagsTV, 8);
        sViewsWithIds.put(com.talronor.ibard.R.id.chipGroup, 9);
        sViewsWithIds.put(com.talronor.ibard.R.id.noTagsTV, 10);
        sViewsWithIds.put(com.talronor.ibard.R.id.separator, 11);
        sViewsWithIds.put(com.talronor.ibard.R.id.buttonsSeparator, 12);
        sViewsWithIds.put(com.talronor.ibard.R.id.buttonsLL, 13);
        sViewsWithIds.put(com.talronor.ibard.R.id.cancelBtn, 14);
        sViewsWithIds.put(com.talronor.ibard.R.id.saveBtn, 15);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TagsSheetBinding (@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private TagsSheetBinding (DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since no LiveData or observable field is registered.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.chip.ChipGroup) bindings[9]
            , (com.google.android.material.chip.ChipGroup) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[15]
            , (android.widget.ScrollView) bindings[4]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root is untagged, as no child view receives values here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one flag this binding uses; hasPendingBindings reports true until
                // executeBindings clears it.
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
        // Reports every id as handled without storing a value, so setting a variable never fails
        // and never triggers a rebind.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to views; clearing the flag under the lock just ends the pending
        // state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
