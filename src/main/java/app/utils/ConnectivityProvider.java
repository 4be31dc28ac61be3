package app.utils;

import androidx.lifecycle.LiveData;

/**
 * Gives access to a ConnectivityClient and to a LiveData that turns true once the connectivity
 * data is loaded or its fetch has ended.
 */
public interface ConnectivityProvider {

    ConnectivityClient getClient();

    LiveData getReadyState();

    /** The client that holds the endpoint map, as getClient. */
    default ConnectivityClient getServiceConfig() {
        return getClient();
    }

    default ConnectivityClient getConfiguration() {
        return getClient();
    }

    default ConnectivityClient getConnectionData() {
        return getClient();
    }

    default ConnectivityClient getConfig() {
        return getClient();
    }

    default ConnectivityClient getLoginState() {
        return getClient();
    }
}
