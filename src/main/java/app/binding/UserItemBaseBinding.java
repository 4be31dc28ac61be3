/*
 * Exposes the twelve views of the user item layout as public final fields, set once by a subclass
 * through the protected constructor. The inflate pair loads the user_item layout and can attach it
 * to a parent. It returns the binding the data binding library creates for that layout, cast to
 * this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsH;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UserItemBaseBinding extends ViewDataBinding {

    /**
     * First of the three avatar fields, which the constructor fills from its first three view
     * arguments in order.
     */
    public final CircleImageView avatarFirst;

    public final CircleImageView avatarSecond;

    public final CircleImageView avatarThird;

    public final CheckBox selectedCheckBox;

    public final TextView nameText;

    public final ImageView badgeImage;

    public final ImageView statusImage;

    public final TextView subtitleText;

    public final ImageView checkIcon;

    public final LinearLayout containerLayout;

    public final CircleImageView profileImage;

    public final ImageView arrowImage;

    /**
     * Arguments are matched to fields by position, so a subclass must pass the views in exactly
     * the order the parameters are listed.
     */
    protected UserItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
            CircleImageView avatarFirst, CircleImageView avatarSecond, CircleImageView avatarThird,
            CheckBox selectedCheckBox, TextView nameText, ImageView badgeImage,
            ImageView statusImage, TextView subtitleText, ImageView checkIcon,
            LinearLayout containerLayout, CircleImageView profileImage, ImageView arrowImage) {
        // Each argument is stored as given, including null.
        super(bindingComponent, root, localFieldCount);
        this.avatarFirst = avatarFirst;
        this.avatarSecond = avatarSecond;
        this.avatarThird = avatarThird;
        this.selectedCheckBox = selectedCheckBox;
        this.nameText = nameText;
        this.badgeImage = badgeImage;
        this.statusImage = statusImage;
        this.subtitleText = subtitleText;
        this.checkIcon = checkIcon;
        this.containerLayout = containerLayout;
        this.profileImage = profileImage;
        this.arrowImage = arrowImage;
    }

    public static UserItemBaseBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UserItemBaseBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // root supplies layout params, and the view is added to root only when attachToRoot is
        // true. The cast throws if the layout maps to a binding class outside this hierarchy.
        return (UserItemBaseBinding)inflateInternal(inflater, ResourceIdsH.user_item, root, attachToRoot, component);
    }
}
