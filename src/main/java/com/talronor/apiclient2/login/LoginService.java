/*
 * Retrofit interface that POSTs login data as the body to auth/login and emits the LoginResponse.
 */
package com.talronor.apiclient2.login;

import com.talronor.apiclient2.login.model.LoginResponse;
import com.talronor.apiclient2.login.model.PostLoginDataBox;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginService {

    @POST("auth/login")
    Single<LoginResponse> postLogin(@Body PostLoginDataBox loginDataBox);
}
