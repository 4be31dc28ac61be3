/*
 * Turns download task updates into system notifications: one sync notification while offline-file
 * syncing runs, and one notification per task showing progress, an error, or a finished file that
 * opens on tap. onStart and onFinish post and remove the sync notification; onUpdate checks a
 * per-task throttle in lastNotifyTimes, then builds a fresh notification for the task's state.
 * Task notifications use channel "1" and the task id cast to int as their id, so each task's
 * updates replace its own notification.
 */
package app.notify;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.talronor.ibard.R;
import com.talronor.v6.tools.FileTypeUtils;

import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import java.io.File;

import app.listener.TransferListener;
import logging.Logger;
import download2.DownloadState;
import download2.DownloadTask;

public class OfflineFileNotifier implements TransferListener {
    private final static int MAX_CONCURRENT_DOWNLOADS = 2;
    /**
     * Two seconds in nanoseconds, the least gap between progress notifications of one task.
     */
    private final static long THROTTLE_NANOS = 2_000_000_000L;
    private final static String SYN_TAG = "OFFLINE_FILES_SYN";

    private final Context context;

    /**
     * Maps each task id to the nanoTime of its last posted notification.
     */
    private final ConcurrentHashMap<Long, Long> lastNotifyTimes = new ConcurrentHashMap<>();

    public OfflineFileNotifier(Context context) {
        this.context = context;
    }

    private PendingIntent createCancelIntent(long requestCode) {
        Intent intent = new Intent("com.talronor.ibard.ACTION_CANCEL_DOWNLOAD");
        intent.putExtra("task_id", Long.toString(requestCode));
        int flags;
        // FLAG_IMMUTABLE exists only from API 23; FLAG_UPDATE_CURRENT lets a re-created intent
        // replace the extras of the pending one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        else flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // Using the task id as request code gives every task its own cancel PendingIntent.
        return PendingIntent.getBroadcast(context,(int)requestCode, intent, flags);
    }

    private NotificationCompat.Builder createBuilder() {
        return new NotificationCompat.Builder(context, "1")
                .setSmallIcon(R.drawable.download)
                .setPriority(NotificationCompat.PRIORITY_LOW);
    }

    private static PendingIntent createOpenFileIntent(File file, Context context){
        String mime = FileTypeUtils.getMimeTypeOfFile(file);
        Intent intent = new Intent();
        int flags;
        intent.setAction(Intent.ACTION_VIEW);
        // From API 24 a file URI can't be shared with other apps, so a FileProvider content URI is
        // used with read permission granted to the viewer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName()+".fileprovider", file), mime);
        }else{
            intent.setDataAndType(Uri.fromFile(file), mime);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        else flags = PendingIntent.FLAG_UPDATE_CURRENT;

        return PendingIntent.getActivity(context, 0, intent, flags);
    }

    private NotificationManagerCompat getNotificationManager() {
        return NotificationManagerCompat.from(context);
    }

    private CharSequence getString(int resId) {
        return context.getString(resId);
    }

    // Progress updates of a task are throttled; final states always pass.
    private boolean shouldNotify(long taskId, DownloadState state) {
        long now = System.nanoTime();

        // Terminal states always pass and reset the timer.
        if (state == DownloadState.FINISHED || state == DownloadState.CANCELED || state == DownloadState.ERROR) {
            lastNotifyTimes.put(taskId, now);
            return true;
        }

        // putIfAbsent returns null for a task's first update, which records the time and passes.
        Long lastTime = lastNotifyTimes.putIfAbsent(taskId, now);

        if (lastTime == null) {
            return true;
        }

        // Example: last post at 1.0 s; an update at 2.5 s is dropped, one at 3.0 s passes and
        // becomes the new reference.
        if (lastTime + THROTTLE_NANOS <= now) {
            lastNotifyTimes.put(taskId, now);
            return true;
        }

        return false;
    }

    private void showProgress(long taskId, int percentProgress, NotificationCompat.Builder builder) {
        builder.setOngoing(true);
        // Determinate bar on a 0 to 100 scale, with the same number shown as text.
        builder.setProgress(100, percentProgress, false);
        builder.setContentText(percentProgress + "%");
        // The builder is new for each call, so the cancel action doesn't pile up across updates.
        builder.addAction(R.drawable.action_cancel, getString(R.string.cancel), createCancelIntent(taskId));
        getNotificationManager().notify((int) taskId, builder.build());
    }

    @Override
    public void onStart() {
        var builder = createBuilder();
        builder.setContentTitle(getString(R.string.offline_files_sync_in_progress));
        builder.setOngoing(true);
        // The tag keeps this notification apart from the untagged per-task notifications, so a
        // task with id 2 does not replace it.
        getNotificationManager().notify(SYN_TAG, MAX_CONCURRENT_DOWNLOADS, builder.build());
    }

    @Override
    public void onFinish() {

        // Removes the sync notification that onStart posts under the same tag and id.
        getNotificationManager().cancel(SYN_TAG, MAX_CONCURRENT_DOWNLOADS);
    }

    @Override
    public synchronized void onUpdate(DownloadTask task, DownloadState state) {
        Logger.d("updateDownloadStatus(), state: " + state);

        long taskId = task.getId();
        String fileName = task.getFileName();
        File file = task.getFile();
        // A null progress value counts as 0 percent.
        int progress = Optional.ofNullable(task.getProgress().getValue()).orElse(0);

        Exception error = task.getError().orElse(null);

        // Throttled updates return here without touching the notification.
        if (!shouldNotify(taskId, state)) return;

        var builder = createBuilder();
        builder.setContentTitle(taskId + ":" + fileName);
        builder.setOnlyAlertOnce(true);

        // Cancellation removes the task's notification rather than posting a final state.
        if(state == DownloadState.CANCELED) {
            Logger.d("CANCELED");
            getNotificationManager().cancel((int) taskId);
        } else
            if(state == DownloadState.ERROR || error != null) {
                builder.setOngoing(false);
                builder.setContentText(getString(R.string.download_error));
                getNotificationManager().notify((int) taskId, builder.build());
            }else if (state == DownloadState.FINISHED) {
                builder.setContentIntent(createOpenFileIntent(file, context));
                builder.setOngoing(false);
                builder.setContentText(getString(R.string.file_downloaded));
                getNotificationManager().notify((int) taskId, builder.build());
            } else showProgress(taskId, progress, builder);
    }
}
