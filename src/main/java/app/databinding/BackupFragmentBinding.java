package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.ibard.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * View binding where every listed child is required. bind throws rather than returning a partial
 * binding.
 */
public final class BackupFragmentBinding implements ViewBinding {
    @NonNull
    public final Button addBackupTaskButton;
    @NonNull
    public final RecyclerView backupRecyclerView;
    @NonNull
    public final ConstraintLayout barsLayout;
    @NonNull
    public final TextView dbDataText;
    @NonNull
    public final ProgressBar dbProgressBar;
    @NonNull
    public final TextView dbText;
    @NonNull
    public final CircularProgressIndicator detailsProgressIndicator;
    @NonNull
    public final TextView errorRefreshButton;
    @NonNull
    public final LinearLayout fetchErrorView;
    @NonNull
    public final TextView filesNFolderDataText;
    @NonNull
    public final ProgressBar filesNFolderProgressBar;
    @NonNull
    public final TextView filesNFolderText;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final LinearLayout garmeTraEmptyFolderView;
    @NonNull
    public final LinearLayout refreshingIndicator;
    @NonNull
    public final TextView textView44;

    /**
     * Root kept private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;


    private BackupFragmentBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Button addBackupTaskButton,
            @NonNull RecyclerView backupRecyclerView,
            @NonNull ConstraintLayout barsLayout,
            @NonNull TextView dbDataText,
            @NonNull ProgressBar dbProgressBar,
            @NonNull TextView dbText,
            @NonNull CircularProgressIndicator detailsProgressIndicator,
            @NonNull TextView errorRefreshButton,
            @NonNull LinearLayout fetchErrorView,
            @NonNull TextView filesNFolderDataText,
            @NonNull ProgressBar filesNFolderProgressBar,
            @NonNull TextView filesNFolderText,
            @NonNull ImageView imageView3,
            @NonNull LinearLayout garmeTraEmptyFolderView,
            @NonNull LinearLayout refreshingIndicator,
            @NonNull TextView textView44) {
        this.rootLayout = rootLayout;
        this.addBackupTaskButton = addBackupTaskButton;
        this.backupRecyclerView = backupRecyclerView;
        this.barsLayout = barsLayout;
        this.dbDataText = dbDataText;
        this.dbProgressBar = dbProgressBar;
        this.dbText = dbText;
        this.detailsProgressIndicator = detailsProgressIndicator;
        this.errorRefreshButton = errorRefreshButton;
        this.fetchErrorView = fetchErrorView;
        this.filesNFolderDataText = filesNFolderDataText;
        this.filesNFolderProgressBar = filesNFolderProgressBar;
        this.filesNFolderText = filesNFolderText;
        this.imageView3 = imageView3;
        this.garmeTraEmptyFolderView = garmeTraEmptyFolderView;
        this.refreshingIndicator = refreshingIndicator;
        this.textView44 = textView44;
    }

    /**
     * The view must itself be a ConstraintLayout because of the cast at construction, or a
     * ClassCastException follows. Each lookup result is cast to its declared type, so a view of
     * another class with the same id fails there too.
     */
    public static BackupFragmentBinding bind(@NonNull View view) {
        // id is updated before each lookup so that, on a miss, it still names the view that was
        // not found. Keep each assignment paired with its lookup, or the error message will blame
        // the wrong view.
        int id = R.id.addBackupTask;
        Button addBackupTaskButton = ViewBindings.findChildViewById(view, R.id.addBackupTask);
        if (addBackupTaskButton != null) {
            id = R.id.backupRecyclerView;
            RecyclerView backupRecyclerView = ViewBindings.findChildViewById(view, R.id.backupRecyclerView);
            if (backupRecyclerView != null) {
                id = R.id.barsLayout;
                ConstraintLayout barsLayout = ViewBindings.findChildViewById(view, R.id.barsLayout);
                if (barsLayout != null) {
                    id = R.id.dbDataTV;
                    TextView dbDataText = ViewBindings.findChildViewById(view, R.id.dbDataTV);
                    if (dbDataText != null) {
                        id = R.id.dbPB;
                        ProgressBar dbProgressBar = ViewBindings.findChildViewById(view, R.id.dbPB);
                        if (dbProgressBar != null) {
                            id = R.id.dbTV;
                            TextView dbText = ViewBindings.findChildViewById(view, R.id.dbTV);
                            if (dbText != null) {
                                id = R.id.details_circle_progressbar;
                                CircularProgressIndicator detailsProgressIndicator = ViewBindings.findChildViewById(view, R.id.details_circle_progressbar);
                                if (detailsProgressIndicator != null) {
                                    id = R.id.errorRefreshBtn;
                                    TextView errorRefreshButton = ViewBindings.findChildViewById(view, R.id.errorRefreshBtn);
                                    if (errorRefreshButton != null) {
                                        id = R.id.fetchErrorView;
                                        LinearLayout fetchErrorView = ViewBindings.findChildViewById(view, R.id.fetchErrorView);
                                        if (fetchErrorView != null) {
                                            id = R.id.filesNFolderDataTV;
                                            TextView filesNFolderDataText = ViewBindings.findChildViewById(view, R.id.filesNFolderDataTV);
                                            if (filesNFolderDataText != null) {
                                                id = R.id.filesNFolderPB;
                                                ProgressBar filesNFolderProgressBar = ViewBindings.findChildViewById(view, R.id.filesNFolderPB);
                                                if (filesNFolderProgressBar != null) {
                                                    id = R.id.filesNFolderTV;
                                                    TextView filesNFolderText = ViewBindings.findChildViewById(view, R.id.filesNFolderTV);
                                                    if (filesNFolderText != null) {
                                                        id = R.id.imageView3;
                                                        ImageView imageView3 = ViewBindings.findChildViewById(view, R.id.imageView3);
                                                        if (imageView3 != null) {
                                                            id = R.id.garmeTraEmptyFolderView;
                                                            LinearLayout garmeTraEmptyFolderView = ViewBindings.findChildViewById(view, R.id.garmeTraEmptyFolderView);
                                                            if (garmeTraEmptyFolderView != null) {
                                                                id = R.id.refreshingIndicator;
                                                                LinearLayout refreshingIndicator = ViewBindings.findChildViewById(view, R.id.refreshingIndicator);
                                                                if (refreshingIndicator != null) {
                                                                    id = R.id.textView44;
                                                                    TextView textView44 = ViewBindings.findChildViewById(view, R.id.textView44);
                                                                    if (textView44 != null) {
                                                                        // Reached only when all sixteen lookups returned
                                                                        // non-null.
                                                                        return new BackupFragmentBinding((ConstraintLayout) view, addBackupTaskButton, backupRecyclerView, barsLayout, dbDataText, dbProgressBar, dbText, detailsProgressIndicator, errorRefreshButton, fetchErrorView, filesNFolderDataText, filesNFolderProgressBar, filesNFolderText, imageView3, garmeTraEmptyFolderView, refreshingIndicator, textView44);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name, for example one ending in id/dbPB, so the
        // error says which view is absent.
        String missingId = view.getResources().getResourceName(id);
        // Only the first missing view is reported, because later lookups are never made.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
