/*
 * Holds the views of a toolbar layout: a message between start and end icons, aligned with a
 * barrier. It declares no bindable variables. The static inflate methods build it from the
 * toolbar_retention layout without a parent.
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

public abstract class ToolbarRetentionBinding extends ViewDataBinding {

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ImageView endIcon;

    @NonNull
    public final TextView message;

    @NonNull
    public final ImageView startIcon;

    protected ToolbarRetentionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Barrier barrier, ImageView endIcon, ImageView startIcon, TextView message) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.endIcon = endIcon;
        this.message = message;
        this.startIcon = startIcon;
    }

    /**
     * Uses the default component set through DataBindingUtil.
     */
    @NonNull
    public static ToolbarRetentionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarRetentionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot set to false, the returned view is detached and has
        // no parent layout parameters, so the caller must add it to a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.toolbar_retention, null, false, component);
    }
}
