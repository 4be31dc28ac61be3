/*
 * Reloads the task list when a backup-now request ends, on success and on error alike, but only
 * while the fragment is visible.
 */
package com.talronor.ibard.fragments_v6.partner_panel.backup_jobs;

class BackupNowCallback implements PartnerBackupJobsViewModel.Callback {

    final EvreLioJobListFragment fragment;

    BackupNowCallback(EvreLioJobListFragment mFragment) {
        this.fragment = mFragment;
    }

    @Override
    public void onSuccess() {
        if (fragment.isVisible()) {
            fragment.jobListViewModel.loadTasks();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (fragment.isVisible()) {
            fragment.jobListViewModel.loadTasks();
        }
    }

}
