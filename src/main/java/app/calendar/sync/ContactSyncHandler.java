/*
 * Applies contact changes from a JSON response to the Android contacts provider and keeps local
 * bookkeeping for each synced contact. saveModifiedContacts turns each modified_fields entry into
 * an ApiContact with Gson, merges it into a ContactRecord read from the provider by loadContact,
 * and passes it to writeRawContact. writeRawContact replaces provider rows kind by kind, then
 * records the raw id, aggregate id, provider VERSION, server id and server version on a
 * CounterItem in BackupDatabase. A ContactRecord snapshot per aggregate contact is kept through
 * NewApiDbHelper, and getContactWrapper diffs the current provider state against it before
 * replacing it. Avatar changes are deferred: saveModifiedContacts returns the affected raw ids,
 * and saveAvatars must then be called with that list to fetch and write the photos.
 */
package app.calendar.sync;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.RawContacts;
import android.util.Base64;

import com.talronor.apiclient2.models.model.mws.ApiContact;
import com.talronor.apiclient2.models.model.mws.ApiContactWrapper;
import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.contacts.newapi.AddressEntry;
import com.talronor.v6.ibardcore.contacts.newapi.ContactRecord;
import com.talronor.v6.ibardcore.contacts.newapi.EmailEntry;
import com.talronor.v6.ibardcore.contacts.newapi.EventEntry;
import com.talronor.v6.ibardcore.contacts.newapi.ImEntry;
import com.talronor.v6.ibardcore.contacts.newapi.ContactName;
import com.talronor.v6.ibardcore.contacts.newapi.NickNameEntry;
import com.talronor.v6.ibardcore.contacts.newapi.NoteEntry;
import com.talronor.v6.ibardcore.contacts.newapi.OrganisationEntry;
import com.talronor.v6.ibardcore.contacts.newapi.PhoneEntry;
import com.talronor.v6.ibardcore.contacts.newapi.RelationEntry;
import com.talronor.v6.ibardcore.contacts.newapi.SipEntry;
import com.talronor.v6.ibardcore.contacts.newapi.WebsiteEntry;
import com.google.gson.Gson;

import app.paging.OffsetHolder;
import app.paging.PagingState;
import logging.Logger;
import app.resources.StringRes2;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import actions.GetMessageAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.storage.BackupDatabase;
import app.storage.CounterItem;
import app.storage.NewApiDbHelper;

/**
 * Holds one Context, the BackupDatabase controller and a group id, all fixed at construction and
 * shared by every method, so one instance serves a single group for its whole life.
 */
public class ContactSyncHandler {
    private Context context;
    /**
     * Controller for CounterItem rows, the link between a server contact id and a provider raw
     * contact; every lookup and write on it is keyed by userId as well.
     */
    private BackupDatabase dao;
    /**
     * Group id read once from the application; a later change in the application is not seen by an
     * existing instance.
     */
    private int userId;

    /**
     * The application context must be an IBCApplication, or both casts throw ClassCastException
     * before any field is usable.
     */
    public ContactSyncHandler(Context context){
        this.context = context;
        this.dao = ((IBCApplication)context.getApplicationContext()).obtainController();
        userId = ((IBCApplication)context.getApplicationContext()).getGroupIdValue();
    }

    /**
     * Applies one contact to the Android contacts provider and returns its raw contact id. A null
     * dbCounter means no raw contact is linked yet, so a new one is inserted; otherwise the linked
     * raw contact is edited in place. Every data kind follows the same rule. If the contact has
     * items of that kind, or the kind is named in fieldsToDelete, all existing rows of that kind
     * are deleted. The contact's items are then inserted again unless the kind is in
     * fieldsToDelete. A kind that is neither present nor named is left untouched. iBardContactId and
     * version are only stored on the CounterItem.
     */
    private int writeRawContact(ContactRecord contact, CounterItem dbCounter, int iBardContactId, int version, ArrayList fieldsToDelete, NewApiDbHelper newApiDbHelper){
        // One ContentValues is reused for every insert in this method, so each block clears it
        // after use to keep columns of one row out of the next.
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        Uri raw = null;
        int contactId;
        // No CounterItem means the provider has no raw contact for this server id yet, so one is
        // created first and every data row below is attached to its new id.
        if(dbCounter == null) {
            String accountType = context.getString(StringRes2.account_type);
            String accountName = ((IBCApplication) context.getApplicationContext()).loadUsername();
            // A blank or whitespace-only username stores both account columns as null, so the raw
            // contact is created without an account instead of under an empty account name.
            if(accountName == null || accountName.trim().isEmpty()){
                accountName = null;
                accountType = null;
            }
            values.put(RawContacts.ACCOUNT_TYPE, accountType);
            values.put(RawContacts.ACCOUNT_NAME, accountName);
            // The returned row URI is kept in raw because the bookkeeping step at the end reads
            // the new raw contact back through it.
            raw = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, values);
            // The long row id is narrowed to int, the type that CounterItem and every later
            // selection in this class use for raw ids.
            contactId = (int)ContentUris.parseId(raw);
            // Clearing here keeps ACCOUNT_TYPE and ACCOUNT_NAME out of the first data row inserted
            // below.
            values.clear();
        }
        else {
            // For an existing link the stored raw id is reused; nothing checks here that the raw
            // contact still exists in the provider.
            contactId = dbCounter.getRawContactId();
        }
        // Example: two phones and an empty fieldsToDelete delete every phone row of the raw
        // contact and insert two new ones; no phones with "PhoneNumbers" named deletes all phone
        // rows and inserts none; no phones and nothing named leaves the phone rows as they are.
        if(contact.getPhones().size() > 0 || fieldsToDelete.contains("PhoneNumbers")) {
            // A raw contact created a moment ago has no data rows, so the query and delete pass is
            // only run for a linked one.
            if(dbCounter != null) {
                // Selects every row of this raw contact with the phone MIME type; a null
                // projection returns all columns, of which only _ID is read.
                Cursor data = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + " = ?", new String[]{String.valueOf(dbCounter.getRawContactId()), ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}, null);
                if(data != null) {
                    while (data.moveToNext()) {
                        // Each row is deleted by its own _ID while the cursor is still being read,
                        // one delete call per row.
                        context.getContentResolver().delete(ContactsContract.Data.CONTENT_URI, ContactsContract.Data._ID + "=?", new String[]{String.valueOf(data.getInt(data.getColumnIndex(ContactsContract.Data._ID)))});
                    }
                    data.close();
                }
            }
            if(!fieldsToDelete.contains("PhoneNumbers")) {
                for(PhoneEntry phone: contact.getPhones()) {
                    // Every data row needs MIMETYPE and RAW_CONTACT_ID; the kind-specific columns
                    // follow the same pattern in each block below.
                    values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                    values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
                    values.put(ContactsContract.CommonDataKinds.Phone.TYPE, phone.getType());
                    values.put(ContactsContract.CommonDataKinds.Phone.LABEL, phone.getLabel());
                    values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone.getNumber());
                    resolver.insert(ContactsContract.Data.CONTENT_URI, values);
                    values.clear();
                }
            }
        }
        // Naming any one of the six name fields is enough to drop the whole StructuredName row,
        // because the provider stores all name parts in a single row.
        if(contact.getName() != null || fieldsToDelete.contains("DisplayName") || fieldsToDelete.contains("FirstName") || fieldsToDelete.contains("LastName") || fieldsToDelete.contains("MiddleName") || fieldsToDelete.contains("Prefix") || fieldsToDelete.contains("Suffix")) {
            if(dbCounter != null) {
                Cursor dataName = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + " = ?", new String[]{String.valueOf(dbCounter.getRawContactId()), ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE}, null);
                if(dataName != null) {
                    while (dataName.moveToNext()) {
                        context.getContentResolver().delete(ContactsContract.Data.CONTENT_URI, ContactsContract.Data._ID + "=?", new String[]{String.valueOf(dataName.getInt(dataName.getColumnIndex(ContactsContract.Data._ID)))});
                    }
                    dataName.close();
                }
            }

                // With a null name only the removal above happens, so a named name field on a
                // contact without a name leaves no name row at all.
                if(contact.getName() != null) {
                    values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
                    values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
                    // DisplayName in fieldsToDelete has no separate effect on this column;
                    // whenever a name is present its display name is written.
                    values.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contact.getName().getDisplay_name());
                    // A named part is left out of the new row rather than written as null.
                    // Example: fieldsToDelete holds "LastName", so the reinserted row carries
                    // given and middle names but no FAMILY_NAME column.
                    if (!fieldsToDelete.contains("FirstName")) {
                        values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, contact.getName().getGiven_name());
                    }
                    if (!fieldsToDelete.contains("LastName")) {
                        values.put(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, contact.getName().getFamily_name());
                    }
                    if (!fieldsToDelete.contains("MiddleName")) {
                        values.put(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME, contact.getName().getMiddle_name());
                    }
                    // The phonetic parts have no deletable field name, so they are always copied
                    // from the name.
                    values.put(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME, contact.getName().getPhonetic_family_name());
                    values.put(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME, contact.getName().getPhonetic_given_name());
                    values.put(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_MIDDLE_NAME, contact.getName().getPhonetic_middle_name());
                    if (!fieldsToDelete.contains("Prefix")) {
                        values.put(ContactsContract.CommonDataKinds.StructuredName.PREFIX, contact.getName().getPrefix());
                    }
                    if (!fieldsToDelete.contains("Suffix")) {
                        values.put(ContactsContract.CommonDataKinds.StructuredName.SUFFIX, contact.getName().getSuffix());
                    }
                    resolver.insert(ContactsContract.Data.CONTENT_URI, values);
                    values.clear();
                }
        }
        // Same replace rule as phones, triggered by a non-empty email list or by "EmailAddresses"
        // being named.
        if(contact.getEmails().size() > 0 || fieldsToDelete.contains("EmailAddresses")) {
            if(dbCounter != null) {
                Cursor dataEmail = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + " = ?", new String[]{String.valueOf(dbCounter.getRawContactId()), ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE}, null);
                if(dataEmail != null) {
                    while (dataEmail.moveToNext()) {
                        context.getContentResolver().delete(ContactsContract.Data.CONTENT_URI, ContactsContract.Data._ID + "=?", new String[]{String.valueOf(dataEmail.getInt(dataEmail.getColumnIndex(ContactsContract.Data._ID)))});
                    }
                    dataEmail.close();
                }
            }
                if(!fieldsToDelete.contains("EmailAddresses")) {
                    for(EmailEntry email: contact.getEmails()) {
                        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
                        values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
                        // Email.DATA is the column that holds the address itself.
                        values.put(ContactsContract.CommonDataKinds.Email.DATA, email.getAddress());
                        values.put(ContactsContract.CommonDataKinds.Email.TYPE, email.getType());
                        values.put(ContactsContract.CommonDataKinds.Email.LABEL, email.getLabel());
                        resolver.insert(ContactsContract.Data.CONTENT_URI, values);
                        values.clear();
                    }
                }
        }
        // Only birthday-type events are deleted, and events of other types are skipped on insert;
        // the rest are inserted as birthdays. Events of other types in the provider are never
        // touched here.
        if(contact.getEvents().size() > 0 || fieldsToDelete.contains("BirthDate")) {
            if(dbCounter != null) {
                // The extra TYPE condition limits the delete to birthday rows, so anniversaries
                // and other events on the same raw contact survive.
                Cursor dataEvent = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.CommonDataKinds.Event.TYPE + " = ?", new String[]{String.valueOf(dbCounter.getRawContactId()), ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE, String.valueOf(ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY)}, null);
                if(dataEvent != null) {
                    while (dataEvent.moveToNext()) {
                    context.getContentResolver().delete(ContactsContract.Data.CONTENT_URI, ContactsContract.Data._ID + "=?", new String[]{String.valueOf(dataEvent.getInt(dataEvent.getColumnIndex(ContactsContract.Data._ID)))});
                    }
                    dataEvent.close();
                }
            }
                // Example: events of type TYPE_BIRTHDAY and TYPE_CUSTOM with a null label are both
                // written as birthdays; an anniversary, an other event or a custom event with a
                // label is skipped.
                if(!fieldsToDelete.contains("BirthDate")) {
                    for(EventEntry event: contact.getEvents()) {
                        if(event.getType() == ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY || event.getType() == ContactsContract.CommonDataKinds.Event.TYPE_OTHER || (event.getType() == ContactsContract.CommonDataKinds.Event.TYPE_CUSTOM && event.getLabel() != null)) {
                            continue;
                        }
                        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE);
                        values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
                        // The start date string is stored exactly as it comes from the event, with
                        // no parsing or format check.
                        values.put(ContactsContract.CommonDataKinds.Event.DATA, event.getStart_date());
                        // TYPE is forced to birthday whatever the source event type was, which
                        // keeps every inserted row inside the set the delete query above can find
                        // again.
                        values.put(ContactsContract.CommonDataKinds.Event.TYPE, ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY);
                        resolver.insert(ContactsContract.Data.CONTENT_URI, values);
                        values.clear();
                    }
                }
        }
        // Websites follow the same replace rule, keyed on "Websites"; only URL and TYPE are
        // written, so a website label is not carried to the provider.
        if(contact.getWebsites().size() > 0 || fieldsToDelete.contains("Websites")) {
            if(dbCounter != null) {
                Cursor dataWebsite = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + " = ?", new String[]{String.valueOf(dbCounter.getRawContactId()), ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE}, null);
                if(dataWebsite != null) {
                    while (dataWebsite.moveToNext()) {
                        context.getContentResolver().delete(ContactsContract.Data.CONTENT_URI, ContactsContract.Data._ID + "=?", new String[]{String.valueOf(dataWebsite.getInt(dataWebsite.getColumnIndex(ContactsContract.Data._ID)))});
                    }
                    dataWebsite.close();
                }
            }
            if(!fieldsToDelete.contains("Websites")) {
                for(WebsiteEntry website: contact.getWebsites()) {
                    values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
                    values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
                    values.put(ContactsContract.CommonDataKinds.Website.URL, website.getUrl());
                    values.put(ContactsContract.CommonDataKinds.Website.TYPE, website.getType());
                    resolver.insert(ContactsContract.Data.CONTENT_URI, values);
                    values.clear();
                }
            }
        }
        // Nicknames are replaced as one set when any are present or "Nickname" is named.
        if(contact.getNickNames().size() > 0 || fieldsToDelete.contains("Nickname")) {
            if(dbCounter != null) {
                Cursor dataNickName = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + " = ?", new String[]{String.valueOf(dbCounter.getRawContactId()), ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE}, null);
                if(dataNickName != null) {
                    while (dataNickName.moveToNext()) {
                        context.getContentResolver().delete(ContactsContract.Data.CONTENT_URI, ContactsContract.Data._ID + "=?", new String[]{String.valueOf(dataNickName.getInt(dataNickName.getColumnIndex(ContactsContract.Data._ID)))});
                    }
                    dataNickName.close();
                }
            }
            if(!fieldsToDelete.contains("Nickname")) {
                for(NickNameEntry nickName: contact.getNickNames()) {
                    values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE);
                    values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
                    values.put(ContactsContract.CommonDataKinds.Nickname.NAME, nickName.getName());
                    values.put(ContactsContract.CommonDataKinds.Nickname.TYPE, nickName.getType());
                    values.put(ContactsContract.CommonDataKinds.Nickname.LABEL, nickName.getLabel());
                    resolver.insert(ContactsContract.Data.CONTENT_URI, values);
                    values.clear();
                }
            }
        }
        // Notes are replaced as one set when any are present or "Notes" is named.
        if(contact.getNotes().size() > 0 || fieldsToDelete.contains("Notes")) {
            if(dbCounter != null) {
                Cursor dataNote = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + " = ?", new String[]{String.valueOf(dbCounter.getRawContactId()), ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE}, null);
                if(dataNote != null) {
                    while (dataNote.moveToNext()) {
                        context.getContentResolver().delete(ContactsContract.Data.CONTENT_URI, ContactsContract.Data._ID + "=?", new String[]{String.valueOf(dataNote.getInt(dataNote.getColumnIndex(ContactsContract.Data._ID)))});
                    }
                    dataNote.close();
                }
            }
            if(!fieldsToDelete.contains("Notes")) {
                for(NoteEntry note: contact.getNotes()) {
                    // A null entry, a null text or an empty string adds nothing to values, and the
                    // size check below then skips the insert. Example: notes [null, "", "call
                    // back"] produce one note row.
                    if(note != null && note.getNote() != null && !note.getNote().equals("")) {
                        values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
                        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE);
                        values.put(ContactsContract.CommonDataKinds.Note.NOTE, note.getNote());
                    }
                    if(values.size() > 0) {
                        resolver.insert(ContactsContract.Data.CONTENT_URI, values);
                    }
                    // Cleared on every pass, including skipped ones, so the next note starts from
                    // an empty set of values.
                    values.clear();
                }
            }
        }
        // "Job" and "CompanyName" each trigger removal of all organisation rows. Unlike other
        // kinds, neither name stops the reinsert: each organisation is written again with only the
        // named column left out.
        if(contact.getOrganisations().size() > 0 || fieldsToDelete.contains("Job") || fieldsToDelete.contains("CompanyName")) {
            if(dbCounter != null) {
                Cursor dataOrganization = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + " = ?", new String[]{String.valueOf(dbCounter.getRawContactId()), ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE}, null);
                if(dataOrganization != null) {
                    while (dataOrganization.moveToNext()) {
                        context.getContentResolver().delete(ContactsContract.Data.CONTENT_URI, ContactsContract.Data._ID + "=?", new String[]{String.valueOf(dataOrganization.getInt(dataOrganization.getColumnIndex(ContactsContract.Data._ID)))});
                    }
                    dataOrganization.close();
                }
            }
                // Example: fieldsToDelete holds "Job" and the contact has one organisation, so its
                // row is reinserted with company, department and the rest but without TITLE. With
                // no organisations the rows are only deleted.
                for(OrganisationEntry organization: contact.getOrganisations()) {
                    values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
                    values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
                    if(!fieldsToDelete.contains("CompanyName")) {
                        values.put(ContactsContract.CommonDataKinds.Organization.COMPANY, organization.getCompany());
                    }
                    values.put(ContactsContract.CommonDataKinds.Organization.DEPARTMENT, organization.getDepartment());
                    values.put(ContactsContract.CommonDataKinds.Organization.JOB_DESCRIPTION, organization.getJob_description());
                    values.put(ContactsContract.CommonDataKinds.Organization.OFFICE_LOCATION, organization.getOffice_location());
                    values.put(ContactsContract.CommonDataKinds.Organization.PHONETIC_NAME, organization.getPhonetic_name());
                    values.put(ContactsContract.CommonDataKinds.Organization.SYMBOL, organization.getSymbol());
                    if(!fieldsToDelete.contains("Job")) {
                        values.put(ContactsContract.CommonDataKinds.Organization.TITLE, organization.getTitle());
                    }
                    values.put(ContactsContract.CommonDataKinds.Organization.TYPE, organization.getType());
                    values.put(ContactsContract.CommonDataKinds.Organization.LABEL, organization.getLabel());
                    resolver.insert(ContactsContract.Data.CONTENT_URI, values);
                    values.clear();
                }
        }
        // Postal addresses are replaced as one set when any are present or "Addresses" is named.
        if(contact.getAddresses().size() > 0 || fieldsToDelete.contains("Addresses")) {
            if(dbCounter != null) {
                Cursor dataAddress = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + " = ?", new String[]{String.valueOf(dbCounter.getRawContactId()), ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE}, null);
                if(dataAddress != null) {
                    while (dataAddress.moveToNext()) {
                        context.getContentResolver().delete(ContactsContract.Data.CONTENT_URI, ContactsContract.Data._ID + "=?", new String[]{String.valueOf(dataAddress.getInt(dataAddress.getColumnIndex(ContactsContract.Data._ID)))});
                    }
                    dataAddress.close();
                }
            }
                if(!fieldsToDelete.contains("Addresses")) {
                    for(AddressEntry address: contact.getAddresses()) {
                        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE);
                        values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
                        values.put(ContactsContract.CommonDataKinds.StructuredPostal.CITY, address.getCity());
                        values.put(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY, address.getCountry());
                        // Both the formatted address and the separate parts are written, with no
                        // step here that keeps them consistent with each other.
                        values.put(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, address.getFormatted_address());
                        values.put(ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD, address.getNeighborhood());
                        values.put(ContactsContract.CommonDataKinds.StructuredPostal.POBOX, address.getPobox());
                        values.put(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE, address.getPostcode());
                        values.put(ContactsContract.CommonDataKinds.StructuredPostal.REGION, address.getRegion());
                        values.put(ContactsContract.CommonDataKinds.StructuredPostal.STREET, address.getStreet());
                        values.put(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, address.getType());
                        values.put(ContactsContract.CommonDataKinds.StructuredPostal.LABEL, address.getLabel());
                        resolver.insert(ContactsContract.Data.CONTENT_URI, values);
                        values.clear();
                    }
                }
        }
        // The raw contact is read back after all data writes, so the stored VERSION already
        // includes this method's own changes. For a new raw contact the CounterItem stores
        // iBardContactId through setDone, version through setFailed, the provider VERSION through
        // setCount and the aggregate CONTACT_ID through setPending. A snapshot from loadContact is
        // also saved.
        if(dbCounter == null) {
            // Querying the insert URI yields just the new raw contact, read after all data writes
            // so its VERSION and aggregate CONTACT_ID are current.
            Cursor rawCursor = resolver.query(raw, null, null, null, null);
            if(rawCursor != null) {
                if(rawCursor.moveToFirst()) {
                    // The new CounterItem is keyed by the raw id and is marked neither dirty nor
                    // deleted, so it starts out in step with the provider.
                    CounterItem item = new CounterItem(contactId);
                    item.setDone(iBardContactId);
                    item.setFailed(version);
                    item.setCount(rawCursor.getInt(rawCursor.getColumnIndex(RawContacts.VERSION)));
                    item.setPending(rawCursor.getInt(rawCursor.getColumnIndex(RawContacts.CONTACT_ID)));
                    item.setDirty(false);
                    item.setDeleted(false);
                    // If the read-back finds no row, no CounterItem is stored and the next change
                    // for this server id takes the insert path again.
                    this.dao.insertContact(item, userId);
                    // The snapshot is loaded by the aggregate id, so it holds data from every raw
                    // contact joined to that aggregate, not only the one just written.
                    newApiDbHelper.saveContact(this.loadContact(rawCursor.getInt(rawCursor.getColumnIndex(RawContacts.CONTACT_ID))));
                }
                rawCursor.close();
            }
        }
        else {
            // The linked raw contact is read back by _ID to pick up its VERSION and aggregate
            // CONTACT_ID after the edits.
            Cursor saved = resolver.query(ContactsContract.RawContacts.CONTENT_URI, null, ContactsContract.RawContacts._ID + "=?", new String[]{String.valueOf(dbCounter.getRawContactId())}, null);
            if(saved != null) {
                if(saved.moveToFirst()) {
                    contactId = dbCounter.getRawContactId();
                    // Server id and server version are written again on every edit, so the
                    // CounterItem always holds the values from the latest applied change.
                    dbCounter.setDone(iBardContactId);
                    dbCounter.setFailed(version);
                    dbCounter.setCount(saved.getInt(saved.getColumnIndex(RawContacts.VERSION)));
                    dbCounter.setPending(saved.getInt(saved.getColumnIndex(RawContacts.CONTACT_ID)));
                    dbCounter.setDirty(false);
                    dbCounter.setDeleted(false);
                    try{
                        // The stored snapshot is found by aggregate contactId, the same key
                        // getContactWrapper uses.
                        List dbContact = newApiDbHelper.getContactDao().queryBuilder().where().eq("contactId", saved.getInt(saved.getColumnIndex(ContactsContract.RawContacts.CONTACT_ID))).query();
                        ContactRecord oldContact = this.loadContact(saved.getInt(saved.getColumnIndex(ContactsContract.RawContacts.CONTACT_ID)));
                        // The snapshot is replaced only when one already exists; an edited contact
                        // with no stored snapshot gets none here.
                        if(dbContact.size() > 0) {
                            ContactRecord contactToDelete = (ContactRecord) dbContact.get(0);
                            newApiDbHelper.deleteContact(contactToDelete);
                            newApiDbHelper.saveContact(oldContact);
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    // Stores the refreshed CounterItem; when the raw contact row is gone, the
                    // branch is skipped and the stored counter keeps its old values.
                    this.dao.updateContact(dbCounter, userId);
                }
                saved.close();
            }
        }
        // The raw contact id, new or reused; saveModifiedContacts collects it for avatar handling.
        return contactId;
    }

    /**
     * Removes the provider raw contact linked to a server id; an unknown server id does nothing.
     */
    public void deleteContact(int iBardContactId){
        CounterItem counterItem = this.dao.findContactByIBardId(iBardContactId, userId);
        // loadContact always returns a record, so in practice only counterItem decides whether the
        // deletes run.
        if(counterItem != null && this.loadContact(counterItem.getPending()) != null){
            // Data rows go first, then the raw contact row itself; the CounterItem is left in
            // BackupDatabase by this method.
            context.getContentResolver().delete(ContactsContract.Data.CONTENT_URI, ContactsContract.Data.RAW_CONTACT_ID + "=?", new String[]{String.valueOf(counterItem.getRawContactId())});
            context.getContentResolver().delete(ContactsContract.RawContacts.CONTENT_URI, ContactsContract.RawContacts._ID + "=?", new String[]{String.valueOf(counterItem.getRawContactId())});
        }
    }

    /**
     * Takes an aggregate contact id and returns the changes between the stored snapshot and the
     * current provider state, as computed by ApiContact.diff.
     */
    public ApiContactWrapper getContactWrapper(int contactId, NewApiDbHelper newApiDbHelper) {
        ApiContactWrapper toReturn = null;
        try {
            List dbContact = newApiDbHelper.getContactDao().queryBuilder().where().eq("contactId", contactId).query();
            // Reads the live provider state for this aggregate id through loadContact, covering
            // every raw contact joined to it.
            ContactRecord oldContact = this.loadContact(contactId);
            ApiContact contact = oldContact.toApiContact();
            if(dbContact.size() > 0) {
                ContactRecord contactInDb = (ContactRecord) dbContact.get(0);
                ApiContact dbApiContact = contactInDb.toApiContact();
                // The diff is computed before the snapshot is replaced, so it measures changes
                // since the previous snapshot; the current state then becomes the new baseline.
                toReturn = dbApiContact.diff(contact);
                newApiDbHelper.deleteContact(contactInDb);
                newApiDbHelper.saveContact(oldContact);
            }
            else {
                // With no snapshot the current contact is diffed against an empty ApiContact, so
                // every present value counts as a change; no snapshot is stored in this branch.
                ApiContact emptyContact = new ApiContact();
                toReturn = emptyContact.diff(contact);
            }
            return toReturn;
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return toReturn;
    }

    /**
     * Builds one ContactRecord from all raw contacts whose aggregate CONTACT_ID matches, reading
     * each raw contact's data rows in turn and sorting them by MIME type.
     */
    public ContactRecord loadContact(int contactId){
        Cursor rawContacts = context.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, null, ContactsContract.RawContacts.CONTACT_ID + "=?", new String[]{String.valueOf(contactId)}, null);
        // A record is always returned, never null; an unknown id gives an empty record flagged for
        // deletion.
        ContactRecord result = new ContactRecord();
        boolean deleted = false;
        if(rawContacts != null) {
            while (rawContacts.moveToNext()) {
                // The raw contact _ID is carried in the PagingState limit field and read back to
                // build the data selection.
                PagingState item = new PagingState();
                result.setContactId(contactId);
                item.setLimit(rawContacts.getInt(rawContacts.getColumnIndex(ContactsContract.RawContacts._ID)));
                // The raw id is joined into the selection text instead of passed as an argument;
                // it comes from an integer column.
                Cursor data = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.RAW_CONTACT_ID + "=" + item.getLimit(), null, null);
                if (data != null) {
                    while (data.moveToNext()) {
                        OffsetHolder offset = new OffsetHolder();
                        offset.setOffset(data.getInt(data.getColumnIndex(ContactsContract.Data._ID)));
                        // A contact with several raw contacts can have several name rows; each one
                        // replaces the last, so the name from the last row read wins.
                        if (data.getString(data.getColumnIndex(ContactsContract.Data.MIMETYPE)).equals(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)) {
                            ContactName name = new ContactName();
                            name.setDisplay_name(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME)));
                            name.setFamily_name(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)));
                            name.setGiven_name(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)));
                            name.setMiddle_name(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME)));
                            name.setPhonetic_family_name(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME)));
                            name.setPhonetic_given_name(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME)));
                            name.setPhonetic_middle_name(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_MIDDLE_NAME)));
                            name.setPrefix(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.PREFIX)));
                            name.setSuffix(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.SUFFIX)));
                            name.setContact(result);
                            result.setName(name);
                        }
                        if (data.getString(data.getColumnIndex(ContactsContract.Data.MIMETYPE)).equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) {
                            PhoneEntry phone = new PhoneEntry();
                            phone.setLabel(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL)));
                            phone.setNumber(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                            // TYPE is set only when the column exists and holds a non-negative
                            // value; otherwise the PhoneEntry keeps its own default type.
                            int typeIndex = data.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                            if(typeIndex > -1){
                                int type = data.getInt(typeIndex);
                                if(type > -1){
                                    phone.setType(type);
                                }
                            }
                            phone.setContact(result);
                            // The contains check drops entries equal to one already collected, per
                            // the entry type's equals, so the same number on two raw contacts of
                            // one aggregate appears once.
                            if (!result.getPhones().contains(phone)) {
                                result.getPhones().add(phone);
                            }
                        }
                        if (data.getString(data.getColumnIndex(ContactsContract.Data.MIMETYPE)).equals(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)) {
                            EmailEntry email = new EmailEntry();
                            email.setAddress(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)));
                            email.setLabel(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Email.LABEL)));
                            email.setType(data.getInt(data.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE)));
                            email.setContact(result);
                            if (!result.getEmails().contains(email)) {
                                result.getEmails().add(email);
                            }
                        }
                        if (data.getString(data.getColumnIndex(ContactsContract.Data.MIMETYPE)).equals(ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE)) {
                            EventEntry event = new EventEntry();
                            event.setStart_date(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Event.DATA)));
                            event.setLabel(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Event.LABEL)));
                            event.setType(data.getInt(data.getColumnIndex(ContactsContract.CommonDataKinds.Event.TYPE)));
                            event.setContact(result);
                            if (!result.getEvents().contains(event)) {
                                result.getEvents().add(event);
                            }
                        }
                        if (data.getString(data.getColumnIndex(ContactsContract.Data.MIMETYPE)).equals(ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE)) {
                            ImEntry im = new ImEntry();
                            im.setProtocol(data.getInt(data.getColumnIndex(ContactsContract.CommonDataKinds.Im.PROTOCOL)));
                            im.setCustom_protocol(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL)));
                            im.setLabel(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Im.LABEL)));
                            im.setType(data.getInt(data.getColumnIndex(ContactsContract.CommonDataKinds.Im.TYPE)));
                            im.setData(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Im.DATA)));
                            im.setContact(result);
                            if (!result.getIms().contains(im)) {
                                result.getIms().add(im);
                            }
                        }
                        if (data.getString(data.getColumnIndex(ContactsContract.Data.MIMETYPE)).equals(ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE)) {
                            NickNameEntry nickname = new NickNameEntry();
                            nickname.setName(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Nickname.NAME)));
                            nickname.setLabel(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Nickname.LABEL)));
                            nickname.setType(data.getInt(data.getColumnIndex(ContactsContract.CommonDataKinds.Nickname.TYPE)));
                            nickname.setContact(result);
                            if (!result.getNickNames().contains(nickname)) {
                                result.getNickNames().add(nickname);
                            }
                        }
                        if (data.getString(data.getColumnIndex(ContactsContract.Data.MIMETYPE)).equals(ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)) {
                            NoteEntry note = new NoteEntry();
                            note.setNote(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Note.NOTE)));
                            note.setContact(result);
                            if (!result.getNotes().contains(note)) {
                                result.getNotes().add(note);
                            }
                        }
                        if (data.getString(data.getColumnIndex(ContactsContract.Data.MIMETYPE)).equals(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)) {
                            OrganisationEntry organization = new OrganisationEntry();
                            organization.setCompany(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY)));
                            organization.setDepartment(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DEPARTMENT)));
                            organization.setJob_description(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Organization.JOB_DESCRIPTION)));
                            organization.setOffice_location(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Organization.OFFICE_LOCATION)));
                            organization.setPhonetic_name(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Organization.PHONETIC_NAME)));
                            organization.setSymbol(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Organization.SYMBOL)));
                            organization.setTitle(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE)));
                            organization.setLabel(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Organization.LABEL)));
                            organization.setType(data.getInt(data.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TYPE)));
                            organization.setContact(result);
                            if (!result.getOrganisations().contains(organization)) {
                                result.getOrganisations().add(organization);
                            }
                        }
                        if (data.getString(data.getColumnIndex(ContactsContract.Data.MIMETYPE)).equals(ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE)) {
                            RelationEntry relation = new RelationEntry();
                            relation.setName(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Relation.NAME)));
                            relation.setLabel(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Relation.LABEL)));
                            relation.setType(data.getInt(data.getColumnIndex(ContactsContract.CommonDataKinds.Relation.TYPE)));
                            relation.setContact(result);
                            if (!result.getRelations().contains(relation)) {
                                result.getRelations().add(relation);
                            }
                        }
                        if (data.getString(data.getColumnIndex(ContactsContract.Data.MIMETYPE)).equals(ContactsContract.CommonDataKinds.SipAddress.CONTENT_ITEM_TYPE)) {
                            SipEntry sip = new SipEntry();
                            sip.setSip_address(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.SipAddress.SIP_ADDRESS)));
                            sip.setLabel(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.SipAddress.LABEL)));
                            sip.setType(data.getInt(data.getColumnIndex(ContactsContract.CommonDataKinds.SipAddress.TYPE)));
                            sip.setContact(result);
                            if (!result.getSips().contains(sip)) {
                                result.getSips().add(sip);
                            }
                        }
                        if (data.getString(data.getColumnIndex(ContactsContract.Data.MIMETYPE)).equals(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)) {
                            AddressEntry address = new AddressEntry();
                            address.setCity(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY)));
                            address.setCountry(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY)));
                            address.setFormatted_address(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS)));
                            address.setNeighborhood(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD)));
                            address.setPobox(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POBOX)));
                            address.setPostcode(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE)));
                            address.setRegion(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION)));
                            address.setStreet(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET)));
                            address.setLabel(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.LABEL)));
                            address.setType(data.getInt(data.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.TYPE)));
                            address.setContact(result);
                            if (!result.getAddresses().contains(address)) {
                                result.getAddresses().add(address);
                            }
                        }
                        if (data.getString(data.getColumnIndex(ContactsContract.Data.MIMETYPE)).equals(ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)) {
                            WebsiteEntry website = new WebsiteEntry();
                            website.setUrl(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Website.URL)));
                            website.setLabel(data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Website.LABEL)));
                            website.setType(data.getInt(data.getColumnIndex(ContactsContract.CommonDataKinds.Website.TYPE)));
                            website.setContact(result);
                            if (!result.getWebsites().contains(website)) {
                                result.getWebsites().add(website);
                            }
                        }
                        try {
                            // A photo row whose PHOTO blob is null makes the encoding throw
                            // NullPointerException, which is swallowed, so that row adds no photo;
                            // with several photo rows the last readable one wins.
                            if (data.getString(data.getColumnIndex(ContactsContract.Data.MIMETYPE)).equals(ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)) {
                                result.setPhotoBlob(Base64.encodeToString(data.getBlob(data.getColumnIndex(ContactsContract.CommonDataKinds.Photo.PHOTO)), Base64.DEFAULT));
                            }
                        }
                        catch (NullPointerException ignored) {}
                    }
                    // Each per-raw-contact data cursor is closed before moving on to the next raw
                    // contact.
                    data.close();
                }
            }
            // no raw contacts left for this contact id
            if(rawContacts.getCount() == 0) {
                deleted = true;
            }
            rawContacts.close();
        }
        if(deleted){
            // The flag marks a contact whose aggregate id has no raw contacts left in the
            // provider.
            result.setContactToDelete(true);
        }
        // The record never carries a server id; writeRawContact gets that id as a separate
        // argument.
        result.setiBardId(0);
        return result;
    }

    /**
     * Reads one raw contact by its _ID and packs VERSION into offset, _ID into limit and
     * CONTACT_ID into total of a PagingState; returns null when no row matches.
     */
    public PagingState getRawContact(int contactId){
        String[] mProjection =
                {
                        RawContacts.CONTACT_ID,
                        RawContacts.VERSION,
                        RawContacts._ID,
                        RawContacts.CONTACT_ID
                };

        // Defines a string to contain the selection clause
        String mSelectionClause = null;

        // An array to contain selection arguments
        String[] mSelectionArgs = {""};

        PagingState result = null;

        // The argument is matched against the raw contact _ID, not the aggregate CONTACT_ID,
        // despite the parameter name.
        mSelectionClause = RawContacts._ID + " = ?";
        mSelectionArgs[0] = String.valueOf(contactId);
        Cursor items = context.getContentResolver().query(
                RawContacts.CONTENT_URI,
                mProjection,
                mSelectionClause,
                mSelectionArgs,
                null);


        if (items != null) {
            // _ID is unique, so at most one row is read and result is built once.
            while (items.moveToNext()) {

                result = new PagingState();
                result.setOffset(items.getInt(items.getColumnIndex(RawContacts.VERSION)));
                result.setLimit(items.getInt(items.getColumnIndex(RawContacts._ID)));
                result.setTotal(items.getInt(items.getColumnIndex(RawContacts.CONTACT_ID)));
            }

            items.close();
        }

        return result;
    }

    /**
     * Applies every entry of modified_fields to the provider and returns the raw ids of contacts
     * whose Avatar field was set, for saveAvatars to process; a response without modified_fields
     * returns an empty list.
     */
    public ArrayList saveModifiedContacts(JSONObject response, NewApiDbHelper newApiDbHelper) throws JSONException {
        ArrayList avatars = new ArrayList();
        if (response.has("modified_fields")) {
            JSONArray responseArray = response.getJSONArray("modified_fields");
            for (int i = 0; i < responseArray.length(); i++) {
                JSONObject resp = responseArray.getJSONObject(i);
                if (resp.has("contact_id")) {
                    // Entries without contact_id are skipped, but a missing version or fields key
                    // throws JSONException out of the method and leaves later entries unapplied.
                    int contactId = resp.getInt("contact_id");
                    // Same controller as the field, fetched again per entry.
                    BackupDatabase dao = ((IBCApplication) context.getApplicationContext()).obtainController();
                    int version = resp.getInt("version");
                    JSONObject changedFields = new JSONObject();
                    ArrayList fieldsToDelete = new ArrayList();
                    JSONArray fields = resp.getJSONArray("fields");
                    boolean avatar = false;
                    Logger.i("saveNewApiContacts - Processing contactId: %d, fields count: %d", contactId, fields.length());
                    for(int fieldIndex = 0;fieldIndex < fields.length(); fieldIndex++) {
                        JSONObject field = null;
                        try {
                            field = fields.getJSONObject(fieldIndex);
                            // Only "a" and "e" carry values; a "d" field adds its name to
                            // fieldsToDelete and any other action is ignored. Example:
                            // {"action":"d","name":"Notes"} makes writeRawContact delete all note
                            // rows without reinserting them.
                            if(!field.getString("action").equals("a") && !field.getString("action").equals("e")) {
                                if (field.getString("action").equals("d"))
                                    fieldsToDelete.add(field.getString("name"));
                                continue;
                            }
                            JSONArray innerJSON = null;
                            // A value that parses as a JSON array is stored as an array so Gson
                            // can map it to a list; anything else fails the parse and is handled
                            // as a plain value below.
                            try {
                                innerJSON = new JSONArray(field.getString("value"));
                            } catch (JSONException e) {
                                innerJSON = null;
                            }
                            if(innerJSON != null) {
                                changedFields.put(field.getString("name"), innerJSON);
                            }
                            else if(field.getString("name").equals("Avatar") && (field.getString("value").equals("1") || field.getString("value").equals("true"))){
                                avatar = true;
                                Logger.i("saveNewApiContacts - Avatar field detected for contactId: %d", contactId);
                            }
                            else {
                                // field.get keeps the original JSON type, such as a number or a
                                // string, instead of forcing a string.
                                changedFields.put(field.getString("name"), field.get("value"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    Gson gson = new Gson();
                    // Gson maps the keys of changedFields onto ApiContact by its serialized names, so
                    // server field names must match them. Keys with no matching field are ignored.
                    ApiContact changedContact = gson.fromJson(changedFields.toString(), ApiContact.class);
                    // The CounterItem is looked up by server contact_id and group; null means this
                    // contact has never been written to the provider.
                    CounterItem item = dao.findContactByIBardId(contactId, userId);
                    ContactRecord dbContact = new ContactRecord();
                    // With a linked counter, the current provider state is loaded by aggregate id
                    // (getPending) and the server fields are applied on top. Without one the
                    // contact starts empty and writeRawContact inserts a new raw contact. The
                    // server contact_id is passed as iBardContactId.
                    if(item != null){
                        dbContact = this.loadContact(item.getPending());
                    }
                    // The server fields are laid over the loaded record, so provider values for
                    // fields not in this change are carried into the rewrite.
                    dbContact.fromApiContact(changedContact);
                    Logger.i("saveNewApiContacts - contactId: %d, isAvatarToSync: %s, fields: %s", contactId, avatar, resp.getJSONArray("fields").toString());
                    // Both branches write the contact the same way; only an avatar change keeps
                    // the returned raw id.
                    if(avatar) {
                        int pending = this.writeRawContact(dbContact, item, contactId, version, fieldsToDelete, newApiDbHelper);
                        avatars.add(pending);
                    }
                    else {
                        this.writeRawContact(dbContact, item, contactId, version, fieldsToDelete, newApiDbHelper);
                    }
                }
            }
        }
        return avatars;
    }

    /**
     * Takes the raw ids returned by saveModifiedContacts; for each one it fetches the avatar by
     * the stored server id, replaces the photo rows and refreshes the stored provider VERSION.
     */
    public void saveAvatars(ArrayList avatars) {
        for(Object itemObj: avatars){
            int contactId = (Integer) itemObj;
            // The lookup uses the raw id, the key writeRawContact gave the CounterItem; getDone
            // then yields the server id stored there.
            CounterItem counterItem = dao.findContact(contactId, userId);
            GetMessageAction getMessageAction = new GetMessageAction(context, counterItem.getDone());
            JSONObject json = getMessageAction.fetch();
            // A response without an avatar key leaves that contact's photo rows untouched.
            if(json.has("avatar")){
                try {
                    // Base64.decode throws IllegalArgumentException on malformed input; only
                    // JSONException is caught below, so bad data ends the whole loop.
                    final byte[] avatarBytes = Base64.decode(json.getString("avatar"), Base64.DEFAULT);
                    // All photo rows of the raw contact are deleted before one new row is
                    // inserted, so only the fetched photo remains.
                    Cursor data = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + " = ?", new String[]{String.valueOf(contactId), ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE}, null);
                    if(data != null) {
                        while (data.moveToNext()) {
                            context.getContentResolver().delete(ContactsContract.Data.CONTENT_URI, ContactsContract.Data._ID + "=?", new String[]{String.valueOf(data.getInt(data.getColumnIndex(ContactsContract.Data._ID)))});
                        }
                        data.close();
                    }
                    ContentResolver resolver = context.getContentResolver();
                    ContentValues values = new ContentValues();
                    values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
                    values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, avatarBytes);
                    values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
                    resolver.insert(ContactsContract.Data.CONTENT_URI, values);
                    // VERSION is read after the photo insert so the stored count already includes
                    // the photo write.
                    Cursor raw = resolver.query(ContactsContract.RawContacts.CONTENT_URI, null, ContactsContract.RawContacts._ID + "=?", new String[]{String.valueOf(counterItem.getRawContactId())}, null);
                    if(raw != null) {
                        if(raw.moveToFirst()) {
                            counterItem.setCount(raw.getInt(raw.getColumnIndex(RawContacts.VERSION)));
                            counterItem.setDirty(false);
                            counterItem.setDeleted(false);
                            dao.updateContact(counterItem, userId);
                        }
                        raw.close();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
