/*
 * Reloads the fragment's backup task list once a backup-now action finishes, whether it succeeded
 * or failed, but only while the fragment is visible, so a hidden fragment sends no request.
 */
package com.talronor.ibard.fragments_v6.admin_panel.backup_jobs;

class BackupNowCallback implements BackupJobsViewModel.TaskActionCallback { // BACKUP NOW CALLBACK
    final AdminPanelJobListFragment fragment;

    BackupNowCallback(AdminPanelJobListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        if (fragment.isVisible()) {
            fragment.jobListViewModel.loadBackupTasks();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (fragment.isVisible()) {
            fragment.jobListViewModel.loadBackupTasks();
        }
    }
}
