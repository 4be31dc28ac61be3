package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.resources.ResourceIdsH;

/**
 * Base of the binding of layout menu_share_permission_header, whose concrete class HeaderTextBinding extends it.
 */
public abstract class SharePermissionHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    protected SharePermissionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    @NonNull
    public static SharePermissionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SharePermissionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SharePermissionHeaderBinding>inflateInternal(inflater, ResourceIdsH.menu_share_permission_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
