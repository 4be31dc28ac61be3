/*
 * Holds the views of the favourite file details layout, plus a bottom menu reference that
 * subclasses fill in. The static inflate methods load that layout without a parent and return the
 * binding the data binding library creates for it, cast to this type. FavouriteDetailsBinding
 * stores the menu through setBottomMenu and reads it back when the icon is clicked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsH;

import com.talronor.v6.custom_views.bottom_menu.FavouriteFileDetailsBottomMenu;

public abstract class FavouriteDetailsBaseBinding extends ViewDataBinding {

    /**
     * Assigned only through a subclass's setBottomMenu, so it stays null until a menu is supplied.
     */
    protected FavouriteFileDetailsBottomMenu bottomMenu;

    public final ImageView iconImage;

    public final ProgressBar progressBar;

    public final TextView titleText;

    protected FavouriteDetailsBaseBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView iconImage, ProgressBar progressBar, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }

    public static FavouriteDetailsBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FavouriteDetailsBaseBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given and attachToRoot is false, so the root gets no layout params from the
        // layout file. The cast throws if the layout maps to a binding class outside this
        // hierarchy.
        return (FavouriteDetailsBaseBinding)inflateInternal(inflater, ResourceIdsH.favourite_file_details_item, null, false, component);
    }

    public abstract void setBottomMenu(FavouriteFileDetailsBottomMenu bottomMenu);
}
