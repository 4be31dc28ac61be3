/*
 * Abstract binding for an icon menu row with a container, four image views and a label, holding a
 * protected SharedFilesAdapter as its menu variable. The static inflate methods build
 * LayoutIds.iconMenu without a parent and leave it unattached, casting the result to this type. A
 * subclass supplies setMenu and the view fields through the protected constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.menus.SharedFilesAdapter;
import app.resources.LayoutIds;

public abstract class IconMenuBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView first;
    @NonNull
    public final ImageView second;
    @NonNull
    public final ImageView third;
    @NonNull
    public final ImageView fourth;
    @NonNull
    public final TextView label;
    /**
     * Set only through a subclass's setMenu and may be null.
     */
    protected SharedFilesAdapter menu;

    protected IconMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, ImageView first, ImageView second, ImageView third, ImageView fourth, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.label = label;
    }

    public abstract void setMenu(@Nullable SharedFilesAdapter menu);

    @NonNull
    public static IconMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IconMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns an unattached root, so callers add it to their own container.
        return (IconMenuBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.iconMenu, null, false, component);
    }

}
