/*
 * Exposes the seven views of the profile item layout as public final fields, filled once by a
 * subclass through the protected constructor. The inflate pair loads the profile_item layout under
 * an optional parent. It returns the binding the data binding library creates for that layout,
 * cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsH;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileItemBaseBinding extends ViewDataBinding {

    public final CircleImageView avatarImage;

    public final TextView dateText;

    public final TextView emailText;

    public final TextView nameText;

    public final ConstraintLayout container;

    public final View separator;

    public final ImageView statusIcon;

    protected ProfileItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
            CircleImageView avatarImage, ImageView statusIcon, TextView nameText,
            TextView emailText, TextView dateText, ConstraintLayout container, View separator) {
        // localFieldCount is the number of observed fields the subclass tracks; ProfileCardBinding
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.statusIcon = statusIcon;
        this.nameText = nameText;
        this.emailText = emailText;
        this.dateText = dateText;
        this.container = container;
        this.separator = separator;
    }

    public static ProfileItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProfileItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // root supplies layout params for the inflated view, which is added to root only when
        // attachToRoot is true. The cast throws if the layout maps to an unrelated binding class.
        return (ProfileItemBaseBinding)ViewDataBinding.inflateInternal(inflater, ResourceIdsH.profile_item, root, attachToRoot, component);
    }
}
