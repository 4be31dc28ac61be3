/*
 * Declares, as abstract methods, what a concrete application must supply on top of IBCApplication:
 * request configuration, the user hash, network state, admin and partner panel flags, the transfer
 * listener, connectivity, the session manager and the login and logout flow. It holds no state or
 * logic of its own, so all behaviour comes from the subclass.
 */
package com.talronor.v6;

import android.app.Activity;

import androidx.lifecycle.LiveData;

import app.config.ServiceType;
import app.listener.TransferListener;
import app.net.config.RequestConfig;
import app.session.SessionManager;
import app.utils.ConnectivityProvider;

import com.talronor.v6.ibardcore.IBCApplication;

import java.time.Duration;

import app.model4.NetworkState;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Implementacja specyficzna wersja aplikacji.
 */
public abstract class IBCApplicationV6 extends IBCApplication {
    /**
     * Takes the same parameters as the static AbstractMainActivity.createRequestConfig, but here
     * the subclass decides how they are applied.
     */
    public abstract RequestConfig createRequestConfig(boolean allowForbidden, HttpLoggingInterceptor.Level type, Duration connectTimeout);

    public abstract String getUserHash();

    public abstract RequestConfig getDefaultRequestConfig();

    /**
     * Returns a raw LiveData, so observers get untyped values.
     */
    public abstract LiveData getNetworkStateLiveData();

    public abstract void setPartnerPanel(boolean partnerPanel);

    public abstract void setNetworkState(NetworkState state);

    public abstract TransferListener getTransferListener();

    public abstract void setAdminPanel(boolean adminPanel);

    public abstract void setUserHash(String userHash);

    public abstract ConnectivityProvider getConnectivityProvider();

    public abstract void login(String sessionId, String alt, String target);

    public abstract void logout();

    /**
     * Unlike logout, this method takes the Activity that it works from.
     */
    public abstract void logoutAndRestart(Activity activity);

    public abstract ServiceType getServiceType();

    public abstract String getRid();

    public abstract SessionManager getSessionManager();
}
