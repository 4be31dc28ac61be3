/*
 * Shares the currently selected AdminBackupTask through a MutableLiveData that observers can
 * watch.
 */
package app.admin;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talronor.apiclient2.models.response.admin.AdminBackupTask;

public class BackupTaskViewModel extends ViewModel {
	private final MutableLiveData<AdminBackupTask> selectedTask=new MutableLiveData<>();

	public MutableLiveData<AdminBackupTask> getSelectedTask() {
		return selectedTask;
	}

	public void selectTask(AdminBackupTask task){
		// setValue must run on the main thread. Each call notifies active observers, even when the
		// same task is set again.
		selectedTask.setValue(task);
	}
}
