/*
 * Wraps a login request and a request queue as a java.util.function.Function, so a login can run
 * as a step once a token is known.
 */
package app.login;

import queue.RequestQueue;

import com.talronor.apiclient2.login.LoginRequest;

import java.util.function.Function;

public final class LoginFunction implements Function {
    public final LoginRequest loginRequest;
    public final RequestQueue requestQueue;

    public LoginFunction(LoginRequest loginRequest, RequestQueue requestQueue) {
        this.loginRequest = loginRequest;
        this.requestQueue = requestQueue;
    }

    @Override
    public final Object apply(Object token) {
        // The argument must be a String token; any other type throws ClassCastException.
        return LoginRequest.loginWithService(this.loginRequest, this.requestQueue, (String) token);
    }
}
