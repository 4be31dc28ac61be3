/*
 * Binds a backup screen's layout by finding each required child view by id and keeping the results
 * in final fields, with the root ConstraintLayout returned by getRoot. The constructor is private,
 * so the static bind method is the only way to get an instance. It looks up sixteen children in a
 * fixed order and either returns a fully populated binding or throws if any child is absent. Many
 * fields are named differently from their ids, for example discButton holds addBackupTask,
 * statusView holds fetchErrorView and loadingView holds refreshingIndicator. The bind method is
 * the place to check which view a field really refers to.
 */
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

public final class BackupFragmentBinding implements ViewBinding {
    @NonNull
    public final Button discButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout contentView;
    @NonNull
    public final TextView dbDataText;
    @NonNull
    public final ProgressBar dbProgressBar;
    @NonNull
    public final TextView dbText;
    @NonNull
    public final CircularProgressIndicator progressView;
    @NonNull
    public final TextView refreshButton;
    @NonNull
    public final LinearLayout statusView;
    @NonNull
    public final TextView filesNFolderDataText;
    @NonNull
    public final ProgressBar filesNFolderProgressBar;
    @NonNull
    public final TextView filesNFolderText;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final LinearLayout placeholderView;
    @NonNull
    public final LinearLayout loadingView;
    @NonNull
    public final TextView textView44;

    /**
     * This is the view passed to bind, cast to ConstraintLayout, and it is reachable only through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;


    /**
     * Every argument can be non-null because bind calls this only after all sixteen lookups have
     * succeeded.
     */
    private BackupFragmentBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Button discButton,
            @NonNull RecyclerView recyclerView,
            @NonNull ConstraintLayout contentView,
            @NonNull TextView dbDataText,
            @NonNull ProgressBar dbProgressBar,
            @NonNull TextView dbText,
            @NonNull CircularProgressIndicator progressView,
            @NonNull TextView refreshButton,
            @NonNull LinearLayout statusView,
            @NonNull TextView filesNFolderDataText,
            @NonNull ProgressBar filesNFolderProgressBar,
            @NonNull TextView filesNFolderText,
            @NonNull ImageView imageView3,
            @NonNull LinearLayout placeholderView,
            @NonNull LinearLayout loadingView,
            @NonNull TextView textView44) {
        this.rootLayout = rootLayout;
        this.discButton = discButton;
        this.recyclerView = recyclerView;
        this.contentView = contentView;
        this.dbDataText = dbDataText;
        this.dbProgressBar = dbProgressBar;
        this.dbText = dbText;
        this.progressView = progressView;
        this.refreshButton = refreshButton;
        this.statusView = statusView;
        this.filesNFolderDataText = filesNFolderDataText;
        this.filesNFolderProgressBar = filesNFolderProgressBar;
        this.filesNFolderText = filesNFolderText;
        this.imageView3 = imageView3;
        this.placeholderView = placeholderView;
        this.loadingView = loadingView;
        this.textView44 = textView44;
    }

    public static BackupFragmentBinding bind(@NonNull View view) {
        // id always holds the id currently being looked up. When a lookup returns null, control
        // falls out of the nested ifs with id still naming the missing view.
        int id = R.id.addBackupTask;
        // findChildViewById searches the descendants of view. Its result is cast to the assigned
        // type, so a view with the right id but the wrong class fails with a ClassCastException
        // instead of taking the missing-view path.
        Button discButton = ViewBindings.findChildViewById(view, R.id.addBackupTask);
        if (discButton != null) {
            // Worked case: if addBackupTask is found but backupRecyclerView is not, id equals
            // R.id.backupRecyclerView when control reaches the throw, so the message names that
            // resource.
            id = R.id.backupRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.backupRecyclerView);
            if (recyclerView != null) {
                id = R.id.barsLayout;
                ConstraintLayout contentView = ViewBindings.findChildViewById(view, R.id.barsLayout);
                if (contentView != null) {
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
                                // This child is a Material CircularProgressIndicator, unlike the
                                // two plain ProgressBars looked up before and after it.
                                CircularProgressIndicator progressView = ViewBindings.findChildViewById(view, R.id.details_circle_progressbar);
                                if (progressView != null) {
                                    id = R.id.errorRefreshBtn;
                                    TextView refreshButton = ViewBindings.findChildViewById(view, R.id.errorRefreshBtn);
                                    if (refreshButton != null) {
                                        id = R.id.fetchErrorView;
                                        LinearLayout statusView = ViewBindings.findChildViewById(view, R.id.fetchErrorView);
                                        if (statusView != null) {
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
                                                            // The empty-folder view is stored as
                                                            // placeholderView, and the next lookup,
                                                            // refreshingIndicator, is stored as loadingView.
                                                            id = R.id.garmeTraEmptyFolderView;
                                                            LinearLayout placeholderView = ViewBindings.findChildViewById(view, R.id.garmeTraEmptyFolderView);
                                                            if (placeholderView != null) {
                                                                id = R.id.refreshingIndicator;
                                                                LinearLayout loadingView = ViewBindings.findChildViewById(view, R.id.refreshingIndicator);
                                                                if (loadingView != null) {
                                                                    id = R.id.textView44;
                                                                    TextView textView44 = ViewBindings.findChildViewById(view, R.id.textView44);
                                                                    if (textView44 != null) {
                                                                        // Reached only when all sixteen children are
                                                                        // non-null. The root itself is cast to
                                                                        // ConstraintLayout, so binding a view of another
                                                                        // class throws ClassCastException here.
                                                                        return new BackupFragmentBinding((ConstraintLayout) view, discButton, recyclerView, contentView, dbDataText, dbProgressBar, dbText, progressView, refreshButton, statusView, filesNFolderDataText, filesNFolderProgressBar, filesNFolderText, imageView3, placeholderView, loadingView, textView44);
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
        // getResourceName turns the numeric id left in id into its resource name so the message is
        // readable.
        String missingId = view.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so callers never receive a
        // partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that was passed to bind.
        return rootLayout;
    }
}
