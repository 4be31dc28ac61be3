/*
 * Uploads the local Settings.db file for one account to the server's /Settings folder and records
 * the result. doInBackground builds a FileTransfer to the stored or default host and port,
 * resolves the folder id and uploads through ActionRetrier. When the file already exists, it moves
 * the new file onto the existing record's id instead. The transfer reports progress through
 * update, which feeds onProgressUpdate. onPostExecute stores SEND_SETTINGS, removes the queued
 * send task and starts the next one.
 */
package com.talronor.v6.ibardcore.services.sendservice;

import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.talronor.v6.ibardcore.IBCApplication;

import actions.LookupByNameAction;
import actions.ReadRecordAction;
import app.config.EndpointMap;
import device.PreferenceKeys;
import app.sync.error.FileAlreadyExistsException;
import app.sync.error.SyncException;
import app.io.fileops.FileTransfer;
import app.io.fileops.TransferProgress;
import app.files.tasks.MoveFileAction;
import app.files.tasks.UploadFileAction;
import app.resources.StringRes2;
import ibar.ActionRetrier;
import app.settings.RSyncSettingKey;
import app.storage.BackupDatabase;
import app.storage.tasks.RSyncStore;
import app.transfer.PackageCommandFactory;

import java.io.File;
import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public class SettingsDbDownloadTask extends AsyncTask<Void, Integer, Void> implements Observer
{
	private final IBCSendService service;
	private final BackupDatabase database;
	private final IBCApplication app;
	private final int accountId;
	private final int syncType;
	/**
	 * Set by any upload or move failure in doInBackground and read in handleResult on the main
	 * thread.
	 */
	private Exception error = null;

	SettingsDbDownloadTask(IBCSendService service, int accountId, int syncType)
	{
		this.service = service;
		this.database = ((IBCApplication) this.service.getApplicationContext()).obtainController();
		this.app = (IBCApplication) service.getApplicationContext();
		this.accountId = accountId;
		this.syncType = syncType;
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		IBCApplication app = IBCApplication.getInstance();
		RSyncStore dataManager = app.getDataManager();
		EndpointMap endpointMap = app.getConnectivityClient().getEndpointMap();
		// Stored RSync settings take priority; otherwise the first rsc endpoint supplies the host
		// and port.
		String destination = dataManager.getStringValue(RSyncSettingKey.HOST, endpointMap.getRsc()[0].getHost());
		// The port is kept as a string and parsed here, so a non-numeric value throws in the
		// background.
		int port = Integer.valueOf(dataManager.getStringValue(RSyncSettingKey.PORT, endpointMap.getRsc()[0].getPort()));
		FileTransfer transfer = new FileTransfer(destination, port, new PackageCommandFactory()
			.create(service.getServiceHandle().getSessionId()));
		transfer.setChunkSize(64);
		// Registering this task as an observer routes transfer progress into update.
		transfer.addObserver(this);
		ActionRetrier ar = new ActionRetrier(app, transfer);

		LookupByNameAction action = new LookupByNameAction(app, "/Settings");
		JSONObject result = action.fetch();
		// optLong yields 0 when ParentId is missing.
		long fileFolder = result.optLong("ParentId");

		if (fileFolder == 0 && IBCApplication.getInstance() != null)
		{
			fileFolder = IBCApplication.getInstance().getLastCheckTime();
		}

		// DBPath defaults to the app's files directory, and Settings.db is appended to whichever
		// folder applies.
		String path = PreferenceManager.getDefaultSharedPreferences(app).getString("DBPath", app.getFilesDir()
			.getAbsolutePath()) + "/Settings.db";

		// With no folder id nothing is uploaded and error stays null, which counts as success
		// below.
		if (fileFolder != 0)
		{
			try
			{
				UploadFileAction fileAction = new UploadFileAction(new File(path), fileFolder);
				ar.execute(fileAction);
			}
			catch (IOException e)
			{
				error = e;
			}
			catch (FileAlreadyExistsException e)
			{
				try
				{
					// Looks up the existing Settings.db in the same folder to get its FileId; a
					// FileId of 0 skips the move and still leaves error null.
					ReadRecordAction readFile = new ReadRecordAction(app, fileFolder, "Settings.db");
					JSONObject response = readFile.fetch();
					long fileId = response.optLong("FileId");
					if (fileId != 0)
					{
						ar.execute(new MoveFileAction(new File(path), fileId));
					}
				}
				catch (IOException | SyncException ex)
				{
					error = ex;
				}
			}
			catch (SyncException e)
			{
				error = e;
			}
		}

		return null;
	}

	protected void handleCancel(Void result)
	{
		if (!service.isWifiAllowed()) app.showNotificationText(app.getString(StringRes2.sync_interrupted));
		service.setSyncInProgress(false);
	}

	protected void handleResult(Void result)
	{
		super.onPostExecute(result);
		// The success notification appears only when no error was recorded; both branches then
		// drop the queued task.
		if (error == null) app.showNotificationText(this.app.getString(StringRes2.settings_sent));
		if (error != null)
		{
			// The flag stores 1 after a failed upload and 0 after a successful one.
			database.setPreferenceValue(PreferenceKeys.SEND_SETTINGS, "1", accountId);
			service.setLastError(error);
			database.deleteSendTask(syncType, true, accountId);
		}
		else
		{
			database.setPreferenceValue(PreferenceKeys.SEND_SETTINGS, "0", accountId);
			database.deleteSendTask(syncType, true, accountId);
		}
		cancel(true);
        service.startNextTask();
	}

	protected void handleProgress(Integer... values)
	{
		super.onProgressUpdate(values);
        // values[0] is the total and values[1] the progress, matching the publishProgress(100,
        // percent) call in update.
        app.showProgressNotification(app.getString(StringRes2.sending_settings), values[1], values[0]);
	}

	@Override
	final protected void onCancelled(Void result)
	{
		handleCancel(result);
	}

	@Override
	protected final void onPostExecute(Void result)
	{
		handleResult(result);
	}

	@Override
	final protected void onProgressUpdate(Integer... values)
	{
		handleProgress(values);
	}

	@Override
	public void update(Observable o, Object arg)
	{
		TransferProgress progress = (TransferProgress) arg;
		// The percent is cast to an int; for example, 42.7 becomes 42, giving a notification of 42
		// out of 100.
		this.publishProgress(100, (int) progress.getPercent());
	}
}
