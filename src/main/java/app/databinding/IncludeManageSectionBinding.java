/*
 * Wraps a manage-section layout whose root is a ConstraintLayout and gives typed access to its
 * progress indicator, error views, status image, stats list and loading views. bind is the only
 * way to build one. It looks up each child by id in a fixed order, then either returns a binding
 * holding all seven or throws, naming the first id it could not find. getRoot returns the root
 * view passed to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.ibard.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class IncludeManageSectionBinding implements ViewBinding {
    /**
     * Kept private; callers reach it through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircularProgressIndicator detailsProgress;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final LinearLayout fetchErrorView;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final RecyclerView statsList;

    @NonNull
    public final LinearLayout refreshingIndicator;

    @NonNull
    public final TextView loadingText;

    private IncludeManageSectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircularProgressIndicator detailsProgress,
            @NonNull TextView errorText, @NonNull LinearLayout fetchErrorView,
            @NonNull ImageView statusImage, @NonNull RecyclerView statsList,
            @NonNull LinearLayout refreshingIndicator, @NonNull TextView loadingText) {
        this.rootView = rootView;
        this.detailsProgress = detailsProgress;
        this.errorText = errorText;
        this.fetchErrorView = fetchErrorView;
        this.statusImage = statusImage;
        this.statsList = statsList;
        this.refreshingIndicator = refreshingIndicator;
        this.loadingText = loadingText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeManageSectionBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup jump to the shared throw below, with id still
        // holding the id that failed.
        missingId: {
            id = R.id.details_circle_progressbar;
            // findChildViewById searches beneath rootView, and null means the view is absent from
            // the inflated layout.
            CircularProgressIndicator detailsProgress = ViewBindings.findChildViewById(rootView, id);
            if (detailsProgress == null) {
                break missingId;
            }

            id = R.id.errorRefreshBtn;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.fetchErrorView;
            LinearLayout fetchErrorView = ViewBindings.findChildViewById(rootView, id);
            if (fetchErrorView == null) {
                break missingId;
            }

            // Example: if the status image is absent, id is still R.id.imageView3 when the break
            // runs. The message then ends with that id's resource name, and the three later
            // lookups never run.
            id = R.id.imageView3;
            ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
            if (statusImage == null) {
                break missingId;
            }

            id = R.id.manageRecyclerView;
            RecyclerView statsList = ViewBindings.findChildViewById(rootView, id);
            if (statsList == null) {
                break missingId;
            }

            id = R.id.refreshingIndicator;
            LinearLayout refreshingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (refreshingIndicator == null) {
                break missingId;
            }

            id = R.id.textView44;
            TextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            // The root is cast here, so a rootView that is not a ConstraintLayout throws
            // ClassCastException even when every id is found.
            return new IncludeManageSectionBinding((ConstraintLayout) rootView, detailsProgress,
                    errorText, fetchErrorView, statusImage, statsList,
                    refreshingIndicator, loadingText);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
