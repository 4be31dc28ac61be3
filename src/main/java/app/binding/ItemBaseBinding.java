/*
 * Base binding for a menu item layout with an icon, a title and an optional subtitle. It also
 * declares a MenuEntry variable that concrete subclasses store and apply through setItem. The
 * static inflate methods create the binding via inflateInternal with the menuItem layout; the
 * three-argument form uses DataBindingUtil's default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.menu.MenuEntry;
import app.resources.LayoutIds;

public abstract class ItemBaseBinding extends ViewDataBinding
{
    @NonNull
    public static ItemBaseBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBaseBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent,
            @Nullable Object component)
    {
        return (ItemBaseBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.menuItem, parent, attachToParent, component);
    }

    protected ItemBaseBinding(@NonNull Object component, @NonNull View root, int localFieldCount,
            @Nullable ImageView icon, @Nullable TextView title, @Nullable TextView subtitle)
    {
        super(component, root, localFieldCount);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Implementations decide how the entry reaches the views; this class only declares the
     * protected field they keep it in.
     */
    public abstract void setItem(MenuEntry item);
    protected MenuEntry item;

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    /**
     * Marked nullable, unlike icon and title, so callers should check it before use.
     */
    @Nullable
    public final TextView subtitle;
}
