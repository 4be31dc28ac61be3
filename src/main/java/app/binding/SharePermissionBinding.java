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
 * setShareMenu.
 */
public abstract class SharePermissionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView buttonReadImg;

    @NonNull
    public final LinearLayout buttonReadLayout;

    @NonNull
    public final ImageView buttonWriteImg;

    @NonNull
    public final LinearLayout buttonWriteLayout;

    /**
     * Holds the menu passed to setShareMenu.
     */
    protected SharePermissionBottomMenu mShareMenu;

    protected SharePermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull LinearLayout buttonReadLayout, @NonNull ImageView buttonReadImg,
            @NonNull LinearLayout buttonWriteLayout, @NonNull ImageView buttonWriteImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonReadLayout = buttonReadLayout;
        this.buttonReadImg = buttonReadImg;
        this.buttonWriteLayout = buttonWriteLayout;
        this.buttonWriteImg = buttonWriteImg;
    }

    public abstract void setShareMenu(@Nullable SharePermissionBottomMenu shareMenu);

    @NonNull
    public static SharePermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component registered with DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SharePermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflated with no parent, so the root carries no container layout parameters until the
        // caller attaches it.
        return ((SharePermissionBinding)inflateInternal(inflater, ResourceIdsH.resHV0, null, false, bindingComponent));
    }
}
