/*
 * Pushes locally changed contacts for one account to the server, filling the runInBackground,
 * onError and onComplete hooks of SendTask. For each pending row from BackupDatabase, it re-reads
 * the raw contact from the Android contacts provider to pick up a changed contact id, then loads
 * the contact through ContactSyncHandler. A deleted or unresolved contact is reconciled with the
 * server through GetDetailAction. Any other contact is sent through ContactSyncAction, which
 * stores the returned version and server id and uploads a photo if one exists. Thread interruption
 * cancels the task, a service stop request ends the loop, and the latest server error text is
 * reported to the service after the loop.
 */
package com.talronor.v6.ibardcore.services.sendservice;

import android.database.Cursor;
import android.provider.BaseColumns;
import android.provider.ContactsContract.RawContacts;

import com.talronor.apiclient2.models.model.mws.ApiContactWrapper;
import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.contacts.newapi.ContactRecord;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import actions.ContactSyncAction;
import actions.GetDetailAction;
import actions.UpdateItemAction;
import app.calendar.sync.ContactSyncHandler;
import app.resources.StringRes2;
import app.storage.BackupDatabase;
import app.storage.CounterItem;
import app.storage.NewApiDbHelper;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsSendTask extends SendTask {
    private final IBCSendService service;
    private final BackupDatabase dao;
    /**
     * Every BackupDatabase call in this task is scoped by this account id.
     */
    private final int accountId;
    /**
     * Identifies the send-task record that onComplete deletes.
     */
    private final int syncId;

    public ContactsSendTask(IBCSendService service, int accountId, int syncId) {
        super(service.getApplicationContext());

        this.service = service;
        dao = ((IBCApplication) service.getApplicationContext()).obtainController();
        this.accountId = accountId;
        this.syncId = syncId;

        // Values published by syncContacts through publishProgress reach the progress notification
        // via this listener.
        setProgressListener((current, all) -> getApp().showProgressNotification(context.getString(StringRes2.sending_contacts), current, all));
    }

    private void syncContacts() {
        Cursor cursor = dao.queryContactsToSend(accountId);
        ContactSyncHandler calendar = new ContactSyncHandler(context);
        // Each failed send overwrites this value, so only the latest error text from the run
        // reaches the service.
        String realError = null;
        // An interrupt before the loop closes the cursor and cancels the task without sending
        // anything.
        if (Thread.currentThread().isInterrupted()) {
            if (cursor != null) {
                cursor.close();
            }
            cancelTask();
            return;
        }

        if (cursor != null) {
            while (cursor.moveToNext()) {
                if (Thread.currentThread().isInterrupted()) {
                    cursor.close();
                    cancelTask();
                    return;
                }

                // The flag is set before the stop check, so it is set even on the iteration that
                // then breaks.
                service.setSyncInProgress(true);

                if (service.isStopRequested()) {
                    break;
                }

                // ContactId is the contact id stored with the queued row, and rawContactId is the
                // row's _ID, used as the key for findContact.
                int contactId = cursor.getInt(cursor.getColumnIndex("ContactId"));
                int rawContactId = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
                CounterItem item = dao.findContact(rawContactId, accountId);

                // Reads the current contact id of this raw contact from the provider, with the id
                // placed directly into the selection.
                Cursor rawCursor = context.getContentResolver().query(RawContacts.CONTENT_URI, new String[]{RawContacts.CONTACT_ID, RawContacts.VERSION, RawContacts._ID, RawContacts.CONTACT_ID}, RawContacts._ID + "=" + rawContactId, null, null);
                if (rawCursor != null) {
                    if (rawCursor.moveToFirst()) {
                        // If the contact id has changed since queuing, the new id is saved on the
                        // record through setPending. For example, stored 12 and provider 15 gives
                        // setPending(15), and contact 15 is loaded.
                        if (contactId != rawCursor.getInt(rawCursor.getColumnIndex(RawContacts.CONTACT_ID))) {
                            CounterItem changedContactItem = dao.findContact(cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)), accountId);
                            changedContactItem.setPending(rawCursor.getInt(rawCursor.getColumnIndex(RawContacts.CONTACT_ID)));
                            dao.updateContact(changedContactItem, accountId);
                        }
                        contactId = rawCursor.getInt(rawCursor.getColumnIndex(RawContacts.CONTACT_ID));
                    }
                    rawCursor.close();
                }
                // If the provider has no such raw contact, the stored contactId is used unchanged.
                ContactRecord record = calendar.loadContact(contactId);
                publishProgress(cursor.getCount(), cursor.getPosition() + 1);

                // A contact flagged for deletion, or one whose id resolved to 0, takes the
                // deletion path.
                if (record.isContactToDelete() || contactId == 0) {
                    CounterItem counterItem = dao.findContact(rawContactId, accountId);
                    // A getDone value of 0 means there is no server contact to reconcile, so the
                    // row is skipped and its record kept.
                    if (counterItem.getDone() != 0) {
                        if (dao.findContact(rawContactId, accountId).getDone() != 0) {
                            // Asks the server about the contact whose id is the record's getDone
                            // value.
                            JSONObject result = new GetDetailAction(context, dao.findContact(rawContactId, accountId).getDone()).fetch();
                            try {
                                // The error code is compared as the string "605". In that case the
                                // local record is deleted.
                                if (result.has("error") && result.getJSONObject("error").getString("code").equals("605")) {
                                    dao.deleteContact(rawContactId, accountId);
                                } else {
                                    // Only a response with "deleted_contacts" changes the record.
                                    // The record is removed if its raw contact is gone; otherwise
                                    // its flags are cleared and its count is set to the raw
                                    // contact's offset.
                                    if (result.has("deleted_contacts")) {
                                        CounterItem fileItem = dao.findContact(rawContactId, accountId);
                                        fileItem.setDeleted(false);
                                        fileItem.setModified(false);
                                        if (calendar.getRawContact(fileItem.getRawContactId()) == null) {
                                            dao.deleteContact(fileItem.getRawContactId(), accountId);
                                        } else {
                                            fileItem.setCount(calendar.getRawContact(fileItem.getRawContactId()).getOffset());
                                            dao.updateContact(fileItem, accountId);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                service.setLastError(e);
                                Logger.error(e);
                            }
                        } else {
                            dao.deleteContact(dao.findContact(rawContactId, accountId).getRawContactId(), accountId);
                        }
                    } else {
                        continue;
                    }
                } else {
                    // A contact with no name, no emails and no phones is not sent, and its record
                    // is deleted.
                    if (record.getName() == null && record.getEmails().isEmpty() && record.getPhones().isEmpty()) {
                        dao.deleteContact(rawContactId, accountId);
                        continue;
                    }
                    ApiContactWrapper apiContact;
                    // Known contacts send a difference built against NewApiDbHelper, falling back
                    // to the full contact when no difference wrapper is produced. The finally
                    // block releases the helper even if building the wrapper throws.
                    if (item.getDone() != 0) {
                        NewApiDbHelper helper = OpenHelperManager.getHelper(context, NewApiDbHelper.class);
                        try {
                            apiContact = calendar.getContactWrapper(contactId, helper);
                        } finally {
                            OpenHelperManager.releaseHelper();
                        }
                        if (apiContact == null) {
                            apiContact = new ApiContactWrapper();
                            apiContact.setParams(calendar.loadContact(contactId).toApiContact());
                        }
                    } else {
                        apiContact = new ApiContactWrapper();
                        apiContact.setParams(calendar.loadContact(contactId).toApiContact());
                    }
                    // A getDone value of 0 here goes out as a new contact.
                    apiContact.setContactId(item.getDone());
                    ContactSyncAction contactSyncAction = new ContactSyncAction(context, apiContact);
                    JSONObject jsonObject = contactSyncAction.fetch();
                    try {
                        // With error code 604 the server supplies a contact_id in error.params,
                        // and the send is retried once with that id.
                        if (jsonObject.has("error") && jsonObject.getJSONObject("error").has("code") && jsonObject.getJSONObject("error").getInt("code") == 604) {
                            apiContact.setContactId(jsonObject.getJSONObject("error").getJSONObject("params").getInt("contact_id"));
                            ContactSyncAction Action = new ContactSyncAction(context, apiContact);
                            JSONObject object = Action.fetch();
                            if (!object.has("contact")) {
                                // If the retry lacks "contact", the text of its "error" value is
                                // kept for the end-of-run report.
                                realError = object.getString("error");
                            } else {
                                // On success the server's version and id are stored, the photo is
                                // uploaded if present, and the modified flag is cleared so the row
                                // is not queued again.
                                item.setVersion(object.getJSONObject("contact").getInt("version"));
                                item.setServerId(object.getJSONObject("contact").getInt("contact_id"));
                                if (calendar.loadContact(contactId).getPhotoBlob() != null) {
                                    UpdateItemAction action = new UpdateItemAction(context, calendar.loadContact(contactId).getPhotoBlob(), object.getJSONObject("contact").getInt("contact_id"));
                                    action.fetch();
                                }
                                item.setModified(false);
                                dao.updateContact(item, accountId);
                            }
                        } else if (!jsonObject.has("contact")) {
                            // When the response has neither "contact" nor "error", getString
                            // throws, and the catch below records the exception instead.
                            realError = jsonObject.getString("error");
                        } else {
                            item.setVersion(jsonObject.getJSONObject("contact").getInt("version"));
                            item.setServerId(jsonObject.getJSONObject("contact").getInt("contact_id"));
                            if (calendar.loadContact(contactId).getPhotoBlob() != null) {
                                UpdateItemAction action = new UpdateItemAction(context, calendar.loadContact(contactId).getPhotoBlob(), jsonObject.getJSONObject("contact").getInt("contact_id"));
                                action.fetch();
                            }
                            item.setModified(false);
                            dao.updateContact(item, accountId);
                        }
                    } catch (JSONException e) {
                        service.setLastError(e);
                        Logger.error(e);
                    }
                }
            }
            cursor.close();
        }

        // Reported once after the loop, so a run with several failures surfaces only the latest
        // message.
        if (realError != null) {
            service.setLastError(new Exception(realError));
        }
    }
    @Override
    protected void runInBackground() {
        syncContacts();
    }

    @Override
    protected void onError() {
        // The interruption notice appears only when Wi-Fi is not allowed, but the in-progress flag
        // is always cleared.
        if (!service.isWifiAllowed()) {
            getApp().showNotificationText(context.getString(StringRes2.sync_interrupted));
        }
        service.setSyncInProgress(false);
    }

    @Override
    protected void onComplete() {
        getApp().showNotificationText(context.getString(StringRes2.contacts_sent));
        // The task record is removed before the service is asked to start its next task, and this
        // task then cancels itself.
        dao.deleteSendTask(syncId, true, accountId);
        service.startNextTask();
        cancelTask();
    }
}
