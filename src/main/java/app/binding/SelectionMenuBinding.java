/*
 * Declares the icon and label view fields for the selection menu layout, plus static helpers that
 * inflate it through ViewDataBinding.inflateInternal. The short form fills in
 * DataBindingUtil.getDefaultComponent(). The menu variable sits in a protected field whose setter
 * is left abstract.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

import com.talronor.v6.custom_views.bottom_menu.BottomSelectionDetailsMenu;

public abstract class SelectionMenuBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelView;
    // fields
    protected BottomSelectionDetailsMenu mSelectionMenu;

    protected SelectionMenuBinding(Object bindingComponent, View root, int localFieldCount
            , @NonNull ImageView iconView
            , @NonNull TextView labelView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
    }

    @NonNull
    public static SelectionMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return SelectionMenuBinding.inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectionMenuBinding inflateWithComponent(@NonNull LayoutInflater inflater, Object component) {
        // No parent and attachToRoot false, so the root comes back detached for the caller to
        // place. The cast fails if the layout is bound to another type.
        return (SelectionMenuBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.selectionMenu, null, false, component);
    }

    /**
     * Nothing in this class assigns mSelectionMenu, so storing it is left to the implementation of
     * this setter.
     */
    public abstract void setSelectionMenu(@Nullable BottomSelectionDetailsMenu SelectionMenu);

}
