package com.talronor.ibard.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.function.Consumer;

import app.model4.NetworkState;

/**
 * Reports connectivity changes as a NetworkState while registered.
 */
public class NetworkReceiver extends BroadcastReceiver {

    private final Consumer<NetworkState> listener;
    private boolean registered;

    public NetworkReceiver(Consumer<NetworkState> listener) {
        this.listener = listener;
    }

    public void register(Context context) {
        if (!registered) {
            context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    public void unregister(Context context) {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.accept(getState(context));
    }

    public static NetworkState getState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkState.NO_NETWORK;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkState.NETWORK_WIFI : NetworkState.NETWORK;
    }
}
