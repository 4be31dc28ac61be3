package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talronor.v6.custom_views.bottom_menu.SharePermissionBottomMenu;

import app.resources.BindingVariables;
import app.resources.ViewIds;

/**
 * Concrete binding of layout menu_share_permission (base SharePermissionMenuBinding), in the
 * shape of the generated bindings: the two option rows (tagged, with the ids the menu tells apart)
 * hand their clicks to the menu; the check icons are found by id.
 */
public class SharePermissionBindingImpl extends SharePermissionMenuBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.viewCheckIcon, 2);
        sViewsWithIds.put(ViewIds.editCheckIcon, 4);
    }

    private long mDirtyFlags = -1L;

    public SharePermissionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SharePermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[3], (ImageView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        this.viewOption.setTag(null);
        this.editOption.setTag(null);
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
        if (BindingVariables.menu == variableId) {
            setMenu((SharePermissionBottomMenu) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setMenu(SharePermissionBottomMenu menu) {
        this.mMenu = menu;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.menu);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            View.OnClickListener callback = view -> {
                SharePermissionBottomMenu menu = mMenu;
                if (menu != null) {
                    menu.onMenuClick(view);
                }
            };
            this.viewOption.setOnClickListener(callback);
            this.editOption.setOnClickListener(callback);
        }
    }
}
