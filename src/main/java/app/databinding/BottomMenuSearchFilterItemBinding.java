/*
 * Holds a bottom-menu filter item's icon, container and label as fields fixed in the constructor,
 * and inflates the item layout. The three-argument inflate fills in the default binding component
 * before delegating to the four-argument one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public abstract class BottomMenuSearchFilterItemBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final LinearLayout itemContainer;
    public final TextView labelText;

    /**
     * _localFieldCount is passed straight to ViewDataBinding and sets how many observables a
     * subclass may register.
     */
    protected BottomMenuSearchFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, LinearLayout itemContainer, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.itemContainer = itemContainer;
        this.labelText = labelText;
    }

    @NonNull
    public static BottomMenuSearchFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BottomMenuSearchFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the returned view is
        // not added to it.
        return ViewDataBinding.<BottomMenuSearchFilterItemBinding>inflateInternal(inflater, R.layout.bottom_menu_search_filter_item, root, attachToRoot, component);
    }
}
