/*
 * Brings remote contact changes for one account into the local address book. runInBackground asks
 * the service for data newer than the stored CONTACTS_GCV and deletes contacts marked d. It
 * attaches each remaining contact's local version and saves those contacts and their avatars
 * through ContactSyncHandler with an ORMLite helper. Only then does it store the new version.
 * setResetSync(true), called before the task runs, clears all local contacts and sends version 0
 * instead. onComplete removes the queued send task and starts the next one, while onError and any
 * interruption stop the chain.
 */
package com.talronor.v6.ibardcore.services.sendservice;

import com.talronor.v6.ibardcore.IBCApplication;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import device.PreferenceKeys;
import logging.Logger;
import app.resources.StringRes2;
import app.storage.BackupDatabase;
import app.storage.NewApiDbHelper;
import app.storage.ObjectType;
import app.calendar.sync.ContactSyncHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsSyncTask extends SendTask
{
    private final IBCSendService service;
    private final BackupDatabase database;
    private final int syncType;
    private final int accountId;
    /**
     * Read once in runInBackground, so it must be set before start.
     */
    private boolean resetSync;

    ContactsSyncTask(IBCSendService service, int accountId, int syncType)
    {
        super(service.getApplicationContext());
        this.service = service;
        this.database = ((IBCApplication) this.service.getApplicationContext()).obtainController();
        this.accountId = accountId;
        this.syncType = syncType;
        this.resetSync = false;
        // Shown from the constructor, so the notification appears when the task is built rather
        // than when it starts.
        getApp().showNotificationText(context.getString(StringRes2.syncing_contacts));
    }

    @Override
    protected void runInBackground()
    {
        //fetch remote contact list
        if(Thread.currentThread().isInterrupted())
        {
            cancelTask();
            return;
        }
        // Zero is sent when resetting or when no version has been stored yet.
        int gcv = 0;
        if (!resetSync)
            gcv = database.getPreferenceInt(PreferenceKeys.CONTACTS_GCV, 0, accountId);

        // Local contacts are removed before the fetch, so after a reset the local book holds only
        // what this run saves.
        if (resetSync) database.deleteAllContacts();
        JSONObject result = service.fetchRemoteData(gcv);

        if(result.has("gcv"))
        {
            // The version is stored only after contacts are applied, so a later interruption or
            // save failure leaves the previous version stored.
            try
            {
                JSONArray contacts = result.optJSONArray("modified_contacts");
                // A reply with a version but no modified_contacts still advances the stored
                // version, then returns before the save steps.
                if (contacts == null)
                {
                    database.setPreferenceValue(PreferenceKeys.CONTACTS_GCV, String.valueOf(result.optInt("gcv")), accountId);
                    service.markLastBackup(ObjectType.Contact);
                    return;
                }

                final JSONArray toSync = new JSONArray();

                for(int i = 0; i < contacts.length(); i++)
                {
                    if(Thread.currentThread().isInterrupted())
                    {
                        cancelTask();
                        return;
                    }

                    JSONObject contact = contacts.getJSONObject(i);
                    // Each contact gets a version field: the local row's version, or 0 when the id
                    // is not stored locally; deleted ones get it too but are not passed on.
                    if (database.findContactByIBardId(contact.getInt("contact_id"), accountId) == null)
                        contact.put("version", 0);
                    else
                        contact.put("version", database.findContactByIBardId(contact.getInt("contact_id"), accountId).getVersion());

                    // Only an explicit d action deletes; a contact without an action is saved like
                    // an addition.
                    if (contact.has("action") && contact.getString("action").equals("d"))
                    {
                        ContactSyncHandler contactSyncHandler = new ContactSyncHandler(context);
                        contactSyncHandler.deleteContact(contact.getInt("contact_id"));
                    }
                    else
                    {
                        toSync.put(contact);
                    }
                }

                if(Thread.currentThread().isInterrupted())
                {
                    cancelTask();
                    return;
                }
                //remote address book -> local address book
                JSONObject contactList = service.buildPayload(toSync);
                NewApiDbHelper dbHelper = null;
                try
                {
                    ContactSyncHandler contactSyncHandler = new ContactSyncHandler(context);
                    dbHelper = OpenHelperManager.getHelper(context, NewApiDbHelper.class);
                    // The ids returned here are handed to saveAvatars, so avatars are saved only
                    // for contacts this save reported.
                    ArrayList contactIds = contactSyncHandler.saveModifiedContacts(contactList, dbHelper);
                    Logger.info("SyncContacts result - %s", contactIds);
                    contactSyncHandler.saveAvatars(contactIds);
                    database.setPreferenceValue(PreferenceKeys.CONTACTS_GCV, String.valueOf(result.optInt("gcv")), accountId);
                }
                catch (Exception e)
                {
                    Logger.error(e, "SyncContactsArray Exception");
                    service.setLastError(e);
                    return;
                }
                finally
                {
                    // OpenHelperManager counts helper references, so each successful getHelper
                    // needs exactly one releaseHelper.
                    if (dbHelper != null) OpenHelperManager.releaseHelper();
                }

            }
            catch (JSONException e)
            {
                service.setLastError(e);
                Logger.error(e);
                return;
            }
        }

        // Reached when the reply has no gcv or the save succeeded; every error path returns before
        // it.
        service.markLastBackup(ObjectType.Contact);
    }

    @Override
    protected void onError()
    {
        if (!service.isWifiAllowed()) getApp().showNotificationText(context.getString(StringRes2.sync_interrupted));
        service.setSyncInProgress(false);
    }

    @Override
    protected void onComplete()
    {
        database.deleteSendTask(syncType, true, accountId);
        service.startNextTask();
        cancelTask();
    }

    public void setResetSync(boolean resetSync)
    {
        this.resetSync = resetSync;
    }
}
