package app.utils;

import androidx.lifecycle.LiveData;

/**
 * Gives access to a ConnectivityClient and to a LiveData of connectivity data.
 */
public interface ConnectivityProvider {

    ConnectivityClient getClient();

    LiveData getDataLiveData();
}
