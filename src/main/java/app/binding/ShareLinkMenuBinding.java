/*
 * Abstract binding for the share-link menu, holding its avatar, text, switch and layout-helper
 * views as final fields, with a protected ShareLinkBottomMenu set through setMenu. Its inflate
 * methods build LayoutIds.shareLinkMenu without a parent and leave the root unattached, so the
 * caller places it in a container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.talronor.v6.custom_views.bottom_menu.ShareLinkBottomMenu;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ShareLinkMenuBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final View divider;
    @NonNull
    public final Barrier bottomBarrier;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final View separator;
    @NonNull
    public final TextView shareText;
    @NonNull
    public final SwitchCompat sharingSwitch;
    /**
     * Null until setMenu is called. Subclasses decide how it reaches the views.
     */
    protected ShareLinkBottomMenu menu;

    /**
     * Arguments are stored exactly as given, so a subclass must pass the views in this sequence.
     * Swapping two TextViews would still compile but bind the wrong view to each field.
     */
    protected ShareLinkMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView avatar, View divider, Barrier bottomBarrier, TextView nameText, Guideline guideline, TextView emailText, TextView sizeText, TextView dateText, View separator, TextView shareText, SwitchCompat sharingSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.divider = divider;
        this.bottomBarrier = bottomBarrier;
        this.nameText = nameText;
        this.guideline = guideline;
        this.emailText = emailText;
        this.sizeText = sizeText;
        this.dateText = dateText;
        this.separator = separator;
        this.shareText = shareText;
        this.sharingSwitch = sharingSwitch;
    }

    public abstract void setMenu(@Nullable ShareLinkBottomMenu menu);

    @NonNull
    public static ShareLinkMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShareLinkMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false give a detached root.
        return (ShareLinkMenuBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.shareLinkMenu, null, false, component);
    }

}
