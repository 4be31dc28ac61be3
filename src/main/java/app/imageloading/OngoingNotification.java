/*
 * Prepares a NotificationCompat builder on a fixed channel id, with the app's title string, small
 * icon and accent color, no vibration pattern, and the ongoing flag set.
 */
package app.imageloading;

import android.app.NotificationManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.talronor.v6.ibardcore.IBCApplication;

import app.resources.ColorIds;
import app.resources.StringRes2;

public class OngoingNotification {
    private int progress = 0;
    private int pendingCount = 0;
    private int maxProgress = 0;
    private final NotificationManager manager;
    private final IBCApplication appContext;
    private NotificationCompat.Builder builder;

    public OngoingNotification(NotificationManager manager) {
        // The context comes from the IBCApplication singleton rather than from the caller. It also
        // resolves the title string and the color.
        appContext = IBCApplication.getInstance();
        this.manager = manager;
        builder = new NotificationCompat.Builder(appContext, "86729")
                .setOngoing(false);
        builder.setContentTitle(appContext.getString(StringRes2.notificationTitle)).setSmallIcon(IBCApplication.getNotificationIcon());
        builder.setColor(ContextCompat.getColor(appContext, ColorIds.notificationColor));
        builder.setVibrate(null);
        // This overrides the earlier setOngoing(false), so the builder ends up marked ongoing.
        builder.setOngoing(true);
    }

}
