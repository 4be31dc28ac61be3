/*
 * Reacts to an incoming push broadcast by fetching a message on a background thread and showing it
 * as a notification. It does this only when the user has enabled push messages and the application
 * reports a logged-in user. onReceive stores the Context in a field so that the inner task can
 * reach it.
 */
package com.talronor.v6.ibardcore.receivers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.talronor.v6.ibardcore.IBCApplication;

import actions.GetLanguageAction;
import app.notifications.NotificationHandler;

import device.PreferenceKeys;

import org.json.JSONObject;

public class GcmBroadcastReceiver extends BroadcastReceiver
{
    Context context;

    private void showNotification(String message, String longMessage, String link)
    {
        new NotificationHandler(context).show(message, longMessage, link);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Messages stay off unless this preference was set, because the default is false.
        boolean showMessages = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PreferenceKeys.SHOW_GCM_MESSAGES, false);
        if(showMessages && ((IBCApplication) context.getApplicationContext()).isLoggedIn())
        {
            this.context = context;
            new MessageFetchTask().execute();
            // Marks the broadcast as handled, which happens only when a fetch was started.
            this.setResultCode(Activity.RESULT_OK);
        }
    }

    private class MessageFetchTask extends AsyncTask<Void, Void, Void>
    {

        @Override
        protected Void doInBackground(Void... params)
        {
            JSONObject jsonResponse = new GetLanguageAction(context).fetch();
            // optString returns an empty string for an absent key, so a missing or empty msg
            // suppresses the notification, while longMsg and link may still be empty.
            String message = jsonResponse.optString("msg");
            String longMessage = jsonResponse.optString("longMsg");
            String link = jsonResponse.optString("link");
            if(message != null && message.length() > 0)
                showNotification(message, longMessage, link);
            return null;
        }

    }

}
