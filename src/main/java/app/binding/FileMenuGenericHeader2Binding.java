/*
 * Abstract header binding holding an icon, a progress bar and a title, plus a protected
 * ExpandableMenu reference that subclasses set through setMenu. The static inflate methods build
 * LayoutIds.expandableMenu with no parent and leave it unattached. ExpandableMenuBindingImpl is
 * the subclass that fills these fields and wires the icon to the menu.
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

import app.resources.LayoutIds;

import com.talronor.v6.custom_views.bottom_expandable_menu.ExpandableMenu;

public abstract class FileMenuGenericHeader2Binding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView title;
    /**
     * May be null, so readers must check it before use, as the subclass's click handler does.
     */
    protected ExpandableMenu menu;

    protected FileMenuGenericHeader2Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, ProgressBar progressBar, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.progressBar = progressBar;
        this.title = title;
    }

    public abstract void setMenu(@Nullable ExpandableMenu menu);

    @NonNull
    public static FileMenuGenericHeader2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FileMenuGenericHeader2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller must add the returned root to a container.
        return (FileMenuGenericHeader2Binding) ViewDataBinding.inflateInternal(inflater, LayoutIds.expandableMenu, null, false, component);
    }

}
