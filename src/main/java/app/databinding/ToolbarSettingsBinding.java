/*
 * Holds a settings toolbar's barrier, icon and title as fields fixed in the constructor, and
 * inflates the toolbar layout through two overloads that differ only in which binding component
 * they pass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public abstract class ToolbarSettingsBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout Barrier is a layout helper rather than a visible widget; other views are
     * positioned against the edge of the views it references.
     */
    public final Barrier iconBarrier;
    public final ImageView settingsIcon;
    public final TextView titleText;

    protected ToolbarSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier iconBarrier, ImageView settingsIcon, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconBarrier = iconBarrier;
        this.settingsIcon = settingsIcon;
        this.titleText = titleText;
    }

    @NonNull
    public static ToolbarSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root is not attached anywhere.
        return ViewDataBinding.<ToolbarSettingsBinding>inflateInternal(inflater, R.layout.toolbar_settings, null, false, component);
    }
}
