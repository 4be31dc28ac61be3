/*
 * Holds the barrier, icon and title views of the legacy_toolbar layout and offers two inflate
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

public abstract class LegacyToolbarBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;

    /**
     * Assigns the three views in the order given, barrier then icon then title.
     */
    protected LegacyToolbarBinding(Object obj, View view, int i, Barrier barrier, ImageView imageView, TextView textView) {
        super(obj, view, i);
        this.barrier = barrier;
        this.icon = imageView;
        this.titleText = textView;
    }

    @NonNull
    public static LegacyToolbarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LegacyToolbarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // The parent is null and attach is false, so the returned root is not attached anywhere
        // and has no parent-generated layout parameters. The caller must add it to a hierarchy
        // itself.
        return (LegacyToolbarBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.legacy_toolbar, null, false, obj);
    }
}
