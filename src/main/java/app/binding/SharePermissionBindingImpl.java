package app.binding;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.talronor.v6.custom_views.bottom_menu.SharePermissionBottomMenu;

import app.resources.BindingVariables;
import app.resources.ViewIds;

/**
 * Concrete binding of layout menu_share_permission (base SharePermissionBinding), in the shape of the generated bindings: it
 * finds the views by id and keeps the variables; the layout binds no expressions.
 */
public class SharePermissionBindingImpl extends SharePermissionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.buttonReadLayout, 1);
        sViewsWithIds.put(ViewIds.buttonReadImg, 2);
        sViewsWithIds.put(ViewIds.buttonWriteLayout, 3);
        sViewsWithIds.put(ViewIds.buttonWriteImg, 4);
    }

    private long mDirtyFlags = -1L;

    public SharePermissionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SharePermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[3], (ImageView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        if (BindingVariables.shareMenu == variableId) {
            setShareMenu((SharePermissionBottomMenu) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setShareMenu(SharePermissionBottomMenu shareMenu) {
        this.mShareMenu = shareMenu;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.shareMenu);
        super.requestRebind();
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
