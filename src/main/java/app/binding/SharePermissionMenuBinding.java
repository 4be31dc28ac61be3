package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.v6.custom_views.bottom_menu.SharePermissionBottomMenu;

import app.resources.ResourceIdsH;

/**
 * Base binding for the read and write permission choices of the share menu; a subclass implements
 * setMenu.
 */
public abstract class SharePermissionMenuBinding extends ViewDataBinding {
    @NonNull
    public final ImageView viewCheckIcon;

    @NonNull
    public final LinearLayout viewOption;

    @NonNull
    public final ImageView editCheckIcon;

    @NonNull
    public final LinearLayout editOption;

    /**
     * Holds the menu passed to setMenu.
     */
    protected SharePermissionBottomMenu mMenu;

    protected SharePermissionMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull LinearLayout viewOption, @NonNull ImageView viewCheckIcon,
            @NonNull LinearLayout editOption, @NonNull ImageView editCheckIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewOption = viewOption;
        this.viewCheckIcon = viewCheckIcon;
        this.editOption = editOption;
        this.editCheckIcon = editCheckIcon;
    }

    public abstract void setMenu(@Nullable SharePermissionBottomMenu menu);

    @NonNull
    public static SharePermissionMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component registered with DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SharePermissionMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflated with no parent, so the root carries no container layout parameters until the
        // caller attaches it.
        return ((SharePermissionMenuBinding)inflateInternal(inflater, ResourceIdsH.resHV0, null, false, bindingComponent));
    }
}
