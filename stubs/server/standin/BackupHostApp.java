package standin;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talronor.v6.IBCApplicationV6;

import java.time.Duration;

import app.api.request.BaseApiRequests;
import app.api.request.RetryingRequest;
import app.config.ServiceType;
import app.listener.TransferListener;
import app.model4.NetworkState;
import app.net.config.RequestConfig;
import app.session.SessionManager;
import app.session.SessionStorage;
import app.sso.SsoConnectionManager;
import app.ui2.ScanConstants;
import app.utils.ConnectivityClient;
import app.utils.ConnectivityProvider;
import logging.LoggingInterceptor;
import network.ConfiguredRequest;
import network.TimeoutRequest;

/**
 * Test host standing in for IBardApplication while the start screens (MainActivity and what it
 * pulls in) do not compile yet. It wires the backup engine's services the way IBardApplication
 * does: the session manager over the stored session, the tenant config (TimeoutRequest) and the
 * JSON API client (ConfiguredRequest) over the stored endpoint map. Members the engine does not
 * reach do nothing. Replace it by TestIBardApplication once the app compiles.
 */
public class BackupHostApp extends IBCApplicationV6 {

    /** Puts the app's settings in place (the stand-in server's address) before the app reads them. */
    public static java.util.function.Consumer<android.content.Context> beforeCreate;

    /** False when the test initializes WorkManager itself (its test driver) in beforeCreate. */
    public static boolean createLibraryProviders = true;

    private SessionManager session;
    private RetryingRequest config;
    private SsoConnectionManager connections;

    @Override
    public void onCreate() {
        if (beforeCreate != null) {
            beforeCreate.accept(this);
        }
        // Android creates the manifest's providers (androidx.startup initializes WorkManager)
        // before Application.onCreate; Robolectric does not.
        try {
            android.content.pm.PackageInfo info = getPackageManager().getPackageInfo(getPackageName(),
                    android.content.pm.PackageManager.GET_PROVIDERS);
            if (info.providers != null && createLibraryProviders) {
                for (android.content.pm.ProviderInfo provider : info.providers) {
                    if (provider.name.startsWith("androidx.")) {
                        org.robolectric.Robolectric.buildContentProvider(
                                Class.forName(provider.name).asSubclass(android.content.ContentProvider.class)).create(provider);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        instance = this;
        connections = SsoConnectionManager.create(this, getPreferences(), () -> (dataSourceName, tableName, columnName) -> {
        });
        session = new SessionManager(new SessionStorage(getBaseContext()), this);
        session.initialize();
        super.onCreate();
    }

    @Override
    public synchronized SessionManager getSessionManager() {
        return session;
    }

    @Override
    public RetryingRequest getTenantConfig() {
        if (config == null) {
            config = new TimeoutRequest(session);
        }
        return config;
    }

    @Override
    public BaseApiRequests getServiceClient() {
        return new ConfiguredRequest(createStorage(), getPreferences());
    }

    @Override
    protected ConnectivityClient createStorage() {
        return connections.getClient();
    }

    @Override
    public ServiceType getPreferences() {
        return ScanConstants.DEFAULT_FILTER;
    }

    @Override
    public String getServerUrl() {
        return null;
    }

    @Override
    public String getApiKey() {
        return null;
    }

    @Override
    public void setServerUrl(String url) {
    }

    @Override
    public RequestConfig createConnection(boolean allowForbidden, LoggingInterceptor.RetryPolicy type, Duration connectTimeout) {
        return null;
    }

    @Override
    public RequestConfig getConnection() {
        return null;
    }

    @Override
    public LiveData getStatusLiveData() {
        return new MutableLiveData();
    }

    @Override
    public void setOnline(boolean allowOffline) {
    }

    @Override
    public void setProfile(NetworkState state) {
    }

    @Override
    public TransferListener getRepository() {
        return null;
    }

    @Override
    public void setDebugMode(boolean debugMode) {
    }

    @Override
    public void setToken(String token) {
    }

    @Override
    public ConnectivityProvider getNavigator() {
        return connections;
    }

    @Override
    public void login(String username, String password, String token) {
    }

    @Override
    public void logout() {
    }

    @Override
    public void bindActivity(Activity baseActivity) {
    }

    @Override
    public String getRid() {
        return null;
    }
}
