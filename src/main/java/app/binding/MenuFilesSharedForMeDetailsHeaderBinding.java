/*
 * Declares the data binding for an expandable menu header layout, exposed through three view
 * fields and an ExpandableMenu variable. inflate passes a null parent and attaches nothing, so the
 * caller must add the returned root itself.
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

import com.talronor.v6.custom_views.bottom_expandable_menu.ExpandableMenu;

import app.resources.ResourceIdsH;

/**
 * Base binding for an expandable menu entry with an iconView, a labelText and a progress bar; a subclass
 * implements setExpandableMenu.
 */
public abstract class MenuFilesSharedForMeDetailsHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Protected holder for the ExpandableMenu variable; nothing in this class writes it.
     */
    protected ExpandableMenu mExpandableMenu;

    /**
     * Takes progressBar before labelText, unlike the field order; subclasses must follow this
     * parameter order.
     */
    protected MenuFilesSharedForMeDetailsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull ImageView iconView, @NonNull ProgressBar progressBar, @NonNull TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.labelText = labelText;
    }

    /**
     * Abstract, so the concrete subclass decides how the menu is stored and rebound.
     */
    public abstract void setExpandableMenu(@Nullable ExpandableMenu expandableMenu);

    @NonNull
    public static MenuFilesSharedForMeDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MenuFilesSharedForMeDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Null parent and attachToRoot false: the root is returned unattached.
        return ((MenuFilesSharedForMeDetailsHeaderBinding)inflateInternal(inflater, ResourceIdsH.resHI0, null, false, bindingComponent));
    }
}
