/*
 * Declares the data binding for a device action bottom menu layout. It holds the header, content,
 * actions and footer LinearLayouts plus a ScrollView, and leaves binding of the
 * AdminPanelDeviceActionBottomMenu variable to a subclass through setDeviceActionMenu. Both
 * inflate overloads go through inflateInternal with no parent, so the returned root is not
 * attached and the caller must place it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.v6.custom_views.bottom_menu.AdminPanelDeviceActionBottomMenu;

import app.resources.ResourceIdsH;

public abstract class DeviceActionBottomMenuBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Protected slot for the bound menu; nothing in this class writes it.
     */
    protected AdminPanelDeviceActionBottomMenu mDeviceActionMenu;

    protected DeviceActionBottomMenuBinding(Object _bindingComponent, View _root,
            int _localFieldCount, @NonNull LinearLayout actionsLayout,
            @NonNull LinearLayout contentLayout, @NonNull LinearLayout footerLayout,
            @NonNull LinearLayout headerLayout, @NonNull ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionsLayout = actionsLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.scrollView = scrollView;
    }

    /**
     * Abstract, so the concrete subclass decides how the menu is stored and when a rebind is
     * requested.
     */
    public abstract void setDeviceActionMenu(
            @Nullable AdminPanelDeviceActionBottomMenu deviceActionMenu);

    @NonNull
    public static DeviceActionBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component set in DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeviceActionBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false means the root gets no layout params from a
        // container.
        return ((DeviceActionBottomMenuBinding)inflateInternal(inflater, ResourceIdsH.resHu0, null, false, bindingComponent));
    }
}
