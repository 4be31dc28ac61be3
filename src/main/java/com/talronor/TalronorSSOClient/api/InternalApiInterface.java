/*
 * Retrofit interface with two calls, each wrapped in an RxJava Single of untyped Object. One is a
 * GET with a lang query, and the other POSTs a JSON body.
 */
package com.talronor.TalronorSSOClient.api;

import io.reactivex.Single;

import login.LoginRequest2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface InternalApiInterface {

    @GET("authenticate/rid")
    Single<Object> getRid(@Query("lang") String lang);

    @Headers("Content-Type: application/json")
    @POST("authenticate/login")
    Single<Object> verifyTokens(@Body LoginRequest2 request);

}
