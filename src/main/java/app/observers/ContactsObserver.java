/*
 * Mirrors the phone's raw contacts into a per-user BackupDatabase table that stores each raw
 * contact's version and contact id. When a contact is added to the table, its ContactRecord is
 * handed to NewApiDbHelper. Three AsyncTasks share readRawContacts. GetContactsTask imports
 * everything once while the BuildContactsBase preference is missing. PhoneContactCheckTask is
 * started by onChange(boolean), which getInstance calls. FindChangesTask is started by provider
 * notifications arriving through onChange(boolean, Uri), and pendingChanges keeps bursts of them
 * from queueing more than one unstarted run. newApiDbHelper is set only when the singleton is
 * created.
 */
package app.observers;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.ContactsContract;

import androidx.core.content.ContextCompat;

import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.contacts.newapi.ContactRecord;
import com.talronor.v6.ibardcore.services.sendservice.SendTask;

import app.paging.PagingState;
import app.calendar.sync.ContactSyncHandler;
import app.resources.StringRes2;
import app.storage.BackupDatabase;
import app.storage.CounterItem;
import app.storage.NewApiDbHelper;
import device.PermissionUtil;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ContactsObserver extends ContentObserver {

    /**
     * Single shared observer, created under the class lock in getInstance.
     */
    private static ContactsObserver instance = null;

    private final Context context;
    private final ContentResolver resolver;
    private final BackupDatabase database;
    /**
     * Group id from the application, scoping every contact row read or written here.
     */
    private final int userId;
    private NewApiDbHelper newApiDbHelper;
    /**
     * Count of FindChangesTasks queued but not yet started. onChange(boolean, Uri) raises it, and
     * the task lowers it as soon as its background work begins.
     */
    private final AtomicInteger pendingChanges = new AtomicInteger(0);

    /**
     * Full comparison started from onChange(boolean). It checks each phone raw contact against the
     * table, then treats table rows absent from that same phone list as removed.
     */
    private class PhoneContactCheckTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // Cancellation is checked at the start, inside each loop and before the removal pass,
            // so a cancel stops the work between contacts rather than in the middle of a write.
            if (isCancelled()) {
                Logger.tag("ContactsObserver").log("FindChanges2 task cancelled early.");
                return null;
            }
            IBCApplication application = (IBCApplication) context.getApplicationContext();
            ContactSyncHandler contactsSource = new ContactSyncHandler((application));

            // Step 1: Read contacts from phone
            List<PagingState> readRawContacts = readRawContacts();
            // A failed provider query ends the run without touching the table. An empty list,
            // however, still reaches the removal pass.
            if (readRawContacts == null) return null;

            // Step 2: Go through the phone list and check against our database
            for (PagingState contact : readRawContacts) {
                if (isCancelled()) {
                    Logger.tag("ContactsObserver").log("FindChanges2 task cancelled during phone contact check.");
                    return null;
                }
                // limit carries the raw contact _ID, and offset carries its VERSION, which is
                // stored as the row's count.
                int _id = contact.getLimit();
                int hash = contact.getOffset();
                CounterItem item = database.findContact(_id, userId);

                if (item == null) {
                    // It's a new contact
                    if (contact.getTotal() != 0) {
                        CounterItem newItem = new CounterItem(_id);
                        newItem.setCount(hash);
                        newItem.setPending(contact.getTotal());
                        newItem.setDone(true);
                        database.insertContact(newItem, userId);
                        // pending now holds the CONTACT_ID, so the record is loaded by contact id,
                        // not by raw contact id.
                        ContactRecord contactRecord = contactsSource.loadContact(newItem.getPending());
                        if (contactRecord != null) {
                            newApiDbHelper.saveContact(contactRecord);
                        }
                    }
                } else {
                    // Existing contact, check for changes
                    if (item.getCount() != hash) { // Version has changed
                        item.setCount(hash);
                        item.setPending(contact.getTotal());
                        item.setDone(true);
                        // A CONTACT_ID of 0 keeps the row but flags it deleted.
                        if (contact.getTotal() == 0) {
                            item.setDeleted(true);
                            if (item.getDone() == 0) {
                                item.setDone(false);
                            }
                        }
                        database.updateContact(item, userId);
                    }
                }
            }

            // Step 3: Check for deleted contacts (those in DB but not on phone)
            try (Cursor dbContacts = database.queryContacts(userId)) {
                // This pass reuses the Step 1 list, so rows inserted above count as present. An
                // empty or partial list (no permission, interrupted read) makes every DB row
                // outside it look removed.
                if (dbContacts != null) {
                    if (isCancelled()) {
                        Logger.tag("ContactsObserver").log("FindChanges2 task cancelled before DB contact check.");
                    } else {
                        while (dbContacts.moveToNext()) {
                            if (isCancelled()) {
                                Logger.tag("ContactsObserver").log("FindChanges2 task cancelled during DB contact check.");
                                break; // break from while loop
                            }
                            // The stored _id is matched against raw contact _IDs with a linear
                            // search, so 1,000 stored rows against 1,000 phone rows can take up to
                            // a million comparisons.
                            int dbId = dbContacts.getInt(dbContacts.getColumnIndexOrThrow("_id"));
                            CounterItem itemToDelete = database.findContact(dbId, userId);
                            boolean stillExistsOnPhone = false;
                            for(PagingState pc : readRawContacts){
                                if(pc.getLimit() == dbId){
                                    stillExistsOnPhone = true;
                                    break;
                                }
                            }

                            if (!stillExistsOnPhone) {
                                // Rows that findContact cannot load are skipped.
                                if (itemToDelete != null) {
                                    itemToDelete.setDone(true);
                                    itemToDelete.setDeleted(true);
                                    // Depending on getDone(), the row is either removed or kept as
                                    // a deleted marker.
                                    if (itemToDelete.getDone() == 0) {
                                        database.deleteContact(itemToDelete.getId(), userId);
                                    } else {
                                        database.updateContact(itemToDelete, userId);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure in this pass is logged, and the task still ends normally.
                Logger.tag("ContactsObserver").error(e, "Error checking for deleted contacts in FindChanges2");
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Logger.tag("ContactsObserver").log("FindChanges2 task was cancelled.");
        }
    }

    /**
     * Started from provider notifications through onChange(boolean, Uri). Unlike
     * PhoneContactCheckTask, it compares list sizes to choose between a removal pass and an update
     * pass.
     */
    private class FindChangesTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            if (isCancelled()) {
                Logger.tag("ContactsObserver").log("FindChanges task cancelled early.");
                return null;
            }
            // The counter is lowered at the start. A notification that arrives while this run is
            // working therefore starts one more run, while any that arrive before it starts are
            // dropped.
            pendingChanges.decrementAndGet();
            ContactSyncHandler contactsSource = new ContactSyncHandler((context.getApplicationContext()));

            List<PagingState> rawContacts = readRawContacts();
            try (Cursor dbContacts = database.queryContacts(userId)) {
                // Returning from inside the try still closes the cursor through
                // try-with-resources.
                if (rawContacts == null || dbContacts == null) return null;
                if (isCancelled()) { Logger.tag("ContactsObserver").log("FindChanges task cancelled before loops."); return null; }


                // Missing rows are always inserted first. Then, if the phone list is shorter than
                // the table, rows are removed; otherwise versions are compared.
                int dbCount = dbContacts.getCount();
                if (!rawContacts.isEmpty()) { // New contacts
                    for (PagingState rawContact : rawContacts) {
                        if (isCancelled()) { Logger.tag("ContactsObserver").log("FindChanges task cancelled during new contact check."); return null; }
                        CounterItem item = database.findContact(rawContact.getLimit(), userId);
                        // Unlike the other two tasks, this insert also happens for a raw contact
                        // whose CONTACT_ID is 0.
                        if (item == null) {
                            item = new CounterItem(rawContact.getLimit());
                            item.setCount(rawContact.getOffset());
                            item.setPending(rawContact.getTotal());
                            item.setDone(true);
                            database.insertContact(item, userId);
                            // Loaded by CONTACT_ID, matching what PhoneContactCheckTask stores as
                            // pending.
                            ContactRecord contactRecord = contactsSource.loadContact(rawContact.getTotal());
                            if (contactRecord != null) {
                                newApiDbHelper.saveContact(contactRecord);
                            }
                        }
                    }
                }
                // dbCount was taken before the inserts above. With 10 stored rows and 11 phone
                // rows, 11 < 10 is false and the update pass runs. With 9 phone rows, the removal
                // pass runs. If one contact is removed and another added, the sizes stay equal,
                // and the update pass catches the removal when getRawContact returns null.
                if (rawContacts.size() < dbCount) { // Potentially deleted contacts
                    while (dbContacts.moveToNext()) {
                        if (isCancelled()) { Logger.tag("ContactsObserver").log("FindChanges task cancelled during deleted contact check."); return null; }
                        boolean found = false;
                        int _id = dbContacts.getInt(dbContacts.getColumnIndexOrThrow("_id"));
                        for (PagingState rawContact : rawContacts) {
                            if (rawContact.getLimit() == _id) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            CounterItem item = database.findContact(_id, userId);
                            if (item != null) {
                                // Rows whose getDone() is 0 are deleted outright; the others stay
                                // in the table, flagged deleted.
                                if (item.getDone() == 0) {
                                    database.deleteContact(item.getId(), userId);
                                } else {
                                    item.setDeleted(true);
                                    item.setDone(true);
                                    database.updateContact(item, userId);
                                }
                            }
                        }
                    }
                } else { // Same number of contacts, check for updates
                    while (dbContacts.moveToNext()) {
                        if (isCancelled()) { Logger.tag("ContactsObserver").log("FindChanges task cancelled during update check."); return null; }
                        int _id = dbContacts.getInt(dbContacts.getColumnIndexOrThrow("_id"));
                        // Looks the raw contact up on its own by the stored _id rather than in the
                        // list read above.
                        PagingState rawContact = contactsSource.getRawContact(_id);
                        if (rawContact != null) {
                            // The stored VersionId column is compared with the phone's VERSION for
                            // that raw contact.
                            if (dbContacts.getInt(dbContacts.getColumnIndexOrThrow("VersionId")) != rawContact.getOffset()) {
                                CounterItem item = database.findContact(rawContact.getLimit(), userId);
                                if (item != null) {
                                    item.setCount(rawContact.getOffset());
                                    item.setPending(rawContact.getTotal());
                                    item.setDone(true);
                                    // A CONTACT_ID of 0 keeps the row but flags it deleted, as in
                                    // PhoneContactCheckTask.
                                    if (rawContact.getTotal() == 0) {
                                        item.setDeleted(true);
                                        if (item.getDone() == 0) {
                                            item.setDone(false);
                                        }
                                    }
                                    database.updateContact(item, userId);
                                }
                            }
                        } else { // Raw contact no longer found on the phone
                            CounterItem item = database.findContact(_id, userId);
                            if (item != null) {
                                item.setDone(true);
                                item.setDeleted(true);
                                if (item.getDone() == 0) {
                                    database.deleteContact(item.getId(), userId);
                                } else {
                                    database.updateContact(item, userId);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception in either pass is logged and ends the run.
                Logger.tag("ContactsObserver").error(e, "Error in FindChanges doInBackground");
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Logger.tag("ContactsObserver").log("FindChanges task was cancelled.");
        }
    }

    /**
     * Full import that builds the contact base. Every raw contact's record goes to the newApiDbHelper,
     * including ones already stored. Only missing rows with a non-zero CONTACT_ID are inserted.
     * Progress is reported from the background thread, once per raw contact.
     */
    private class GetContactsTask extends AsyncTask<Void, Integer, Void> {
        private final SendTask.ProgressListener callback;

        public GetContactsTask(SendTask.ProgressListener callback) {
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (isCancelled()) {
                Logger.tag("ContactsObserver").log("GetContacts task cancelled early.");
                return null;
            }
            List<PagingState> rawContacts = readRawContacts();

            // A null list ends the run normally, so onPostExecute still stores BuildContactsBase.
            // An empty list from missing permission does the same after zero iterations.
            if (rawContacts == null) return null;
            ContactSyncHandler contactsSource = new ContactSyncHandler((context.getApplicationContext()));
            // The total is fixed at the list size. For 250 raw contacts, the callback receives (1,
            // 250) through (250, 250).
            int totalContacts = rawContacts.size();
            int processedContacts = 0;
            for (PagingState rawContact : rawContacts) {
                if (isCancelled()) {
                    Logger.tag("ContactsObserver").log("GetContacts task cancelled during contact processing.");
                    return null;
                }

                CounterItem item = new CounterItem(rawContact.getLimit());
                item.setCount(rawContact.getOffset());
                item.setPending(rawContact.getTotal());
                item.setDone(true);
                if (database.findContact(rawContact.getLimit(), userId) == null && rawContact.getTotal() != 0) {
                    database.insertContact(item, userId);
                }
                ContactRecord contactRecord = contactsSource.loadContact(rawContact.getTotal());
                if (contactRecord != null) {
                    newApiDbHelper.saveContact(contactRecord);
                }

                processedContacts++;
                if (callback != null) {
                    callback.onProgress(processedContacts, totalContacts);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);
            // Only mark as built if not cancelled
            if (!isCancelled()) {
                // getInstance checks that BuildContactsBase exists, not its value, so setting
                // it stops the import on later starts.
                database.setPreferenceValue("BuildContactsBase", "0", userId);
            } else {
                Logger.tag("ContactsObserver").log("GetContacts task was cancelled, not marking base as built.");
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Logger.tag("ContactsObserver").log("GetContacts task was cancelled.");
        }
    }
    /**
     * getInstance starts the full import only while BuildContactsBase is absent. Progress
     * callbacks are posted to the main thread before the notification is updated.
     */
    private ContactsObserver(Handler handler, Context context) {
        super(handler);
        this.context = context;
        // Cached once and reused by readRawContacts for every provider query.
        resolver = context.getContentResolver();
        database = ((IBCApplication) context.getApplicationContext()).obtainController();
        userId = ((IBCApplication) context.getApplicationContext()).getGroupIdValue();
    }

    /**
     * Creates the observer once, so a newApiDbHelper passed on later calls is ignored. Every call starts
     * a full PhoneContactCheckTask through onChange(false).
     */
    public static synchronized ContactsObserver getInstance(Handler handler, Context context, NewApiDbHelper newApiDbHelper) {
        if (instance == null) {
            instance = new ContactsObserver(handler, context);
            instance.newApiDbHelper = newApiDbHelper;
            if (!instance.database.hasPreference("BuildContactsBase", instance.userId)) {
                // This import is not stored in getContactsTask, so startGetContacts cannot cancel
                // it. On the default serial executor, it finishes before the PhoneContactCheckTask
                // started by onChange below begins.
                instance.new GetContactsTask((current, total) -> ContextCompat.getMainExecutor(context.getApplicationContext()).execute(() -> ((IBCApplication) context.getApplicationContext()).showProgressNotification(context.getString(StringRes2.contacts_sync_progress), current, total))).execute();
            }
        }
        instance.onChange(false);
        return instance;
    }

    /**
     * Puts VERSION into offset, _ID into limit and CONTACT_ID into total. Returns an empty list
     * without READ_CONTACTS and null when the provider query fails. After a thread interrupt, the
     * list holds only the rows read so far.
     */
    private List<PagingState> readRawContacts() {
        List<PagingState> list = new ArrayList<>();
        if (PermissionUtil.hasPermission(android.Manifest.permission.READ_CONTACTS)) {
            try (Cursor cursor = resolver.query(ContactsContract.RawContacts.CONTENT_URI,
                    new String[]{
                            ContactsContract.RawContacts.VERSION,
                            ContactsContract.RawContacts._ID,
                            ContactsContract.RawContacts.CONTACT_ID},
                    null, null, null)) {
                if (cursor != null) {
                    // cancel(true) from startGetContacts interrupts the worker thread, and that
                    // interrupt is what stops this loop.
                    while (cursor.moveToNext() && !Thread.currentThread().isInterrupted()) {
                        PagingState row = new PagingState();
                        int versionColIdx = cursor.getColumnIndexOrThrow(ContactsContract.RawContacts.VERSION);
                        int sysIdColIdx = cursor.getColumnIndexOrThrow(ContactsContract.RawContacts._ID);
                        int contactIdColIdx = cursor.getColumnIndexOrThrow(ContactsContract.RawContacts.CONTACT_ID);

                        row.setOffset(cursor.getInt(versionColIdx));
                        row.setLimit(cursor.getInt(sysIdColIdx));
                        row.setTotal(cursor.getInt(contactIdColIdx));
                        list.add(row);
                    }
                } else {
                    return null;
                }
            } catch (Exception e) {
                Logger.tag("ContactsObserver").error(e, "Error reading raw contacts from provider");
                return null;
            }
        }
        return list;
    }

    private void startGetContacts(SendTask.ProgressListener progressListener) {
        // Any unfinished import, pending or running, is cancelled with interrupt before the new
        // one is queued.
        if (getContactsTask != null && getContactsTask.getStatus() != AsyncTask.Status.FINISHED) {
            getContactsTask.cancel(true);
            Logger.tag("ContactsObserver").log("Cancelled previous GetContacts task.");
        }
        // The field is replaced right away, so requestContacts returns this new task even while
        // the old one is still winding down.
        getContactsTask = new GetContactsTask(progressListener);
        getContactsTask.execute();
    }

    @Override
    public boolean deliverSelfNotifications() {
        // Returning false keeps self-change notifications from reaching this observer.
        return false;
    }

    /**
     * Returns the current import so the caller can watch its status or cancel it.
     */
    public AsyncTask<Void, Integer, Void> requestContacts(SendTask.ProgressListener progressListener) {
        startGetContacts(progressListener);
        return getContactsTask;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // A notification is dropped while a FindChangesTask is still waiting to start, because
        // that run reads the phone list when it begins anyway.
        if (pendingChanges.get() > 0) {
            Logger.tag("ContactsObserver").log("onChange: DROP, event is already in quque.");
            return;
        }
        pendingChanges.incrementAndGet();
        new FindChangesTask().execute();
    }

    private GetContactsTask getContactsTask;

    int lastChangeId = -1;

    @Override
    public void onChange(boolean selfChange) {
        // Without READ_CONTACTS nothing runs. readRawContacts would otherwise return an empty
        // list, and the removal pass would treat every stored row as gone.
        if (PermissionUtil.hasPermission(android.Manifest.permission.READ_CONTACTS))
            new PhoneContactCheckTask().execute();
    }
}
