package com.talronor.v6.ibardcore.services.sendservice;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.provider.CalendarContract;

import com.google.gson.JsonObject;
import com.talronor.ibard.activities.MainActivity;
import com.talronor.v6.ibardcore.IBCApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.storage.BackupDatabase;
import device.PreferenceKeys;
import standin.CalendarProviderStandIn;
import stub.BackupHandlers;
import stub.StubServer;

/**
 * Backing up calendars: signed in, calendars switched on in the backup tab, the watch service records the device's
 * calendar and event, and "back up now" (which first rebuilds the calendar base) sends both; they
 * end up on the stand-in; the next backup sends nothing again.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarBackupTest {

    private static StubServer server;
    private static StubServer.User anna;

    @BeforeClass
    public static void startServer() {
        server = BackupScreen.startServer("anna");
        anna = server.accounts.users.get("anna");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        BackupScreen.stopServer(server);
    }

    @Test
    public void aCalendarAndItsEventReachTheServer() throws Exception {
        Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarContract.AUTHORITY);
        Application app = BackupScreen.device(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);

        // calendars switched on: the watch service records the calendar and the event added on the device
        MainActivity activity = BackupScreen.open(server, "anna", screen -> screen.firstSwitch);
        BackupDatabase settings = IBCApplication.getController();
        int group = IBCApplication.getInstance().getGroupIdValue();
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.NAME, "home");
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "Home");
        calendar.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xff3366cc);
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, "anna");
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        long calendarId = ContentUris.parseId(app.getContentResolver().insert(CalendarContract.Calendars.CONTENT_URI, calendar));
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, "Dentist");
        event.put(CalendarContract.Events.EVENT_LOCATION, "Main Street 5");
        event.put(CalendarContract.Events.DTSTART, 1767261600000L);
        event.put(CalendarContract.Events.DTEND, 1767265200000L);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "UTC");
        app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        BackupScreen.await(() -> settings.findEvent(1, group) != null && settings.findCalendar((int) calendarId, group) != null);

        BackupScreen.backUpNow(activity);

        BackupHandlers.Store store = BackupHandlers.store(server, anna);
        BackupScreen.await(() -> !store.events.isEmpty() && settings.findSendTask(true, group) == null && !IBCSendService.getRunning());
        JsonObject sentCalendar = store.calendars.values().iterator().next();
        assertEquals("Home", sentCalendar.get("title").getAsString());
        assertEquals(0xff3366cc, sentCalendar.get("color").getAsInt());
        JsonObject sentEvent = store.events.values().iterator().next();
        assertEquals(sentCalendar.get("calendar_id"), sentEvent.get("calendar_id"));
        assertEquals("Dentist", sentEvent.getAsJsonObject("params").get("Title").getAsString());
        assertEquals("Main Street 5", sentEvent.getAsJsonObject("params").get("Location").getAsString());
        // sent: the event's server id is kept and it is no longer marked to send
        assertEquals(sentEvent.get("event_id").getAsInt(), settings.findEvent(1, group).getIBardId());
        assertEquals(false, settings.findEvent(1, group).isToSend());

        // a second backup: the stand-in's calendar changes come back (the app keeps their config
        // version) and nothing is sent again
        BackupScreen.backUpNow(activity);
        BackupScreen.awaitRunEnd(activity);
        assertEquals(1, store.calendars.size());
        assertEquals(1, store.events.size());
        assertEquals(1, store.events.values().iterator().next().get("version").getAsInt());
        assertEquals(store.calendarChanges.size(), settings.getPreferenceInt(PreferenceKeys.CALENDAR_GCV, 0, group));
    }
}
