package com.talronor.v6.ibardcore.services.sendservice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.BatteryManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.talronor.ibard.R;
import com.talronor.ibard.TestIBardApplication;
import com.talronor.ibard.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import androidx.appcompat.widget.SwitchCompat;
import app.databinding.FragmentBackupBinding;
import start.SignIn;
import stub.BackupHandlers;
import stub.StubServer;

/**
 * The backup tab as a user works it: signed in from the launcher, a type switched on (its dialog
 * confirmed), "back up now". The services the app asks for are run as the system runs them: one
 * instance per service, made again once it stopped itself. Also the backup tests' stand-in server
 * and device.
 */
final class BackupScreen {

    private static final Map<Class<?>, ServiceController<? extends Service>> running = new HashMap<>();

    private BackupScreen() {
    }

    /** The stand-in with the backup endpoints and these users (password "secret"); the app made next points at it. */
    static StubServer startServer(String... logins) {
        // the process-wide ORMLite helper may still be bound to an earlier test's app
        OpenHelperManager.setHelper(null);
        StubServer server = StubServer.start(BackupHandlers::register);
        for (String login : logins) {
            server.accounts.addUser(login, "secret");
        }
        TestIBardApplication.beforeCreate = server::pointAppAt;
        return server;
    }

    static void stopServer(StubServer server) throws Exception {
        // the engine keeps the process-wide ORMLite helper of this test's app: the next test's app makes its own
        OpenHelperManager.setHelper(null);
        TestIBardApplication.beforeCreate = null;
        BackupHandlers.peer(server).stop();
        server.stop();
    }

    /** The device: these permissions held, on the charger (the battery state as the system keeps it). */
    static Application device(String... permissions) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(permissions);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        return app;
    }

    /** Signed in from the launcher, on the backup tab, with these types switched on. */
    @SafeVarargs
    static MainActivity open(StubServer server, String login, Function<FragmentBackupBinding, SwitchCompat>... switches) throws Exception {
        running.clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignIn.signIn(activity, server, login, "secret");
        SignIn.tap(activity.findViewById(R.id.navigationBackup));
        await(() -> activity.findViewById(R.id.noNetworkView) != null
                && DataBindingUtil.findBinding(activity.findViewById(R.id.noNetworkView)) instanceof FragmentBackupBinding);
        for (Function<FragmentBackupBinding, SwitchCompat> which : switches) {
            switchOn(activity, which);
        }
        return activity;
    }

    static FragmentBackupBinding binding(MainActivity activity) {
        return DataBindingUtil.findBinding(activity.findViewById(R.id.noNetworkView));
    }

    /** Switches a type on and confirms the explanation dialog (the permissions are held). */
    static void switchOn(MainActivity activity, Function<FragmentBackupBinding, SwitchCompat> which) {
        tap(which.apply(binding(activity)));
        // the services the switch asks for start once the dialog is answered (SignIn.await runs only the looper)
        SignIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        SignIn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        await(() -> which.apply(binding(activity)).isChecked());
    }

    /** Presses "back up now" once the tab enables it (it is off while a backup runs). */
    static void backUpNow(MainActivity activity) {
        await(() -> binding(activity).secondaryButton.isEnabled());
        tap(binding(activity).secondaryButton);
    }

    /** Waits for the run that "back up now" started to end (the tab disables the button meanwhile). */
    static void awaitRunEnd(MainActivity activity) {
        await(() -> !binding(activity).secondaryButton.isEnabled());
        await(() -> binding(activity).secondaryButton.isEnabled() && !IBCSendService.getRunning());
    }

    /**
     * Taps a view as a user does: scrolled into sight first where it lies in a scroll (as a swipe
     * brings it there), then only if it shows, has a size and lies in the window.
     */
    static void tap(View view) {
        await(() -> view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        SignIn.tap(view);
    }

    /** Taps a list's row as a user does: the row must show; the list then hands on the tap. */
    static void tapRow(ListView list, int position) {
        await(() -> list.getChildCount() > position - list.getFirstVisiblePosition());
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        tap(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Waits up to 30 s, running the main looper and the services the app starts meanwhile. */
    static void await(BooleanSupplier done) {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (!done.getAsBoolean() && System.nanoTime() < deadline) {
            runStartedServices();
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    @SuppressWarnings("unchecked")
    private static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                ServiceController<? extends Service> service = running.get(type);
                if (service == null || shadowOf(service.get()).isStoppedBySelf()) {
                    service = Robolectric.buildService(type, intent).create();
                    running.put(type, service);
                }
                service.get().onStartCommand(intent, 0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
