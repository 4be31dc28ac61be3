/*
 * First step of opening a tapped backup task: the details response, together with the task, goes
 * to SearchFragment.loadBackupSchedule, which requests the schedule next. Errors and cancellation
 * are only logged, so the chain stops there.
 */
package com.talronor.ibard.search;

import com.talronor.apiclient2.models.response.admin.AdminBackupTask;
import com.talronor.apiclient2.models.response.admin.AdminBackupTaskDetails;

import api.ApiCallback;
import logging.Logger;

class BackupTaskDetailsCallback implements ApiCallback {

	final SearchFragment fragment;

	final AdminBackupTask task;

	BackupTaskDetailsCallback(SearchFragment fragment, AdminBackupTask task) {
		this.fragment = fragment;
		this.task = task;
	}

	@Override
	public void onSuccess(Object result) {
		onDetailsLoaded((AdminBackupTaskDetails) result);
	}

	public void onDetailsLoaded(AdminBackupTaskDetails details) {
		fragment.loadBackupSchedule(task, details);
	}

	@Override
	public void onError(Throwable ex) {
		Logger.error(ex);
	}

	@Override
	public void onCancel() {
		Logger.warning("GetBackupTaskDetails request was cancelled");
	}
}
