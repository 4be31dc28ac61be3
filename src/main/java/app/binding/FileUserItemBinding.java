/*
 * Binds a user row to a FileUserModelTemp and shows its avatar, name and email. setUserModel
 * stores the model, marks bit 0x1 and asks for a rebind. The constructor's invalidateAll marks
 * 0x2. executeBindings acts on either bit: it reads the three values from the model once and
 * pushes them into the avatar and the two text views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.BindingVariables;

import com.talronor.v6.fragment.disc.files.share.model.FileUserModelTemp;

public class FileUserItemBinding extends UserItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout mboundView0;

    public FileUserItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are four slots and no ID map, so the avatar and the two text views are found
        // through binding tags, which the constructor clears afterwards.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FileUserItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.avatarView.setTag(null);
        this.nameView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.detailView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the userModel variable is accepted. Any other id returns false, so the caller
        // learns this layout does not declare it.
        if (BindingVariables.userModel == variableId) {
            setUserModel((FileUserModelTemp) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserModel(FileUserModelTemp userModel) {
        this.userModel = userModel;
        synchronized(this) {
            // Bit 0x1 is one of the two bits in the 0x3 mask, so a new model, or null, is applied
            // to the views on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.userModel);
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
        FileUserModelTemp userModel = this.userModel;
        java.lang.String nameViewEmail = null;
        java.lang.String detailViewName = null;
        android.graphics.Bitmap userModelAvatar = null;

        // 0x3 covers a model change (0x1) and a full invalidation (0x2). For example, the first
        // pass after construction sees 0x2 and still reads the model, even if none was set.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, all three locals stay null, and the views are set to an empty
                // avatar and null texts rather than keeping old values.
                if (userModel != null) {
                    // read userModel.avatar
                    userModelAvatar = userModel.getAvatar();
                    // read userModel.name
                    nameViewEmail = userModel.getName();
                    // read userModel.email
                    detailViewName = userModel.getEmail();
                }
        }
        // Despite the local names, nameViewEmail holds the name and goes to nameView, and
        // detailViewName holds the email and goes to detailView.
        if ((dirtyFlags & 0x3L) != 0) {

            com.talronor.v6.tools.FileViewBindings.setBitmap(this.avatarView, userModelAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, nameViewEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, detailViewName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
