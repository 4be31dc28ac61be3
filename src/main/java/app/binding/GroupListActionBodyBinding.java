package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.resources.ResourceIdsH;
import com.talronor.v6.custom_views.bottom_menu.GroupListActionBottomMenu;

/**
 * Base of the binding of layout menu_group_list, whose concrete class GroupListMenuBinding extends it.
 */
public abstract class GroupListActionBodyBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout thirdAction;

    @NonNull
    public final LinearLayout firstAction;

    @NonNull
    public final LinearLayout secondAction;

    @NonNull
    public final ScrollView scrollView;

    @Nullable
    protected GroupListActionBottomMenu menu;

    protected GroupListActionBodyBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout thirdAction, LinearLayout firstAction, LinearLayout secondAction, ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thirdAction = thirdAction;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.scrollView = scrollView;
    }

    public abstract void setMenu(@Nullable GroupListActionBottomMenu menu);

    @NonNull
    public static GroupListActionBodyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupListActionBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<GroupListActionBodyBinding>inflateInternal(inflater, ResourceIdsH.menu_group_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
