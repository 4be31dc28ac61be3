/*
 * Shows the backup-status grid on the partner start screen. init requests the statuses through the
 * main activity's request queue, arms a one-minute retry, and wires the refresh and disc buttons.
 * On success the progress and status views are hidden and a two-column grid is filled through
 * BackupStatusAdapter. Tapping a cell builds an AdminBackupTask with a matching state filter,
 * stores it in the activity-scoped BackupTaskViewModel, and opens the backup jobs screen. The
 * dataLoaded flag is shared between the request callbacks and the delayed retry. The activity is
 * cast to both ViewModelStoreOwner and AbstractMainActivity, so it must be both.
 */
package app.evrelio;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.PartnerStartFragmentBinding;

import com.talronor.apiclient2.models.model.backup.BackupJobStatus;
import com.talronor.apiclient2.models.model.backup.BackupJobStatusOutcome;
import com.talronor.apiclient2.models.model.backup.BackupJobStatusType;
import com.talronor.apiclient2.models.model.backup.BackupState;
import com.talronor.apiclient2.models.model.backup.BackupStatus;
import com.talronor.apiclient2.models.response.BackupStatusesResponse;
import com.talronor.apiclient2.models.response.admin.AdminBackupTask;
import com.talronor.ibard.R;
import com.talronor.v6.activities.AbstractMainActivity;

import app.admin.BackupTaskViewModel;

import app.navigation.NavigationDiscDirections;

import app.backup.ui2.BackupStatusAdapter;

import api.ApiCallback;

import api.ApiRequest;

import logging.Logger;

import partner.requests.GetBackupStatuses;

public class BackupStatusesController {
    private final PartnerStartFragmentBinding binding;
    private RecyclerView recyclerView = null;
    private BackupStatusAdapter adapter;
    private final Activity activity;
    private final BackupTaskViewModel viewModel;
    /**
     * Set to true by every callback outcome (success, cancel or error) and never reset to false,
     * so once any load has finished the delayed retry does nothing.
     */
    private boolean dataLoaded = false;

    public BackupStatusesController(Activity activity, PartnerStartFragmentBinding binding) {
        this.activity = activity;
        this.binding = binding;
        // The provider is keyed on the activity, so the task selected in navigateToBackupJob lands
        // in the instance that any other caller gets from the same activity.
        this.viewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(BackupTaskViewModel.class);
    }

    /**
     * Every outcome marks the load finished and hides progress. Only success hides the status view
     * and fills the grid, and only error shows the status view. A cancel leaves the status view as
     * it was.
     */
    private void loadBackupStatuses() {
        Logger.info("BackupStatuses/getStatData - call");
        ApiRequest request = new GetBackupStatuses();
        request.setCallback(new ApiCallback<BackupStatusesResponse>() {
            @Override
            public void onSuccess(BackupStatusesResponse response) {
                dataLoaded = true;
                hideProgress();
                hideStatusView();
                showStatuses(response.getStatuses());
            }

            @Override
            public void onCancel() {
                Logger.info("BackupStatuses/getStatData - onCancel");
                dataLoaded = true;
                hideProgress();
            }

            @Override
            public void onError(Throwable error) {
                Logger.error(error, "BackupStatuses/getStatData - onError");
                dataLoaded = true;
                hideProgress();
                showError();
            }
        });
        // With no queue the request is never sent and no callback runs, so dataLoaded stays false
        // and the delayed retry can still fire.
        if (((AbstractMainActivity) activity).getRequestQueue() != null) {
            ((AbstractMainActivity) activity).getRequestQueue().execute(request);
        }
    }

    private void hideStatusView() {
        binding.headerLayout.statusView.setVisibility(View.GONE);
    }

    private void hideProgress() {
        binding.headerLayout.progressView.setVisibility(View.GONE);
    }

    /**
     * Used only as a guard in the delayed retry. Any activity that is not an AbstractMainActivity,
     * or a null one, gives false.
     */
    private boolean isMainActivity() {
        Activity currentActivity = activity;
        if (currentActivity != null) {
            return currentActivity instanceof AbstractMainActivity;
        }
        return false;
    }

    // Position 0 leaves the state unset; the other positions select a job status to show.
    private void navigateToBackupJob(int status) {
        AdminBackupTask task = new AdminBackupTask();
        // Mapping, in the status list's order: 1 completed/success, 2 pending, 3
        // completed/warning, 4 completed/error, 5 active. Any value outside 0–5 leaves the state
        // null, as 0 does.
        switch (status) {
            case 0:
                task.setState(null);
                break;
            case 1:
                task.setState(new BackupState(new BackupJobStatus(BackupJobStatusType.completed, BackupJobStatusOutcome.success)));
                break;
            case 2:
                task.setState(new BackupState(new BackupJobStatus(BackupJobStatusType.pending, BackupJobStatusOutcome.UNKNOWN)));
                break;
            case 3:
                task.setState(new BackupState(new BackupJobStatus(BackupJobStatusType.completed, BackupJobStatusOutcome.warning)));
                break;
            case 4:
                task.setState(new BackupState(new BackupJobStatus(BackupJobStatusType.completed, BackupJobStatusOutcome.error)));
                break;
            case 5:
                task.setState(new BackupState(new BackupJobStatus(BackupJobStatusType.active, BackupJobStatusOutcome.UNKNOWN)));
                break;
        }
        // The task is stored first and navigation follows, so the shared view model already holds
        // the filter when the backup jobs destination opens.
        this.viewModel.selectTask(task);
        Navigation.findNavController(activity, R.id.navHostFragmentMain)
                .navigate(R.id.navigationEvreLioBackupJobs);
    }

    // Retries the load once after a minute if it has not finished and the content is still shown.
    private void scheduleRefresh() {
        // The no-argument Handler binds to the calling thread's Looper, so init must run on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(() -> {
            // All three conditions must hold after 60000 ms. If any fails nothing happens, and no
            // further retry is scheduled.
            if (isMainActivity() && !dataLoaded && binding.headerLayout.contentView.getVisibility() == View.VISIBLE) {
                loadBackupStatuses();
            }
        }, 60000L);
    }

    /**
     * Only the status view and the loading view are touched here. The progress view is hidden
     * separately by hideProgress before this runs.
     */
    private void showError() {
        binding.headerLayout.statusView.setVisibility(View.VISIBLE);
        binding.headerLayout.loadingView.setVisibility(View.GONE);
    }

    /**
     * The load starts before the retry timer is armed. The refresh button reruns the load without
     * clearing dataLoaded or showing progress again.
     */
    public void init() {
        loadBackupStatuses();
        scheduleRefresh();
        binding.headerLayout.placeholderView.setVisibility(View.GONE);
        binding.headerLayout.refreshButton.setOnClickListener(v -> {
            loadBackupStatuses();
        });
        binding.headerLayout.discButton.setOnClickListener(v -> {
            NavDirections actionToNavigationDisc =
                    NavigationDiscDirections.actionToNavigationDisc();
            Navigation.findNavController(activity, R.id.navHostFragmentMain).navigate(actionToNavigationDisc);
        });
    }

    /**
     * Called from the success callback with the response's statuses. The first call builds the
     * grid and adapter; each later call pushes the new status into the same adapter.
     */
    protected void showStatuses(BackupStatus status) {
        // The grid and adapter are set up only once. Later calls hand the new status to the
        // existing adapter.
        if (recyclerView == null) {
            recyclerView = binding.headerLayout.recyclerView;
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setFocusable(false);
            recyclerView.setClickable(false);
        }
        if (adapter == null) {
            adapter = new BackupStatusAdapter(activity, status);
            // The adapter's int callback goes straight to navigateToBackupJob, where it is read as
            // a status code from 0 to 5.
            adapter.setListener(this::navigateToBackupJob);
        } else {
            adapter.updateItems(status);
            // updateItems alone does not redraw. This call makes the grid rebind every cell
            // against the new status.
            adapter.notifyDataSetChanged();
        }
        // Attaching only when the grid has no adapter keeps repeat calls from resetting the list.
        // On the first call it links the grid to the adapter just created.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }
    }
}
