/*
 * Sends a contact body with a POST to a path holding the token, which Retrofit URL-encodes,
 * passing the caller's cookie header.
 */
package com.talronor.apiclient2.services;

import com.talronor.apiclient2.models.model.mws.ContactBody;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import okhttp3.ResponseBody;

public interface MWSService {
    @POST("send-contact/{token}")
    Single<ResponseBody> sendContact(@Header("Cookie") String cookie, @Path("token") String token, @Body ContactBody body);
}
