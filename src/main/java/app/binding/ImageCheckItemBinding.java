/*
 * Declares two ImageViews, a title TextView and a CheckBox for the image check item layout, each
 * assigned once in the constructor. It also provides static helpers that inflate the layout
 * through ViewDataBinding.inflateInternal. Unlike the parentless inflaters in the other bindings,
 * these take a parent ViewGroup and an attachToRoot flag, so the caller controls where the item
 * goes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

public abstract class ImageCheckItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leadingIcon;
    @NonNull
    public final ImageView trailingIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CheckBox selectCheckBox;

    protected ImageCheckItemBinding(Object bindingComponent, View root, int localFieldCount
            , @NonNull ImageView leadingIcon
            , @NonNull ImageView trailingIcon
            , @NonNull TextView titleText
            , @NonNull CheckBox selectCheckBox) {
        super(bindingComponent, root, localFieldCount);
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.titleText = titleText;
        this.selectCheckBox = selectCheckBox;
    }

    @NonNull
    public static ImageCheckItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ImageCheckItemBinding.inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageCheckItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // With a non-null root, the parent's layout parameters apply, and attachToRoot true also
        // adds the view to that root; a null root ignores both. The short form supplies
        // DataBindingUtil.getDefaultComponent().
        return (ImageCheckItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.imageCheckItem, root, attachToRoot, component);
    }
}
