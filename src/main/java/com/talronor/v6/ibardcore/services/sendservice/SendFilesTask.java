/*
 * Uploads the queued files of one ObjectType for an account over a FileTransfer connection, using
 * the host and port stored in rsync settings and retrying each action through ActionRetrier. For
 * each pending row it works out a server parent folder id through LookupByNameAction, falling back
 * to the app's getLastCheckTime value. New files then go through DownloadFileAction for the File
 * type or UploadFileAction for other types, and existing ones through MoveFileAction. When the
 * server reports that a file already exists, the task reads the existing id and deletes or moves
 * it. The task observes FileTransfer to update the notification and to save bytes done and
 * completion on the file's RecordItem. Failed files are marked to send again, and runInBackground
 * repeats the pass at most twice while any remaining row is still marked.
 */
package com.talronor.v6.ibardcore.services.sendservice;

import android.database.Cursor;

import com.talronor.v6.ibardcore.IBCApplication;

import actions.LookupByNameAction;
import actions.ReadRecordAction;
import app.files.tasks.DeleteFileAction;
import app.files.tasks.DownloadFileAction;
import app.files.tasks.MoveFileAction;
import app.files.tasks.UploadFileAction;
import app.io.fileops.FileTransfer;
import app.io.fileops.TransferProgress;
import app.resources.StringRes2;
import app.storage.BackupDatabase;
import app.storage.RecordItem;
import app.storage.ObjectType;
import app.sync.error.ConnectionLostException;
import app.sync.error.FileAlreadyExistsException;
import app.sync.error.RemoteFileNotFoundException;
import app.sync.error.SyncAlreadyAddedException;
import app.sync.error.SyncException;
import app.transfer.PackageCommand;
import app.transfer.PackageCommandFactory;
import device.FileLogger;
import ibar.ActionRetrier;
import logging.Logger;
import app.settings.RSyncSettingKey;

import java.io.File;
import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public class SendFilesTask extends SendTask implements Observer {

    private final IBCSendService service;
    private final BackupDatabase dao;
    private final int accountId;
    private final int syncId;
    /**
     * Selects both the rows to send and the upload action (File uses DownloadFileAction, every
     * other type uses UploadFileAction).
     */
    private final ObjectType fileType;
    /**
     * The file currently being sent. Progress callbacks in update read it to locate the RecordItem
     * to change.
     */
    private File file;

    /**
     * The failure of the current file. It is also read by showUploadProgress and onComplete, and
     * it carries into the next iteration unless reset.
     */
    private Exception error;
    private String progressText;

    /**
     * Reset to 0 for each file. A value of -1 marks a failed folder lookup.
     */
    private long parentId = 0;


    SendFilesTask(IBCSendService service, int accountId, int syncId, ObjectType type) {
        super(service.getApplicationContext());
        this.service = service;

        dao = ((IBCApplication) service.getApplicationContext()).obtainController();

        this.accountId = accountId;
        this.syncId = syncId;
        this.fileType = type;
    }

    private PackageCommand createAuthenticator() {
        PackageCommandFactory packageCommandFactory = new PackageCommandFactory();
        // Authenticates the transfer with the current session id of the service handle.
        return packageCommandFactory.create(service.getServiceHandle().getSessionId());
    }

    private String buildProgressText(int fileNumber, int fileCount, ObjectType type) {
        String messageType;
        String message;

        switch(type) {
            case File:
                messageType = context.getString(StringRes2.sending_files);
                break;
            case Music:
                messageType = context.getString(StringRes2.sending_music);
                break;
            case Film:
                messageType = context.getString(StringRes2.sending_films);
                break;
            case Photo:
                messageType = context.getString(StringRes2.sending_photos);
                break;
            default:
                messageType = "";
        }

        // The chosen string is a format taking the file number and the count, so the default empty
        // string yields empty progress text.
        message = String.format(messageType, fileNumber, fileCount);
        return message;
    }

    private String getHost() {
        // The host of the first connectivity entry is the key under which the HOST setting is
        // read.
        String currentAccount = getApp().getConnectivityClient().getConnectivityData().getRsc()[0].getHost();
        return IBCApplication.getInstance().getDataManager().getSetting(RSyncSettingKey.HOST, currentAccount);
    }

    private int getPort() {
        String currentAccount = getApp().getConnectivityClient().getConnectivityData().getRsc()[0].getPort();
        // A stored port that is not numeric makes Integer.parseInt throw NumberFormatException.
        return Integer.parseInt(IBCApplication.getInstance().getDataManager().getSetting(RSyncSettingKey.PORT, currentAccount));
    }

    private void sendAllFiles() {
        final ObjectType type = this.fileType;
        FileTransfer fileProvider = new FileTransfer(getHost(), getPort(), createAuthenticator());
        fileProvider.setChunkSize(100);
        fileProvider.addObserver(this);
        ActionRetrier retrier = new ActionRetrier(context, fileProvider);

        Cursor cursor = dao.queryFilesToSendByType(type, accountId);
        // allFiles is counted once. completedFiles counts missing files, which are then removed
        // from both the number and the total shown.
        int allFiles = cursor.getCount();
        int completedFiles = 0;

        if (Thread.currentThread().isInterrupted()) {
            cursor.close();
            cancelTask();
            return;
        }

        while (cursor.moveToNext()) {

            // A ConnectionLostException left from the previous file ends the pass, because error
            // is reset only for files that exist.
            if (service.isStopRequested()
                    || error instanceof ConnectionLostException) {
                break;
            }

            Logger.tag("SendFilesTask").debug("doInBackground: start sending file: %s", cursor.getPosition() + 1 - completedFiles);

            parentId = 0;

	        // Interrupts are checked for every file. The cursor is closed before cancelling.
	        if (Thread.currentThread().isInterrupted()) {
                cursor.close();
                cancelTask();
		        return;
	        }

            file = new File(cursor.getString(cursor.getColumnIndex("Path")));
            if (file.exists()) {
                // With 5 rows and row 2 missing, the third row shows as 2 + 1 - 1 = 2 of 5 - 1 =
                // 4.
                progressText = buildProgressText(cursor.getPosition() + 1 - completedFiles, allFiles - completedFiles, type);
                error = null;
                long iBardId;
                // Integer division to kilobytes comes first, so 1,572,864 bytes gives 1536 /
                // 1024.0 = 1.50.
                double fileSizeMb = file.length()/1024/1024.0;

                if ( IBCApplication.isDebugBuild() ) {
                    FileLogger.getInstance().writeLog( "IBCSendService SendFilesTask, sending file: " + cursor.getString(cursor.getColumnIndex("Path")) + ", size: " + String.format( "%.2f", fileSizeMb ) );
                }

                Logger.info("SendFilesTask/01/doInBg - %s", cursor.getInt(cursor.getColumnIndex("IBardId")) == 0);
                // IBardId 0 means the file has no server id yet. A nonzero id is moved instead, in
                // the else branch.
                if (cursor.getInt(cursor.getColumnIndex("IBardId")) == 0) {

                    final String parent;

                    parent = file.getParent();

	                // parentId was just reset, so this lookup runs for every file without a server
	                // id.
	                if(parentId == 0) {
	                	LookupByNameAction checkFolder = new LookupByNameAction(context, parent);

		                JSONObject json;

		                try {
			                json = checkFolder.fetch();
		                } catch (Exception e) {
			                error = e;

		                    Logger.critical(e, "SendFilesTask/02/ - checkFolderAction error - aborting...");
			                cursor.close();
			                cancelTask();
			                return;
		                }

		                // An error response also aborts the pass, after setting parentId to -1.
		                if (json.has("error")) {
			                error = new Exception("CheckFolderAction error - %s" + json);
			                parentId = -1;

			                Logger.info("CheckFolderAction error, aborting... - %s", json);
			                cursor.close();
			                cancelTask();
			                return;
		                }

		                // Accepts either "ParentId" or "parentId". If neither is present the
		                // result is 0.
		                parentId = (json.optLong("ParentId") != 0) ? json.optLong("ParentId") : json.optLong("parentId");

		                Logger.info("SendFilesTask - parentId from checkFolderAction - %s, %s", parentId, json);
	                }

                    // Falls back to the application's getLastCheckTime value. If the id is still
                    // 0, the file is skipped without setting an error, so its record is left
                    // unchanged.
                    if (parentId == 0 && IBCApplication.getInstance() != null)
                        parentId = IBCApplication.getInstance().getLastCheckTime();

                    Logger.info("SendFilesTask/02/parentId - %s, %s", parentId, parent);

		            if (parentId != 0) {
						if (type == ObjectType.File) {
							try {
								DownloadFileAction downloadAction = new DownloadFileAction(file, parentId);
								retrier.execute(downloadAction);
							} catch (IOException e) {
								error = e;
								Logger.error(e);
							} catch (FileAlreadyExistsException e) {
								// Looks up the existing remote record by parent id and file name.
								// A null response or a missing fileId leaves iBardId at 0, and
								// nothing more is done.
								iBardId = 0;
								ReadRecordAction readRecordAction = new ReadRecordAction(context, parentId, file.getName());
								JSONObject existingRecord = readRecordAction.fetch();
								iBardId = existingRecord == null ? 0 : existingRecord.optLong("fileId");

								if (iBardId > 0) {
									try {
										// Removes the existing remote file. If the server reports
										// the sync was already added, a move with the same id is
										// tried instead.
										DeleteFileAction deleteFileAction = new DeleteFileAction(file, iBardId);
										retrier.execute(deleteFileAction);
									} catch (IOException e1) {
										error = e1;
										Logger.error(e1);
									} catch (SyncAlreadyAddedException e1) {

										try {
											MoveFileAction moveFileAction = new MoveFileAction(file, iBardId);
											retrier.execute(moveFileAction);
										} catch (IOException | SyncException e2) {
											error = e2;
											Logger.error(e2);
										}

									} catch (SyncException e1) {
										error = e1;
										Logger.error(e1);

										// Other sync failures raise the files-size notification in
										// addition to recording the error.
										IBCApplication.getInstance().showFilesSizeNotification("SendFilesTask/bg1");
									}
								}

							} catch (SyncException e) {
								error = e;
								Logger.error(e);
							}
						} else {
							try {
								UploadFileAction uploadAction = new UploadFileAction(file, parentId);
								retrier.execute(uploadAction);
							} catch (IOException e) {
								error = e;
								Logger.error(e);
							} catch (FileAlreadyExistsException e) {
								// For non-File types, an existing remote copy is moved rather than
								// deleted.
								iBardId = 0;
								ReadRecordAction readRecordAction = new ReadRecordAction(context, parentId, file.getName());
								JSONObject existingRecord = readRecordAction.fetch();

								if (existingRecord != null) {
									iBardId = existingRecord.optLong("fileId");
								}

								if (iBardId > 0) {
									try {
										MoveFileAction moveFileAction = new MoveFileAction(file, iBardId);
										retrier.execute(moveFileAction);
									} catch (IOException e1) {
										error = e1;
										Logger.error(e1);
									}  catch (SyncAlreadyAddedException e1) {

										try {
											MoveFileAction moveFileAction = new MoveFileAction(file, iBardId);
											retrier.execute(moveFileAction);
										} catch (IOException | SyncException e2) {
											error = e2;
											Logger.error(e2);
										}

									} catch (SyncException e1) {
										error = e1;
										Logger.error(e1);

										IBCApplication.getInstance().showFilesSizeNotification("SendFilesTask/bg1");
									}

								}
							} catch (SyncException e) {
								error = e;
								Logger.error(e);
							}
						}
					}
                } else {
	                try {
		                Logger.info("SendFilesTask/02/inElse");
		                // A file the server already knows is only moved, using its stored IBardId.
		                iBardId = cursor.getLong(cursor.getColumnIndex("IBardId"));

                        MoveFileAction moveFileAction = new MoveFileAction(file, iBardId);
                        retrier.execute(moveFileAction);

		                Logger.info("SendFilesTask/02/inElse - %d", iBardId);

	                } catch (IOException e) {
		                error = e;
		                Logger.error(e);

		                Logger.warn(e, "SendFilesTask/02/IOException");

		            } catch (SyncException e) {
		                error = e;
		                Logger.error(e);

		                Logger.warn(e, "SendFilesTask/02/IBardException");

		            }
                }
            } else {

	            Logger.info("SendFilesTask/File to sent does not exit");

	            // A file missing on disk counts as completed, clears any error, and has its record
	            // deleted.
	            completedFiles++;
	            error = null;

	            dao.deleteFileByPath(file.getPath(), accountId);
            }

            if (error != null) {
                Logger.warn(error, "SendFilesTask/ExceptionHandler - %s", error instanceof RemoteFileNotFoundException);

                // When the remote file is not found, the record is dropped. Any other error is
                // reported to the service and the record is marked to send again with the current
                // parentId.
                if (error instanceof RemoteFileNotFoundException) {
                    dao.deleteFileByPath(file.getPath(), accountId);
                } else {
                    service.setLastError(error);
                    // This local variable shadows the file field, so this.file supplies the path.
                    RecordItem file = dao.findFileByPath(this.file.getPath(), accountId);
                    file.setToSend(true);
                    file.setParentId((int) parentId);
                    dao.updateFileByPath(this.file.getPath(), file, accountId);

                    IBCApplication.getInstance().showFilesSizeNotification("SendFilesTask/bg2");
                }
            }
        }

        cursor.close();

		// An interrupt after the loop cancels the task and skips the last-backup mark.
		if (Thread.currentThread().isInterrupted()) {
            cancelTask();
			return;
		}

        // Only Film, Photo and Music mark the last backup date, and they do so even when some
        // files failed.
        if (type.equals(ObjectType.Film) || type.equals(ObjectType.Photo) || type.equals(ObjectType.Music)) {
            Logger.info("SendFilesTask/savingLastBackupDate");
            service.markLastBackup(type);
        }
    }

    @Override
    protected void runInBackground() {
        boolean shouldSendAll;
        int countAllSending = 0;
        do {
            countAllSending += 1;
            sendAllFiles();
            // Re-queries the rows and repeats the pass if any row is still marked to send.
            Cursor cursor = dao.queryFilesToSendByType(fileType, accountId);
            shouldSendAll = false;

            while (cursor.moveToNext()) {
                String filePath = cursor.getString(cursor.getColumnIndex("Path"));
                RecordItem item = dao.findFileByPath(filePath, accountId);
                if (item.isToSend()) {
                    shouldSendAll = true;
                    break;
                }
            }
            cursor.close();
        } while (shouldSendAll && countAllSending < 2);
    }

    @Override
    protected void onError() {
        if (!service.isWifiAllowed()) {
            getApp().showNotificationText(context.getString(StringRes2.sync_interrupted));
        }
        service.setSyncInProgress(false);
    }

    @Override
    protected void onComplete() {
        getApp().showNotificationText(context.getString(StringRes2.files_sent));
        dao.deleteSendTask(syncId, true, accountId);
        // Passes the error of the last file processed, which is null if that file succeeded.
        service.setLastError(error);
        service.startNextTask();

    }

    @Override
    public void update(Observable observable, Object data) {
        TransferProgress transferProgress = (TransferProgress) data;
        // Percent is truncated to an int for the notification.
        int intProgress = (int) transferProgress.getPercent();
        showUploadProgress(intProgress);
        try {
            // While a transfer is active at 0 percent with bytes already done, those bytes and the
            // parent id are saved on the record.
            if (transferProgress.isActive()
                    && transferProgress.getPercent() == 0.0f
                    && transferProgress.getBytesDone() != 0) {
                RecordItem file = dao.findFileByPath(this.file.getPath(), accountId);
                file.setBytesDone(transferProgress.getBytesDone());
                file.setParentId((int) parentId);
                dao.updateFileByPath(this.file.getPath(), file, accountId);
            }
            // A finished transfer at 100 percent stores the local file's size and its modification
            // time in seconds, and clears the send flag.
            if (!transferProgress.isActive()
                    && transferProgress.getPercent() == 100.0f
                    && transferProgress.getBytesDone() != 0) {
                RecordItem file = dao.findFileByPath(this.file.getPath(), accountId);
                File newFile = new File(this.file.getPath());
                file.setSize(newFile.length());
                file.setModificationDate((int) (newFile.lastModified() / 1000));
                file.setToSend(false);
                file.setBytesDone(transferProgress.getBytesDone());
                dao.updateFileByPath(this.file.getPath(), file, accountId);
            }
        } catch (Exception exception) {
	        Logger.error(exception);
        }
    }

    private void showUploadProgress(final int percent) {
        // While a connection-lost error stands, the files-size notification replaces the
        // percentage. Both updates are posted to the UI thread.
        if (!(error instanceof ConnectionLostException)) {
            runOnUiThread(() -> {
                getApp().showProgressNotification(progressText, percent, 100);
            });
        } else {
            runOnUiThread(() -> {
                IBCApplication.getInstance().showFilesSizeNotification("SendFilesTask/onProgressUpdate");
            });
        }
    }
}
