/*
 * Retrofit declaration that deletes files by posting a DeleteRequest body through the configured
 * converter, with the session string sent as the Cookie header.
 */
package com.talronor.apiclient.clients.services;

import com.talronor.apiclient.models.DeleteRequest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface FileOperatorService {
    @POST("files/delete")
    Call<ResponseBody> deleteFile(
                @Header("Cookie") String sessionId,
                        @Body DeleteRequest deleteRequest);

}
