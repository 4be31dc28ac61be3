package app.binding;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.talronor.v6.custom_views.bottom_menu.AdminPanelDeviceActionBottomMenu;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.resources.BindingVariables;
import app.resources.ViewIds;

/**
 * Concrete binding of layout menu_admin_device (base DeviceActionBottomMenuBinding), in the shape of the generated bindings: it
 * finds the views by id, keeps the variable and hands the clicks on its two action rows to the
 * menu.
 */
public class AdminPanelDeviceActionBottomMenuBindingImpl extends DeviceActionBottomMenuBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.footerLayout, 3);
        sViewsWithIds.put(ViewIds.headerLayout, 4);
        sViewsWithIds.put(ViewIds.scrollView, 5);
    }

    private long mDirtyFlags = -1L;

    public AdminPanelDeviceActionBottomMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AdminPanelDeviceActionBottomMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[4], (ScrollView) bindings[5]);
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
        if (BindingVariables.deviceActionMenu == variableId) {
            setDeviceActionMenu((AdminPanelDeviceActionBottomMenu) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDeviceActionMenu(AdminPanelDeviceActionBottomMenu deviceActionMenu) {
        this.mDeviceActionMenu = deviceActionMenu;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.deviceActionMenu);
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
                AdminPanelDeviceActionBottomMenu menu = mDeviceActionMenu;
                if (menu != null) {
                    menu.onActionClicked(view);
                }
            };
            this.actionsLayout.setOnClickListener(callback);
            this.contentLayout.setOnClickListener(callback);
        }
    }
}
