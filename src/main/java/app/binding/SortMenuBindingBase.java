package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.resources.ResourceIdsH;
import com.talronor.v6.custom_views.bottom_menu.BottomSortMenu;

/**
 * Base of the binding of layout menu_sort, whose concrete class SortMenuBinding extends it.
 */
public abstract class SortMenuBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout fourthSortOption;

    @NonNull
    public final ImageView fourthSortIcon;

    @NonNull
    public final LinearLayout thirdSortOption;

    @NonNull
    public final ImageView thirdSortIcon;

    @NonNull
    public final LinearLayout secondSortOption;

    @NonNull
    public final ImageView secondSortIcon;

    @NonNull
    public final LinearLayout firstSortOption;

    @NonNull
    public final ImageView firstSortIcon;

    @Nullable
    protected BottomSortMenu menu;

    protected SortMenuBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout fourthSortOption, ImageView fourthSortIcon, LinearLayout thirdSortOption, ImageView thirdSortIcon, LinearLayout secondSortOption, ImageView secondSortIcon, LinearLayout firstSortOption, ImageView firstSortIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fourthSortOption = fourthSortOption;
        this.fourthSortIcon = fourthSortIcon;
        this.thirdSortOption = thirdSortOption;
        this.thirdSortIcon = thirdSortIcon;
        this.secondSortOption = secondSortOption;
        this.secondSortIcon = secondSortIcon;
        this.firstSortOption = firstSortOption;
        this.firstSortIcon = firstSortIcon;
    }

    public abstract void setMenu(@Nullable BottomSortMenu menu);

    @NonNull
    public static SortMenuBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SortMenuBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SortMenuBindingBase>inflateInternal(inflater, ResourceIdsH.menu_sort, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
