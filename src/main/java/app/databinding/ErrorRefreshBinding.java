/*
 * Binds a small error view whose LinearLayout root contains a refresh control found by the
 * errorRefreshBtn id. bind looks that control up, throws if it is absent, and otherwise wraps the
 * root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.ibard.R;

public final class ErrorRefreshBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView errorRefreshButton;
    @NonNull
    public final LinearLayout container;

    private ErrorRefreshBinding(@NonNull LinearLayout rootView, @NonNull TextView errorRefreshButton, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.errorRefreshButton = errorRefreshButton;
        this.container = container;
    }

    /**
     * errorRefreshBtn is the only child searched for. A missing one produces a
     * NullPointerException whose message carries the resource name.
     */
    @NonNull public static ErrorRefreshBinding bind(@NonNull View view) {
        TextView errorRefreshButton = ViewBindings.findChildViewById(view, R.id.errorRefreshBtn);
        if (errorRefreshButton == null) {
            String resourceName = view.getResources().getResourceName(R.id.errorRefreshBtn);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // container and rootView both refer to the passed view itself, cast to LinearLayout. A
        // root of any other class throws ClassCastException.
        LinearLayout container = (LinearLayout) view;
        return new ErrorRefreshBinding((LinearLayout) view, errorRefreshButton, container);
    }

    @NonNull @Override public LinearLayout getRoot() {
        return rootView;
    }
}
