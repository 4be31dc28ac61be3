/*
 * Enqueues one uniquely named periodic job for the worker class, with its first run delayed to the
 * next 23:00. A later call replaces the existing job of that name.
 */
package app.sync;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.talronor.v6.ibardcore.services.sendservice.HarmoWorker;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class PeriodicSyncScheduler {
    private static PeriodicSyncScheduler instance;
    private PeriodicSyncScheduler() {
    }

    public static PeriodicSyncScheduler getInstance() {
        if (instance == null) {
            instance = new PeriodicSyncScheduler();
        }
        return instance;
    }

    public void schedulePeriodicSync(Context context, long interval, TimeUnit timeUnit) {
        Calendar calendar = Calendar.getInstance();
        // Only the hour is used and minutes are ignored: at 10:45 the delay is 13 hours, landing
        // near 23:45; during hour 23 it is 24.
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        // hours until the next 23:00
        long delay = currentHour < 23 ? 23 - currentHour : 47 - currentHour;

        PeriodicWorkRequest periodicSyncRequest = new PeriodicWorkRequest.Builder(HarmoWorker.class, interval, timeUnit)
                .addTag("HarmoWorker_TAG")
                .setInitialDelay(delay, TimeUnit.HOURS)
                .build();

        try {
            // The no-argument getInstance can throw when the work manager is not set up; such
            // failures are only printed.
            WorkManager.getInstance()
                    .enqueueUniquePeriodicWork("periodic_sync_job", ExistingPeriodicWorkPolicy.REPLACE, periodicSyncRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
