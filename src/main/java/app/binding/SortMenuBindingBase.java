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
    public final ImageView dateAscCheck;

    @NonNull
    public final LinearLayout thirdSortOption;

    @NonNull
    public final ImageView dateDescCheck;

    @NonNull
    public final LinearLayout secondSortOption;

    @NonNull
    public final ImageView nameDescCheck;

    @NonNull
    public final LinearLayout firstSortOption;

    @NonNull
    public final ImageView nameAscCheck;

    @Nullable
    protected BottomSortMenu menu;

    protected SortMenuBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout fourthSortOption, ImageView dateAscCheck, LinearLayout thirdSortOption, ImageView dateDescCheck, LinearLayout secondSortOption, ImageView nameDescCheck, LinearLayout firstSortOption, ImageView nameAscCheck) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fourthSortOption = fourthSortOption;
        this.dateAscCheck = dateAscCheck;
        this.thirdSortOption = thirdSortOption;
        this.dateDescCheck = dateDescCheck;
        this.secondSortOption = secondSortOption;
        this.nameDescCheck = nameDescCheck;
        this.firstSortOption = firstSortOption;
        this.nameAscCheck = nameAscCheck;
    }

    public abstract void setMenu(@Nullable BottomSortMenu menu);

    @NonNull
    public static <T extends SortMenuBindingBase> T inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static <T extends SortMenuBindingBase> T inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<T>inflateInternal(inflater, ResourceIdsH.menu_sort, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
