/*
 * Holds barrier, icon and title views for the toolbar_edit_tags layout and offers two inflate
 * methods that build it without a parent.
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

public abstract class ToolbarEditTagsBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;

    /**
     * Assigns the three views in the order given, so a subclass must pass barrier, icon and title
     * in that order.
     */
    protected ToolbarEditTagsBinding(Object obj, View view, int i, Barrier barrier, ImageView imageView, TextView textView) {
        super(obj, view, i);
        this.barrier = barrier;
        this.icon = imageView;
        this.titleText = textView;
    }

    @NonNull
    public static ToolbarEditTagsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with the default DataBindingComponent from DataBindingUtil.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarEditTagsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With a null parent and attach set to false, the root comes back detached, and the caller
        // must add it to a hierarchy.
        return (ToolbarEditTagsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.toolbar_edit_tags, null, false, obj);
    }
}
