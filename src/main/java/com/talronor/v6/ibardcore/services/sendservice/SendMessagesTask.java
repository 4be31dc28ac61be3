/*
 * Uploads pending SMS and MMS changes for one account and applies the server's answers locally.
 * runInBackground walks the SMS query, then the MMS query. Each row becomes either a delete
 * request (a dirty row with a last-modified time) or a send request built by RestoreBackupAction,
 * and all requests are collected in one array. A second pass reads each collected entry's status
 * and updates or removes the matching local row; any failure clears success. onComplete either
 * asks the service for one more backup pass or removes the queued send task and starts the next
 * one.
 */
package com.talronor.v6.ibardcore.services.sendservice;

import android.database.Cursor;

import com.talronor.v6.ibardcore.IBCApplication;

import actions.RestoreBackupAction;
import logging.Logger;
import app.messages.Message;
import app.api.request.NetworkCheck;
import app.resources.StringRes2;
import app.storage.BackupDatabase;
import app.storage.FlagItem;
import app.storage.ObjectType;
import app.calendar.sync.MessageRepository;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendMessagesTask extends SendTask
{
    private final IBCSendService service;
    private final BackupDatabase database;
    private final int syncType;
    private final int accountId;
    /**
     * Starts true and is cleared by a stop request or interruption in the SMS loop, any JSON or
     * server error, or onError; onComplete repeats only while it is still true.
     */
    private boolean success = true;
    /** Set by the service on the first pass: one more pass may follow this one. */
    boolean canRepeat;

    SendMessagesTask(IBCSendService service, int accountId, int syncType)
    {
        super(service.getApplicationContext());
        this.service = service;
        this.database = ((IBCApplication) this.service.getApplicationContext()).obtainController();
        this.accountId = accountId;
        this.syncType = syncType;

        // Progress reaches the notification on the main thread; for example, the third of 5 rows
        // shows 3 of 5.
        setProgressListener((progress, total) -> getApp().showProgressNotification(context.getString(StringRes2.sending_messages), progress, total));
    }

    @Override
    protected void runInBackground()
    {
		// Shared by both loops, so the result pass handles SMS and MMS entries in the order they
		// were queued.
		JSONArray iBardNotes = new JSONArray();
		JSONObject params = null;

		MessageRepository messageRepository = new MessageRepository(context);

		Cursor cursor = null;
        try
		{
			cursor = database.querySmsToSend(accountId);

			if (cursor != null)
			{
				Logger.tag("IBCSendService").info("SMS messages to send = %s", cursor.getCount());
			}
			else
			{
				Logger.tag("IBCSendService").info("SMS messages to send = 0");
			}

			if (cursor != null)
			{
				while (cursor.moveToNext())
				{
					// Stopping or interruption ends the SMS loop early and marks the run
					// unsuccessful; the MMS loop below checks the same two conditions in its loop
					// test but leaves success as it is.
					if (service.isStopRequested())
					{
						success = false;
						break;
					}
					if (Thread.currentThread().isInterrupted())
					{
						success = false;
						break;
					}

					// Without a network the row is skipped, not retried, and is left unchanged for
					// a later pass.
					if (!NetworkCheck.isNetworkAvailable(context)) continue;

					// getPosition is zero-based, hence the +1.
					publishProgress(cursor.getCount(), cursor.getPosition() + 1);
					int iBardMessageId = cursor.getInt(cursor.getColumnIndex("_id"));
					FlagItem message = database.findMessage(iBardMessageId, false, accountId);
					if (message == null)
					{
						Logger.tag("IBCSendService").info("SMS message gotten is null, continue");
						continue;
					}

					// A dirty row with a non-zero last-modified time becomes a delete request
					// carrying only Operation, Id and MMS; every other row becomes a full send
					// request.
					if (message.isDirty() && message.getLastModified() != 0)
					{
						try
						{
							params = new JSONObject();
							// Operation 0 = delete, 1 = send
							params.put("Operation", 0);
							params.put("Id", iBardMessageId);
							params.put("MMS", message.isEnabled());
						}
						catch (JSONException e)
						{
							service.setLastError(e);
							success = false;
							Logger.error(e, "SendMessagesTask - message to delete - JSONException");
						}
						iBardNotes.put(params);
					}
					else
					{
						Message msg = messageRepository.getMessageToSend(iBardMessageId, message.isEnabled());
						// The action's reply object becomes the entry in iBardNotes, so the status
						// and ibardMsgId it holds are read in the result pass below.
						params = new RestoreBackupAction(context, msg).fetch();
						try
						{
							params.put("Operation", 1);
							params.put("Id", iBardMessageId);
							// Rows from the SMS query are always tagged as non-MMS for the lookup
							// in the result pass.
							params.put("MMS", false);
						}
						catch (JSONException e)
						{
							service.setLastError(e);
							success = false;
							Logger.error(e, "SendMessagesTask - message to send - JSONException");
						}
						iBardNotes.put(params);
					}
				}
				cursor.close();
			}
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}

        try
		{
			cursor = database.queryMmsToSend(accountId);

			if (cursor != null)
			{
				Logger.tag("IBCSendService").info("MMS messages to send = %s", cursor.getCount());
			}
			else
			{
				Logger.tag("IBCSendService").info("MMS messages to send = 0");
			}

			if (cursor != null)
			{
				while (cursor.moveToNext() && !Thread.currentThread().isInterrupted() && !service.isStopRequested())
				{
					int iBardMms = cursor.getInt(cursor.getColumnIndex("_id"));
					FlagItem mms = database.findMessage(iBardMms, true, accountId);
					if (mms == null)
					{
						Logger.tag("IBCSendService").info("MMS message gotten is null, continue");
						continue;
					}

					if (mms.isDirty() && mms.getLastModified() != 0)
					{
						try
						{
							params = new JSONObject();
							params.put("Operation", 0);
							params.put("Id", iBardMms);
							params.put("MMS", true);
						}
						catch (JSONException e)
						{
							service.setLastError(e);
							success = false;
							Logger.error(e);
						}
						iBardNotes.put(params);
					}
					else
					{
						Message msg = messageRepository.getMessageToSend(iBardMms, mms.isEnabled());
						// An MMS with no parts is skipped and its row is left unchanged.
						if (msg.isMms() && msg.getParts().isEmpty()) continue;
						params = new RestoreBackupAction(context, msg).fetch();
						try
						{
							params.put("Operation", 1);
							params.put("Id", iBardMms);
							params.put("MMS", mms.isEnabled());
						}
						catch (JSONException e)
						{
							service.setLastError(e);
							success = false;
							Logger.error(e, "SendMessagesTask - message to send [2] - JSONException");
						}
						iBardNotes.put(params);
					}
				}
			}
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}

        // Called before the results are applied, so it records the attempt even when some entries
        // fail below.
        service.markLastBackup(ObjectType.Message);

        JSONObject result;

        //register new ibard message id instead of current api message id
        int remoteId;
        // Holds only the latest failure text, and later entries are still processed after a
        // failure: entries ok, failed with x, ok leave x here and success false.
        String error = null;

        try
		{
			// Interruption stops applying results, leaving the remaining rows unchanged.
			for (int i = 0; i < iBardNotes.length() && !Thread.currentThread().isInterrupted(); i++)
			{
				result = iBardNotes.getJSONObject(i);
				boolean isMms = result.optBoolean("MMS");
				// A successful send stores the remote id as the row's IBardId and clears its
				// to-send flag. A successful delete removes the local row.
				if (result.optInt("Operation") == 1)
				{
					if (!result.optString("status").equals("ok"))
					{
						error = result.optString("error");
					}
					else
					{
						remoteId = result.optInt("ibardMsgId");
						// Id is the local row id set by the loops above, and the MMS flag chooses
						// which kind of message is looked up.
						FlagItem flagItem = database.findMessage(result.getInt("Id"), isMms, accountId);
						flagItem.setIBardId(remoteId);
						flagItem.setToSend(false);
						database.updateMessage(flagItem, accountId);
					}
				}
				else if (result.optInt("Operation") == 0)
				{
					if (!result.optString("status").equals("ok"))
					{
						error = result.optString("error");
					}
					else
					{
						database.deleteMessage(result.getInt("Id"), isMms, accountId);
					}
				}
			}
        }
		catch (JSONException e)
		{
            service.setLastError(e);
			Logger.error(e, "SendMessagesTask - operation - JSONException");
			success = false;
			Logger.error(e);
		}

        if (error != null)
        {
            // The collected text is wrapped in a plain Exception so the service stores it like
            // other errors.
            service.setLastError(new Exception(error));
            Logger.error(error, "SendMessagesTask - non null error");
			success = false;
        }
    }

    @Override
    protected void onError()
    {
		success = false;
        if (!service.isWifiAllowed()) runOnUiThread(() -> getApp().showNotificationText(context.getString(StringRes2.sync_interrupted)));
        service.setSyncInProgress(false);
    }

    @Override
    protected void onComplete()
    {
        runOnUiThread(() -> getApp().showNotificationText(context.getString(StringRes2.messages_sent)));
        // One more pass only after a successful one that still left items to send, while the
        // network is up; the queued task then stays for it.
        if (canRepeat && success && NetworkCheck.isNetworkAvailable(context) && hasPendingItems())
        {
            runOnUiThread(() -> service.startBackup(false));
            return;
        }
        // Both steps are queued in order on the main thread, so the task row is gone before the
        // next task starts.
        runOnUiThread(() -> database.deleteSendTask(syncType, true, accountId));
        runOnUiThread(service::startNextTask);
    }

    public boolean getSuccess()
    {
        return success;
    }

    /**
     * Opens both to-send queries only to count rows, then closes them; a row in either one means
     * more work remains.
     */
    public boolean hasPendingItems()
    {
        Cursor smsCursor = database.querySmsToSend(accountId);
        Cursor mmsCursor = database.queryMmsToSend(accountId);

        boolean hasSms = smsCursor != null && smsCursor.getCount() > 0;
        boolean hasMms = mmsCursor != null && mmsCursor.getCount() > 0;

        if (smsCursor != null) smsCursor.close();
        if (mmsCursor != null) mmsCursor.close();

        return hasSms || hasMms;
    }
}
