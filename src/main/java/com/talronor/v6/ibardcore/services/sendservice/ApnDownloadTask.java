package com.talronor.v6.ibardcore.services.sendservice;

import android.os.AsyncTask;
import android.preference.PreferenceManager;

import actions.LookupByNameAction;
import actions.ReadRecordAction;
import app.files.tasks.MoveFileAction;
import app.files.tasks.UploadFileAction;
import app.io.fileops.FileTransfer;
import app.io.fileops.TransferProgress;
import app.resources.StringRes2;
import app.storage.BackupDatabase;
import app.storage.tasks.RSyncStore;
import app.sync.error.FileAlreadyExistsException;
import app.sync.error.SyncException;
import app.transfer.PackageCommandFactory;
import com.talronor.v6.ibardcore.IBCApplication;
import device.PreferenceKeys;
import ibar.ActionRetrier;
import app.settings.RSyncSettingKey;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

/**
 * Transfers the APN database; sets {@code SEND_APN} option to 0 when it was processed, 1 on error.
 */
public class ApnDownloadTask extends AsyncTask<Void, Integer, Void> implements Observer {

	private final BackupDatabase dataStore;
	private final IBCApplication app;
	private final int syncId;
	private final IBCSendService service;
	private final int mode;
	private Exception error = null;
	
	ApnDownloadTask(IBCSendService service, int syncId, int mode) {
		this.service = service;
		this.dataStore = ((IBCApplication) service.getApplicationContext()).obtainController();
		this.app = ((IBCApplication)service.getApplicationContext());
		this.syncId = syncId;
		this.mode = mode;
	}
	
	protected Void uploadApnDatabase(Void... params) {
		IBCApplication app = IBCApplication.getInstance();
		RSyncStore conn = app.getDataManager();
		String host = conn.getStringValue(RSyncSettingKey.HOST, app.getConnectivityClient().getConfiguration().getServers()[0].getHost());
		int port = Integer.valueOf(conn.getStringValue(RSyncSettingKey.PORT, app.getConnectivityClient().getConfiguration().getServers()[0].getPort()));
		PackageCommandFactory factory = new PackageCommandFactory();
		FileTransfer transfer = new FileTransfer(host, port, factory.create(service.getServiceHandle().getSessionId()));
		transfer.setChunkSize(64);
		transfer.addObserver(this);
		ActionRetrier retrier = new ActionRetrier(this.app, transfer);
		String path = "/APN"; //NON-NLS
		LookupByNameAction action = new LookupByNameAction(this.app, path);
		JSONObject result = action.fetch();
		long parentId = result.optLong("ParentId");

		//fallback if parent id wasn't retrieved
		if (parentId == 0 && IBCApplication.getInstance() != null)
			parentId = IBCApplication.getInstance().getLastCheckTime();

		String dbDir = PreferenceManager.getDefaultSharedPreferences(this.app).getString("DBPath", this.app.getFilesDir().getAbsolutePath());
		if (parentId != 0) {
			try {
				File source = new File(dbDir + "/APNs.db"); //NON-NLS
				UploadFileAction cmd = new UploadFileAction(source, parentId);
				retrier.execute(cmd);
			} catch (IOException e) {
				this.error = e;
				e.printStackTrace();
			} catch (FileAlreadyExistsException e) {
				try {
					File source = new File(dbDir + "/APNs.db"); //NON-NLS
					ReadRecordAction raction = new ReadRecordAction(this.app, parentId, "APNs.db"); //NON-NLS
					long id = raction.fetch().optLong("FileId");
					if (id != 0) {
						MoveFileAction cmd = new MoveFileAction(source, id);
						retrier.execute(cmd);
					}
				} catch (IOException e1) {
					error = e1;
					e1.printStackTrace();
				} catch (SyncException e1) {
					error = e1;
				}
			} catch (SyncException e) {
				this.error = e;
			}
		}
		return null;
	}
	
	protected void handleCancel(Void result) {
		if(!service.isWifiAllowed())
			app.showNotificationText(app.getString(StringRes2.SEND_CANCELLED));
		
		service.setSyncInProgress(false);
	}

	protected void handleResult(Void result) {
		super.onPostExecute(result);
		if (this.error == null) this.app.showNotificationText(this.app.getString(StringRes2.APN_SENT));
		if(this.error != null) {
			service.setLastError(error);
			dataStore.setPreferenceValue(PreferenceKeys.SEND_APN, "1", this.syncId);
			dataStore.deleteSendTask(mode, true, this.syncId);
		} else {
			dataStore.deleteSendTask(mode, true, syncId);
			dataStore.setPreferenceValue(PreferenceKeys.SEND_APN, "0", syncId);
		}
		cancel(true);
		service.startNextTask();
	}

	protected void handleProgress(Integer... values) {
		super.onProgressUpdate(values);
		this.app.showProgressNotification(app.getString(StringRes2.APN_PROGRESS), values[1], values[0]);
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		return uploadApnDatabase(params);
	}
	
	@Override
	protected void onCancelled(Void result) {
		handleCancel(result);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		handleResult(result);
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		handleProgress(values);
	}
	
	@Override
	public void update(Observable observable, Object data) {
		TransferProgress progress = (TransferProgress)data;
		publishProgress(100, (int) progress.getPercent());
	}
}
