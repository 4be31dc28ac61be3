/*
 * Makes the endpoint map for one ServiceType available. It takes the map from the
 * ConnectivityClient's store when present, and otherwise fetches it over the network and saves it.
 * create builds the manager and starts loading at once. The listener from the supplier is told how
 * the data was obtained, and readyState turns true once either path ends, whether it succeeded or
 * not. The ConnectivityClient is built on the first getClient call and reused, with base URLs read
 * from shared preferences each time they are asked for.
 */
package app.sso;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.config.EndpointMap;
import app.config.ServiceDescriptor;
import app.config.ServiceType;
import logging.Logger;
import app.utils.ConnectivityClient;
import app.utils.ConnectivityProvider;
import app.utils.ServerConfig;

import android.os.AsyncTask;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.json.JSONObject;

public class SsoConnectionManager implements ConnectivityProvider {
    private final ServiceType serviceType;
    /**
     * Current endpoint map. It is null until one of the load paths sets it, and stays null after a
     * failed fetch.
     */
    private final AtomicReference<EndpointMap> connectionData;
    /**
     * Starts false and turns true after the listener has been called on either path.
     */
    private final MutableLiveData<Boolean> readyState = new MutableLiveData<>(false);
    private final Context context;
    private ConnectivityClient client = null;

    private SsoConnectionManager(Context context, ServiceType serviceType) {
        this.context = context;
        this.serviceType = serviceType;
        connectionData = new AtomicReference<>(null);
    }

    public static SsoConnectionManager create(Context context, ServiceType serviceType, Supplier<ConnectionUpdateListener> listenerSupplier) {
        SsoConnectionManager manager = new SsoConnectionManager(context, serviceType);
        manager.loadConnectionData(listenerSupplier);
        return manager;
    }

    private void loadConnectionData(Supplier<ConnectionUpdateListener> listenerSupplier) {
        // A null here means nothing is stored yet and sends loading down the network path.
        EndpointMap data = getClient().getConnectivityData();
        if(data == null) {
            Logger.i("Connection data update - null data init");
            // Nothing stored yet: fetch the connection data in the background and store it
            new ConnectionDataTask(serviceType, result -> {
                if(result != null) {
                    connectionData.set(result);
                    getClient().saveConnectivityData(result);
                    // onUpdated takes (local, remote, success). A fetched map reports (false,
                    // true, true), a failed fetch (false, false, false), and a stored map (true,
                    // false, true). The supplier is called only when a result is ready.
                    listenerSupplier.get().onUpdated(false, true, true);
                } else {
                    listenerSupplier.get().onUpdated(false, false, false);
                }
                // Set even on failure, so observers waiting for readiness are always released.
                readyState.postValue(true);
            }).execute(getClient());
        } else {
            connectionData.set(data);
            listenerSupplier.get().onUpdated(true, false, true);
            readyState.postValue(true);
        }
    }

    @Override
    public LiveData<Boolean> getReadyState() {
        return readyState;
    }

    @Override
    public synchronized ConnectivityClient getClient() {
        if (client == null) {
            client = new ConnectivityClient(context, new ServerConfig() {
                @Override
                public String getProdBaseUrl() {
                    // A stored "discovery_url" setting points the look-up at another server.
                    return discoveryUrl("https://sso.company.example/ga/");
                }

                @Override
                public String getBetaBaseUrl() {
                    return discoveryUrl("https://tst.sso.company.example/ga/");
                }
            });
        }
        return client;
    }

    private String discoveryUrl(String defaultUrl) {
        // Reads "discovery_url" from the private "connectivity_data_sp" preferences. Both the prod
        // and beta getters use this same key, so one stored value replaces both defaults.
        return context.getSharedPreferences("connectivity_data_sp", Context.MODE_PRIVATE).getString("discovery_url", defaultUrl);
    }

    public interface ConnectionUpdateListener {
        /**
         * local means the map came from storage, remote means it was fetched now, and success
         * means a map is now available.
         */
        void onUpdated(boolean local, boolean remote, boolean success);
    }

    /**
     * Runs the fetch in doInBackground off the main thread and hands the result, possibly null, to
     * the callback from onPostExecute on the main thread.
     */
    private static class ConnectionDataTask extends AsyncTask<ConnectivityClient, Void, EndpointMap> {
        private final ServiceType serviceType;
        private final ConnectionResultCallback callback;

        protected ConnectionDataTask(ServiceType serviceType, ConnectionResultCallback callback) {
            this.serviceType = serviceType;
            this.callback = callback;
        }

        @Override
        protected void onPostExecute(EndpointMap data) {
            notifyResult(data);
        }

        protected EndpointMap fetchConnectionData(ConnectivityClient... params) {
            // Only the first argument is read; execute is called with exactly one client.
            ConnectivityClient client = params[0];
            // Two requests in order: the service description for serviceType, then the connection
            // data for the descriptor built from it. A null at either step ends the fetch with
            // null, which the callback reports as failure.
            JSONObject serviceData = client.fetchServiceData(serviceType);
            if (serviceData == null) {
                return null;
            }

            JSONObject connectionData = client.fetchConnectionData(ServiceDescriptor.fromJson(serviceData));

            if (connectionData == null) {
                return null;
            }

            return EndpointMap.fromJson(connectionData);
        }

        protected void notifyResult(EndpointMap data) {
            callback.onResult(data);
        }

        @Override
        protected EndpointMap doInBackground(ConnectivityClient... params) {
            return fetchConnectionData(params);
        }

        private interface ConnectionResultCallback {
            void onResult(EndpointMap data);
        }

    }
}
