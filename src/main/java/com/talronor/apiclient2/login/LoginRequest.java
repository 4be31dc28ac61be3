/*
 * Wraps a PostLoginDataBox as an ApiRequest for the request queue. It reports that no session is
 * needed, and its retry, relogin and error-report hooks all answer false whatever the attempt or
 * error. createFunction binds a LoginFunction to this request and queue. loginWithService performs
 * the POST through LoginService.
 */
package com.talronor.apiclient2.login;

import app.login.LoginFunction;

import com.talronor.apiclient2.login.model.PostLoginDataBox;

import queue.RequestQueue;

import io.reactivex.Single;

import java.util.function.Function;

import api.ApiRequest;

public class LoginRequest extends ApiRequest {
    private final PostLoginDataBox loginDataBox;
    @Override
    protected boolean shouldRetry(int attempt, Throwable throwable, int maxRetries) {
        return false;
    }

    public LoginRequest(PostLoginDataBox loginDataBox) {
        this.loginDataBox = loginDataBox;
    }

    /**
     * Returns the Single from LoginService carrying this request's data box; nothing is sent until
     * it is subscribed.
     */
    public static Single loginWithService(LoginRequest request, RequestQueue queue, String token) {
        return queue.getService(LoginService.class)
                .postLogin(request.loginDataBox);
    }

    @Override
    public Function createFunction(RequestQueue requestQueue) {
        return new LoginFunction(this, requestQueue);
    }

    @Override
    public boolean requiresSession() {
        return false;
    }

    @Override
    protected boolean shouldRelogin(int attempt, Throwable throwable, int maxRetries) {
        return false;
    }

    @Override
    protected boolean shouldReportError(int attempt, Throwable throwable, int maxRetries) {
        return false;
    }
}
