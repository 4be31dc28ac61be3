package com.talronor.v6.ibardcore.services.sendservice;

import com.talronor.v6.ibardcore.IBCApplication;

import app.calendar.sync.MessageRepository;
import app.resources.StringRes2;
import app.storage.BackupDatabase;
import logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Pages messages from the server by last message id, saving each page, until a page marks itself
 * the last package. It then starts the default-SMS-app changer activity.
 */
public class GetMessagesTask extends SendTask {
    private final IBCSendService service;
    private final BackupDatabase repository;
    private final int groupId;
    private final int parentId;
    /**
     * Paging cursor that starts at 0. After each non-empty page it becomes that page's last msgId.
     */
    private int lastMessageId = 0;
    private String filter;
    private final MessageRepository messageStore;

    GetMessagesTask(final IBCSendService service, final int groupId, final int parentId) {
        super(service.getApplicationContext());
        this.service = service;
        repository = ((IBCApplication) service.getApplicationContext()).obtainController();
        this.groupId = groupId;
        this.parentId = parentId;
        messageStore = new MessageRepository(context);
    }

    @Override
    protected void runInBackground() {
        Logger.info("GetMessagesTask.doInBackground: start");
        try {
            while (!Thread.currentThread().isInterrupted()) {
                final JSONObject messageResult = service.fetchRemoteItem(lastMessageId, filter);
                Logger.info("GetMessagesTask.doInBackground: getMessages result=%s", messageResult);
                if (messageResult != null) {
                    JSONArray messagesArray;
                    // Keys are accepted in both lowercase and capitalised form. A result with
                    // neither "messages" nor "Messages" throws JSONException, which is caught
                    // below and stored as the last error.
                    if (messageResult.has("messages")) {
                        messagesArray = messageResult.getJSONArray("messages");
                    } else {
                        messagesArray = messageResult.getJSONArray("Messages");
                    }
                    Logger.info("GetMessagesTask.doInBackground: messages.length=%d", messagesArray.length());
                    if (messagesArray.length() > 0) {
                        final JSONObject lastMsg = messagesArray.getJSONObject(messagesArray.length() - 1);
                        if (lastMsg.has("msgId")) {
                            lastMessageId = lastMsg.optInt("msgId");
                        } else {
                            lastMessageId = lastMsg.optInt("MsgId");
                        }
                    }
                    messageStore.saveNewMessages(messageResult);
                }
                // A null result or a missing flag counts as the last package, which ends the loop.
                // A non-final empty page leaves lastMessageId unchanged and repeats the same
                // request.
                boolean isLastPackage = true;
                if (messageResult != null && (messageResult.has("isLastPackage") || messageResult.has("IsLastPackage"))) {
                    if (messageResult.has("isLastPackage")) {
                        isLastPackage = messageResult.optBoolean("isLastPackage");
                    } else {
                        isLastPackage = messageResult.optBoolean("IsLastPackage");
                    }
                }
                if (isLastPackage) {
                    Logger.info("GetMessagesTask.doInBackground: end");
                    if (Thread.currentThread().isInterrupted()) {
                        Logger.info("GetMessagesTask.doInBackground: interrupted at end, cancel");
                        cancelTask();
                    }
                    return;
                }
            }
            // Reached only when the thread is interrupted before a final package arrives.
            Logger.info("GetMessagesTask.doInBackground: interrupted, cancel");
            cancelTask();
        } catch (Exception e) {
            service.setLastError(e);
            Logger.error(e);
        }
    }

    @Override
    protected void onError() {
        if (!service.isWifiAllowed()) {
            runOnUiThread(() -> getApp().showNotificationText(context.getString(StringRes2.syncErrorMessage)));
        }
        service.setSyncInProgress(false);
    }

    @Override
    protected void onComplete() {
        Logger.info("GetMessagesTask.onPostExecute: restore zako\u0144czony, uruchamiam IBCDefaultSMSAppChangerActivity");
        repository.deleteSendTask(parentId, true, groupId);
        try {
            final android.content.SharedPreferences prefs =
                    context.getSharedPreferences("restorePrefs", android.content.Context.MODE_PRIVATE);
            // The restoreFinished flag in restorePrefs is set before the activity starts. If
            // setting it fails, the failure is only logged.
            prefs.edit().putBoolean("restoreFinished", true).apply();
        } catch (Throwable t) {
            Logger.errorWithMessage(t, "GetMessagesTask.onPostExecute: b\u0142\u0105d ustawiania flagi restoreFinished");
        }
        final android.content.Intent smsIntent =
                new android.content.Intent(context, com.talronor.v6.ibardcore.IBCDefaultSMSAppChangerActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        smsIntent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(smsIntent);
        service.startNextTask();
    }

    /**
     * Passed unchanged to fetchRemoteItem on every page. It is null until set.
     */
    public void setFilter(final String filter) {
        this.filter = filter;
    }
}
