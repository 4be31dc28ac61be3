package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talronor.ibard.R;

/**
 * Binding for layout fragment_add_account: slot 0 is the root, slots 1..15 the views of
 * FormEditBinding in its constructor order, found by their ids.
 */
public class AccountDataFormBindingImpl extends FormEditBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.checkBox, 2);
        sViewsWithIds.put(R.id.labelText, 3);
        sViewsWithIds.put(R.id.nameInput, 4);
        sViewsWithIds.put(R.id.progressIndicator, 5);
        sViewsWithIds.put(R.id.descriptionInput, 6);
        sViewsWithIds.put(R.id.nameLayout, 7);
        sViewsWithIds.put(R.id.descriptionLayout, 8);
        sViewsWithIds.put(R.id.rootLayout, 9);
        sViewsWithIds.put(R.id.errorText, 10);
        sViewsWithIds.put(R.id.valueInput, 11);
        sViewsWithIds.put(R.id.valueLayout, 12);
        sViewsWithIds.put(R.id.hintText, 13);
        sViewsWithIds.put(R.id.helpText, 14);
        sViewsWithIds.put(R.id.saveButton, 15);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AccountDataFormBindingImpl(@Nullable DataBindingComponent bindingComponent,
          @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private AccountDataFormBindingImpl(DataBindingComponent bindingComponent, View root,
          Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (CheckBox) bindings[2]
                , (TextView) bindings[3]
                , (TextInputEditText) bindings[4]
                , (CircularProgressIndicator) bindings[5]
                , (TextInputEditText) bindings[6]
                , (TextInputLayout) bindings[7]
                , (TextInputLayout) bindings[8]
                , (ConstraintLayout) bindings[9]
                , (TextView) bindings[10]
                , (TextInputEditText) bindings[11]
                , (TextInputLayout) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (Button) bindings[15]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
