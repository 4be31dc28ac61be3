/*
 * Handles Firebase Cloud Messaging callbacks. Incoming messages go straight to
 * NotificationHandler. Token refreshes are tracked only for a logged-in user, in the default
 * shared preferences under "FCM_TOKEN". A first token starts TaskLauncher.runSync, and a changed
 * one starts runSend with the old and new tokens.
 */
package com.talronor.ibard.push;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.talronor.v6.ibardcore.IBCApplication;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.transfer2.TaskLauncher;

import app.notifications.NotificationHandler;

public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Message handling is delegated to NotificationHandler.
        new NotificationHandler(getApplicationContext()).handle(remoteMessage);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // The application object must be an IBCApplication; while logged out, the new token is
        // neither stored nor passed on.
        if (((IBCApplication) getApplicationContext()).isLoggedIn()) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String previousToken = sp.getString("FCM_TOKEN", null);

            // Only a new or changed token is stored and passed on
            if (previousToken == null || !previousToken.equals(token)) {
                // The token is saved before the task starts, so a repeated callback with the same
                // token is ignored.
                sp.edit().putString("FCM_TOKEN", token).apply();
                if (previousToken == null) {
                    TaskLauncher.runSync(getApplicationContext(), token);
                } else {
                    TaskLauncher.runSend(getApplicationContext(), previousToken, token);
                }
            }
        }
    }
}
