package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.LineChart;
import com.talronor.ibard.R;

/**
 * Disk usage section of the start screen: the usage chart with its caption, the used and free
 * space, and the loading, error and empty states.
 */
public final class DiskUsageSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LineChart usageChart;
    @NonNull
    public final TextView chartCaption;
    @NonNull
    public final TextView usedSpace;
    @NonNull
    public final TextView freeSpace;
    @NonNull
    public final LinearLayout loadingView;
    @NonNull
    public final LinearLayout errorView;
    @NonNull
    public final LinearLayout emptyStateView;

    private DiskUsageSectionBinding(@NonNull ConstraintLayout rootView,
          @NonNull LineChart usageChart, @NonNull TextView chartCaption,
          @NonNull TextView usedSpace, @NonNull TextView freeSpace,
          @NonNull LinearLayout loadingView, @NonNull LinearLayout errorView,
          @NonNull LinearLayout emptyStateView) {
        this.rootView = rootView;
        this.usageChart = usageChart;
        this.chartCaption = chartCaption;
        this.usedSpace = usedSpace;
        this.freeSpace = freeSpace;
        this.loadingView = loadingView;
        this.errorView = errorView;
        this.emptyStateView = emptyStateView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Finds each view by its id under the root; a missing one throws, naming its id.
     */
    @NonNull
    public static DiskUsageSectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.usageChart;
            LineChart usageChart = ViewBindings.findChildViewById(rootView, id);
            if (usageChart == null) {
                break missingId;
            }

            id = R.id.chartCaption;
            TextView chartCaption = ViewBindings.findChildViewById(rootView, id);
            if (chartCaption == null) {
                break missingId;
            }

            id = R.id.usedSpace;
            TextView usedSpace = ViewBindings.findChildViewById(rootView, id);
            if (usedSpace == null) {
                break missingId;
            }

            id = R.id.freeSpace;
            TextView freeSpace = ViewBindings.findChildViewById(rootView, id);
            if (freeSpace == null) {
                break missingId;
            }

            id = R.id.loadingView;
            LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.errorView;
            LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.emptyStateView;
            LinearLayout emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }

            return new DiskUsageSectionBinding((ConstraintLayout) rootView, usageChart, chartCaption, usedSpace, freeSpace, loadingView, errorView, emptyStateView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
