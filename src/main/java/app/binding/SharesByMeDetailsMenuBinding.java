/*
 * Abstract header binding for the shared-by-me details menu, with an icon, a progress bar, a title
 * and a protected BottomSharesByMeDetailsMenu set through setMenu. It takes its layout id from
 * ResourceIdsH rather than LayoutIds. Inflation is parentless and leaves the root unattached.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsH;

import com.talronor.v6.custom_views.bottom_menu.BottomSharesByMeDetailsMenu;

public abstract class SharesByMeDetailsMenuBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView title;
    /**
     * Null until setMenu is called. The subclass's icon click checks it before forwarding.
     */
    protected BottomSharesByMeDetailsMenu menu;

    protected SharesByMeDetailsMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, ProgressBar progressBar, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.progressBar = progressBar;
        this.title = title;
    }

    public abstract void setMenu(@Nullable BottomSharesByMeDetailsMenu menu);

    @NonNull
    public static SharesByMeDetailsMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SharesByMeDetailsMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns a detached root cast to this type, which callers attach themselves.
        return (SharesByMeDetailsMenuBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsH.menu_files_shared_by_me_details_header, null, false, component);
    }

}
