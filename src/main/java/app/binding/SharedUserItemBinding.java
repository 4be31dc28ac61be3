/*
 * Shows the username of a shared-file user in one text view. setFileUserInfo stores the object,
 * sets bit 0x1 and schedules a rebind. executeBindings then reads the username, if a user object
 * is set, and writes it to detailView. The constructor's full-invalidation bit 0x2 makes the first
 * pass write the text even before any user is set.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.resources.BindingVariables;
import app.resources.ViewIds;

public class SharedUserItemBinding extends FileUserInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The avatar, info text and icon have no binding expressions and are found by id into
        // slots 2 to 4. detailView, in slot 1, comes from its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.avatarImage, 2);
        sViewsWithIds.put(ViewIds.infoText, 3);
        sViewsWithIds.put(ViewIds.iconImage, 4);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    public SharedUserItemBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Five slots: the root and four child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SharedUserItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        // Only the tagged views, detailView and the root, have tags to clear.
        this.detailView.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces all bits with 0x2, so the first pass writes the text regardless of whether a
        // user is set.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for other ids. A value of another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.fileUserInfo == variableId) {
            setFileUserInfo((com.talronor.apiclient2.models.model.shared.SharedFileUserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFileUserInfo(@androidx.annotation.Nullable com.talronor.apiclient2.models.model.shared.SharedFileUserInfo FileUserInfo) {
        this.mFileUserInfo = FileUserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.fileUserInfo);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once; username stays null unless a relevant bit is set and a user object exists.
        com.talronor.apiclient2.models.model.shared.SharedFileUserInfo fileUserInfo = this.mFileUserInfo;
        java.lang.String username = null;

        // 0x3 covers a new user object (0x1) and full invalidation (0x2). For example, flags 0x1
        // after setFileUserInfo pass this test.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no user set, null is passed to the text adapter instead of keeping the
                // previous name.
                if (fileUserInfo != null) {
                    // read fileUserInfo.username
                    username = fileUserInfo.getUsername();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, username);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fileUserInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
