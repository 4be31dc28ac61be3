package notifications;

import android.app.NotificationChannel;

/**
 * Builds notification channels (API 26+); the caller registers them.
 */
public class NotificationChannelFactory {
    public static NotificationChannel create(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
