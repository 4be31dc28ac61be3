package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.resources.ResourceIdsH;
import com.talronor.v6.custom_views.bottom_expandable_menu.BottomExpandableMenu;
import com.talronor.v6.custom_views.bottom_expandable_menu.MenuViewContainer;

/**
 * Base of the binding of layout menu_bottom_expandable, whose concrete class ExpandableMenuBinding extends it.
 */
public abstract class ExpandableMenuContentBinding extends ViewDataBinding {
    @NonNull
    public final View backgroundView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final FrameLayout menuFrame;

    @NonNull
    public final MenuViewContainer menuContainer;

    @NonNull
    public final View toggleView;

    @Nullable
    protected BottomExpandableMenu menu;

    protected ExpandableMenuContentBinding(Object _bindingComponent, View _root, int _localFieldCount, View backgroundView, FrameLayout contentFrame, FrameLayout menuFrame, MenuViewContainer menuContainer, View toggleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.contentFrame = contentFrame;
        this.menuFrame = menuFrame;
        this.menuContainer = menuContainer;
        this.toggleView = toggleView;
    }

    public abstract void setMenu(@Nullable BottomExpandableMenu menu);

    @NonNull
    public static ExpandableMenuContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpandableMenuContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ExpandableMenuContentBinding>inflateInternal(inflater, ResourceIdsH.menu_bottom_expandable, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
