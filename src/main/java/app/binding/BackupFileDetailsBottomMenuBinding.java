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
import com.talronor.v6.custom_views.bottom_menu.BackupFileDetailsBottomMenu;

/**
 * Base of the binding of layout menu_backup_file_details, whose concrete class BackupFileDetailsBinding extends it.
 */
public abstract class BackupFileDetailsBottomMenuBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutAction1;

    @NonNull
    public final LinearLayout layoutAction2;

    @NonNull
    public final LinearLayout layoutAction3;

    @NonNull
    public final LinearLayout layoutAction4;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final LinearLayout layoutDivider;

    @NonNull
    public final LinearLayout layoutExtra;

    @NonNull
    public final LinearLayout layoutFooter;

    @NonNull
    public final LinearLayout layoutHeader;

    @NonNull
    public final LinearLayout layoutSpacer;

    @NonNull
    public final ScrollView scrollRoot;

    @Nullable
    protected BackupFileDetailsBottomMenu menu;

    protected BackupFileDetailsBottomMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutAction1, LinearLayout layoutAction2, LinearLayout layoutAction3, LinearLayout layoutAction4, LinearLayout layoutContent, LinearLayout layoutDivider, LinearLayout layoutExtra, LinearLayout layoutFooter, LinearLayout layoutHeader, LinearLayout layoutSpacer, ScrollView scrollRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutAction1 = layoutAction1;
        this.layoutAction2 = layoutAction2;
        this.layoutAction3 = layoutAction3;
        this.layoutAction4 = layoutAction4;
        this.layoutContent = layoutContent;
        this.layoutDivider = layoutDivider;
        this.layoutExtra = layoutExtra;
        this.layoutFooter = layoutFooter;
        this.layoutHeader = layoutHeader;
        this.layoutSpacer = layoutSpacer;
        this.scrollRoot = scrollRoot;
    }

    public abstract void setMenu(@Nullable BackupFileDetailsBottomMenu menu);

    @NonNull
    public static BackupFileDetailsBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BackupFileDetailsBottomMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BackupFileDetailsBottomMenuBinding>inflateInternal(inflater, ResourceIdsH.menu_backup_file_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
