package app.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.talronor.ibard.activities.MainActivity;
import com.talronor.v6.ibardcore.IBCApplication;

import java.util.Map;

import notifications.NotificationChannelFactory;

/**
 * Shows a push message as a notification. Its title and text come from the message's
 * notification part, else from the data keys "title"/"msg" and "body"/"longMsg"; a "link" in the
 * data is opened when the notification is tapped, otherwise the app is.
 */
public class NotificationHandler {

    public static final String CHANNEL_ID = "push";

    private static int nextId = 1000;

    private final Context context;

    public NotificationHandler(Context context) {
        this.context = context;
    }

    public void handle(RemoteMessage message) {
        Map<String, String> data = message.getData();
        RemoteMessage.Notification notification = message.getNotification();
        String title = notification != null && notification.getTitle() != null ? notification.getTitle() : first(data, "title", "msg");
        String text = notification != null && notification.getBody() != null ? notification.getBody() : first(data, "body", "longMsg");
        show(title, text, data.get("link"));
    }

    /**
     * Nothing is shown for a message with neither title nor text.
     */
    public int show(String title, String text, String link) {
        if ((title == null || title.isEmpty()) && (text == null || text.isEmpty())) {
            return -1;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannelFactory.create(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = link != null && !link.isEmpty()
                ? new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                : new Intent(context, MainActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int id = nextId++;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(IBCApplication.getNotificationIcon())
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE));
        manager.notify(id, builder.build());
        return id;
    }

    private static String first(Map<String, String> data, String key, String other) {
        return data.get(key) != null ? data.get(key) : data.get(other);
    }
}
