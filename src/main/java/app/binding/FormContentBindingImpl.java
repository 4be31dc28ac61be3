package app.binding;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.CheckBox;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import android.widget.TextView;

import app.resources.BindingVariables;
import app.resources.ViewIds;

/**
 * Concrete binding of layout dialog_edit_account (base ProfileEditBinding), in the shape of the generated bindings: it
 * finds the views by id and keeps the variables; the layout binds no expressions.
 */
public class FormContentBindingImpl extends ProfileEditBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.checkboxNotification, 1);
        sViewsWithIds.put(ViewIds.cropCombinedOverlayCancel, 2);
        sViewsWithIds.put(ViewIds.editNickname, 3);
        sViewsWithIds.put(ViewIds.imgPhoto, 4);
        sViewsWithIds.put(ViewIds.labelName, 5);
        sViewsWithIds.put(ViewIds.labelTagName, 6);
        sViewsWithIds.put(ViewIds.nicknameLayout, 7);
        sViewsWithIds.put(ViewIds.nicknameText, 8);
        sViewsWithIds.put(ViewIds.nicknameText1, 9);
        sViewsWithIds.put(ViewIds.nicknameText2, 10);
        sViewsWithIds.put(ViewIds.root, 11);
        sViewsWithIds.put(ViewIds.txtSave, 12);
        sViewsWithIds.put(ViewIds.txtName, 13);
    }

    private long mDirtyFlags = -1L;

    public FormContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FormContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckBox) bindings[1], (TextView) bindings[2], (TextInputEditText) bindings[3], (CircleImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextInputLayout) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (ConstraintLayout) bindings[11], (TextView) bindings[12], (TextView) bindings[13]);
        ((View) bindings[0]).setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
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
}
