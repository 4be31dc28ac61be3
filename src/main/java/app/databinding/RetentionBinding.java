/*
 * Holds a divider, a title and two PreferenceSwitch views for the fragment_retention layout and
 * inflates that layout through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;
import com.talronor.ibard.customview.PreferenceSwitch;

public abstract class RetentionBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final PreferenceSwitch notificationSwitch;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final PreferenceSwitch retentionSwitch;

    /**
     * The two switches share a type, so their position alone decides which one becomes
     * notificationSwitch and which becomes retentionSwitch.
     */
    protected RetentionBinding(Object obj, View view, int i, View divider, PreferenceSwitch notificationSwitch, TextView titleText, PreferenceSwitch retentionSwitch) {
        super(obj, view, i);
        this.divider = divider;
        this.notificationSwitch = notificationSwitch;
        this.titleText = titleText;
        this.retentionSwitch = retentionSwitch;
    }

    @NonNull
    public static RetentionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Delegates with the default DataBindingComponent from DataBindingUtil.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RetentionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // Unlike the toolbar bindings, here the caller picks the parent, which may be null, and z
        // decides whether the inflated root is attached to it.
        return (RetentionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_retention, viewGroup, z, obj);
    }
}
