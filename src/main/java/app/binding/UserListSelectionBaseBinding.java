/*
 * Holds the views of the user list selection layout plus a bottom menu reference. inflate loads
 * that layout with no parent and returns the library's binding cast to this type. Subclasses
 * supply setBottomMenu, and the menu field is protected so that they can store the value there.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsH;

import com.talronor.v6.custom_views.bottom_menu.UserListSelectionBottomMenu;

public abstract class UserListSelectionBaseBinding extends ViewDataBinding {

    /**
     * Stays null until a subclass's setBottomMenu assigns it.
     */
    protected UserListSelectionBottomMenu bottomMenu;

    public final LinearLayout leftPanel;

    public final LinearLayout centerPanel;

    public final LinearLayout rightPanel;

    public final ImageView iconImage;

    public final TextView titleText;

    public final ScrollView scrollContainer;

    /**
     * Stores the six views in parameter order; the menu field is not set here.
     */
    protected UserListSelectionBaseBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout leftPanel, LinearLayout centerPanel, LinearLayout rightPanel,
            ImageView iconImage, TextView titleText, ScrollView scrollContainer) {
        super(bindingComponent, root, localFieldCount);
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.scrollContainer = scrollContainer;
    }

    public static UserListSelectionBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static UserListSelectionBaseBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent and no attach, the root gets no layout params from the layout file, and
        // the cast throws if the layout maps to an unrelated binding.
        return (UserListSelectionBaseBinding)inflateInternal(inflater, ResourceIdsH.user_list_selection_item, null, false, component);
    }

    /**
     * Each subclass decides whether a new menu marks the binding dirty or schedules a rebind.
     */
    public abstract void setBottomMenu(UserListSelectionBottomMenu bottomMenu);
}
