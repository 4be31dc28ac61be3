package com.talronor.v6.ibardcore.services.sendservice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;

import com.talronor.ibard.R;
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
import stub.StubServer;

/**
 * The backup tab as a user works it: signed in from the launcher, a type switched on (its dialog
 * confirmed), "back up now". The services the app asks for are run as the system runs them: one
 * instance per service, made again once it stopped itself.
 */
final class BackupScreen {

    private static final Map<Class<?>, ServiceController<? extends Service>> running = new HashMap<>();

    private BackupScreen() {
    }

    static MainActivity open(StubServer server, String login) throws Exception {
        running.clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignIn.signIn(activity, server, login, "secret");
        activity.findViewById(R.id.navigationBackup).performClick();
        await(() -> activity.findViewById(R.id.noNetworkView) != null
                && DataBindingUtil.findBinding(activity.findViewById(R.id.noNetworkView)) instanceof FragmentBackupBinding);
        return activity;
    }

    static FragmentBackupBinding binding(MainActivity activity) {
        return DataBindingUtil.findBinding(activity.findViewById(R.id.noNetworkView));
    }

    /** Switches a type on and confirms the explanation dialog (the permissions are held). */
    static void switchOn(MainActivity activity, Function<FragmentBackupBinding, SwitchCompat> which) {
        which.apply(binding(activity)).setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        await(() -> which.apply(binding(activity)).isChecked());
    }

    /** Presses "back up now" once the tab enables it (it is off while a backup runs). */
    static void backUpNow(MainActivity activity) {
        await(() -> binding(activity).secondaryButton.isEnabled());
        binding(activity).secondaryButton.performClick();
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
