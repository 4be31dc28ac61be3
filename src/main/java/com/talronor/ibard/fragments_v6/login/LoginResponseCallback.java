/*
 * Handles the server's reply to the post-login request. On success it first replaces the endpoint
 * map when service addresses are returned. If a regulations URL is present, it opens that URL and
 * asks the fragment to restart; otherwise it logs the application in with the session id and the
 * auth response's alt and target values. It then rebuilds the request queues and queues an
 * about-info request handled by AboutInfoCallback. An HTTP 401 marks the fragment unauthorized and
 * reloads the login page, while any other error or a cancellation logs out and restarts.
 */
package com.talronor.ibard.fragments_v6.login;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.account.tasks.AboutTask;
import app.config.EndpointMap;
import app.ui2.ScanConstants;

import auth.AuthResponse;

import com.talronor.apiclient2.login.model.LoginResponse;
import com.talronor.v6.IBCApplicationV6;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.ibardcore.IBCApplication;

import api.ApiCallback;
import api.ApiRequest;

import logging.Logger;

import retrofit2.HttpException;

import java.net.HttpURLConnection;

class LoginResponseCallback implements ApiCallback {

    final LoginFragment fragment;
    final AbstractMainActivity activity;
    final AuthResponse authResponse;

    LoginResponseCallback(LoginFragment fragment, AbstractMainActivity activity, AuthResponse authResponse){
        this.fragment = fragment;
        this.activity = activity;
        this.authResponse = authResponse;
    }

    public void handleLoginResponse(@NonNull LoginResponse response) {
        ScanConstants.DEFAULT_FILTER.isProd();

        IBCApplicationV6 application = (IBCApplicationV6) activity.getApplication();
        // Without an application object, login is abandoned: the activity logs out and restarts.
        if (application == null) {
            activity.logoutAndRestart();
            return;
        }

        Logger.info("Connection data update - auth/login");

        if (response.getServiceAddressesJson() != null) {
            // The endpoint map is replaced only when JSON is returned; otherwise the earlier map
            // stays in place.
            application.getConnectivityProvider().getConnectionData().setEndpointMap(EndpointMap.fromJson(response.getServiceAddressesJson()));
        }

        String regulationsUrl = response.getRegulationsUrl();
        Logger.info("LoginFragment/regulations - %s", regulationsUrl);
        if (regulationsUrl != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(regulationsUrl));
            fragment.requireContext().startActivity(intent);
            // The restart is not done now. When the user returns from the browser, onResume reads
            // this flag and calls logoutAndRestart.
            fragment.restartRequested.set(true);
            LoginFragment.regulationsShown = true;
            return;
        }

        response.getAccountHash();

        String sessionHash = response.getSessionId();
        String rid = authResponse.getAlt();
        String token = authResponse.getTarget();

        if (IBCApplication.getInstance() != null) {
            IBCApplication.getInstance().setLastCheckTime(response.getMobileRootId());
        }

        // Session id, rid and token must be handed over before the queues are rebuilt and the
        // about request is sent.
        application.login(sessionHash, rid, token);

        activity.initRequestQueues();

        ApiRequest aboutInfoTask = new AboutTask();
        // AboutInfoCallback reaches the fragment and activity through this callback's fields.
        aboutInfoTask.setCallback(new AboutInfoCallback(this, application));
        activity.getMainRequestQueue().enqueue(aboutInfoTask);
    }

    @Override
    public void onCancel() {
        activity.logoutAndRestart();
    }

    @Override
    public void onError(@NonNull Throwable t) {
        Logger.error(t);

        ScanConstants.DEFAULT_FILTER.isProd();

        if (t instanceof HttpException) {
            HttpException ex = (HttpException) t;
            if (ex.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // The flag is posted so onResume can reload later. An immediate reload happens
                // only while the fragment's state is not yet saved.
                fragment.unauthorized.postValue(true);
                if (!fragment.isStateSaved()) {
                    fragment.showProgressAndLoad();
                }
                return;
            }
        }
        // Any other error logs out and restarts the activity.
        activity.logoutAndRestart();
    }

    @Override
    public void onSuccess(Object loginResponse) {
        handleLoginResponse((LoginResponse) loginResponse);
    }
}
