/*
 * Declares the view handles for one permission row in a file user's details screen: icon, title,
 * subtitle, check mark, divider and two constraint layouts. It also holds the
 * FileUserDetailsPermissionFragment variable that a concrete subclass binds into these views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.fragments_v6.disc.files.share.details.FileUserDetailsPermissionFragment;

public abstract class FragmentFileUserDetailsPermissionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout permissionLayout;
    @NonNull
    public final ImageView checkImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View dividerView;
    @Bindable
    protected FileUserDetailsPermissionFragment fragment;

    /**
     * Forwards the first three arguments to ViewDataBinding and stores each view as given, so the
     * argument order must follow the parameter list.
     */
    protected FragmentFileUserDetailsPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage, TextView titleText, ConstraintLayout permissionLayout, ImageView checkImage, TextView subtitleText, ConstraintLayout contentLayout, View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.permissionLayout = permissionLayout;
        this.checkImage = checkImage;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
    }

    public abstract void setFragment(@Nullable FileUserDetailsPermissionFragment fragment);

}
