/*
 * Holds a toolbar layout's two icons and its title as fields set once in the constructor, and
 * inflates that layout through two overloads that differ only in the binding component they pass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public abstract class ToolbarEditScanFiltersBinding extends ViewDataBinding {

    public final ImageView editIcon;
    public final ImageView filterIcon;
    public final TextView titleText;

    protected ToolbarEditScanFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView editIcon, ImageView filterIcon, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editIcon = editIcon;
        this.filterIcon = filterIcon;
        this.titleText = titleText;
    }

    @NonNull
    public static ToolbarEditScanFiltersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarEditScanFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflation always passes a null parent and attachToRoot false, so the returned root is
        // detached and the caller must add it to a view hierarchy.
        return ViewDataBinding.<ToolbarEditScanFiltersBinding>inflateInternal(inflater, R.layout.toolbar_edit_scan_filters, null, false, component);
    }
}
