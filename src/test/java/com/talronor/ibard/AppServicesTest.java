package com.talronor.ibard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.talronor.ibard.activities.MainActivity;
import com.talronor.ibard.push.PushMessagingService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.model4.NetworkState;
import device.PreferenceKeys;
import start.SignIn;
import stub.PushHandlers;
import stub.StubServer;

/**
 * The app-level services as the system starts them: notification channels, a push message, the
 * network receiver and crash reporting.
 */
@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(PushHandlers::register);
        server.accounts.addUser("anna", "secret");
        TestIBardApplication.beforeCreate = server::pointAppAt;
    }

    @AfterClass
    public static void stopServer() {
        TestIBardApplication.beforeCreate = null;
        server.stop();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void startCreatesTheNotificationChannels() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(notifications().getNotificationChannel("86729"));
        assertNotNull(notifications().getNotificationChannel("1"));
    }

    @Test
    public void pushMessageIsShownAsANotification() {
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("gcm.notification.title", "Backup finished")
                .putExtra("gcm.notification.body", "3 files sent")
                .putExtra("link", "https://mail.example/backup");
        Robolectric.buildService(PushMessagingService.class, push).create().startCommand(0, 1);

        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Backup finished", shadowOf(shown).getContentTitle().toString());
        assertEquals("3 files sent", shadowOf(shown).getContentText().toString());
        Intent opened = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://mail.example/backup", opened.getDataString());
    }

    @Test
    public void aFirstPushTokenIsRegisteredWithTheServer() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignIn.signIn(activity, server, "anna", "secret");
        Robolectric.buildService(PushMessagingService.class, new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "fcm-1"))
                .create().startCommand(0, 1);
        SignIn.await(() -> !PushHandlers.registrations(server).isEmpty());
        assertEquals("fcm-1", PushHandlers.registrations(server).get(0).get("token").getAsString());
        assertEquals("FCM", PushHandlers.registrations(server).get(0).get("platform").getAsString());
    }

    @Test
    public void gcmPushFetchesAndShowsTheServicesMessage() throws Exception {
        Map<String, String> message = new HashMap<>();
        message.put("msg", "New version");
        message.put("longMsg", "Update to get the new scanner");
        message.put("link", "https://mail.example/app");
        PushHandlers.messages(server).put(Locale.getDefault().getLanguage(), message);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignIn.signIn(activity, server, "anna", "secret");
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(PreferenceKeys.SHOW_GCM_MESSAGES, true).commit();

        activity.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(activity.getPackageName()));
        SignIn.await(() -> !shadowOf(notifications()).getAllNotifications().isEmpty());
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("New version", shadowOf(shown).getContentTitle().toString());
        assertEquals("https://mail.example/app", shadowOf(shown.contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void networkLossReachesTheApp() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(NetworkState.NO_NETWORK, ((IBardApplication) app).getNetworkStateLiveData().getValue());
    }

    @Test
    public void uncaughtCrashIsKeptAsAReport() {
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        File[] reports = new File(RuntimeEnvironment.getApplication().getFilesDir(), "crash-reports").listFiles();
        assertEquals(1, reports.length);
        assertTrue(reports[0].length() > 0);
    }
}
