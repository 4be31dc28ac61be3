package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talronor.ibard.R;

/**
 * Backup section of the start screen: the share of file and database backups, each as a bar and a
 * size.
 */
public final class BackupSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout chartContainer;
    @NonNull
    public final ProgressBar fileBackupProgress;
    @NonNull
    public final TextView fileBackupSize;
    @NonNull
    public final ProgressBar databaseBackupProgress;
    @NonNull
    public final TextView databaseBackupSize;

    private BackupSectionBinding(@NonNull ConstraintLayout rootView,
          @NonNull ConstraintLayout chartContainer, @NonNull ProgressBar fileBackupProgress,
          @NonNull TextView fileBackupSize, @NonNull ProgressBar databaseBackupProgress,
          @NonNull TextView databaseBackupSize) {
        this.rootView = rootView;
        this.chartContainer = chartContainer;
        this.fileBackupProgress = fileBackupProgress;
        this.fileBackupSize = fileBackupSize;
        this.databaseBackupProgress = databaseBackupProgress;
        this.databaseBackupSize = databaseBackupSize;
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
    public static BackupSectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.chartContainer;
            ConstraintLayout chartContainer = ViewBindings.findChildViewById(rootView, id);
            if (chartContainer == null) {
                break missingId;
            }

            id = R.id.fileBackupProgress;
            ProgressBar fileBackupProgress = ViewBindings.findChildViewById(rootView, id);
            if (fileBackupProgress == null) {
                break missingId;
            }

            id = R.id.fileBackupSize;
            TextView fileBackupSize = ViewBindings.findChildViewById(rootView, id);
            if (fileBackupSize == null) {
                break missingId;
            }

            id = R.id.databaseBackupProgress;
            ProgressBar databaseBackupProgress = ViewBindings.findChildViewById(rootView, id);
            if (databaseBackupProgress == null) {
                break missingId;
            }

            id = R.id.databaseBackupSize;
            TextView databaseBackupSize = ViewBindings.findChildViewById(rootView, id);
            if (databaseBackupSize == null) {
                break missingId;
            }

            return new BackupSectionBinding((ConstraintLayout) rootView, chartContainer, fileBackupProgress, fileBackupSize, databaseBackupProgress, databaseBackupSize);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
