/*
 * Retrofit declarations for the storage service's account, device, listing, information and
 * sharing endpoints. Every result arrives wrapped in ParamsResponse, so the payload is read
 * through getParams(). All calls except logout send the session in the Cookie header. Most methods
 * return a Call that the caller executes or enqueues; the two form-encoded share overloads instead
 * return an RxJava Single of the full Response.
 */
package com.talronor.apiclient.clients.services;

import com.talronor.apiclient.models.AboutInfo;
import com.talronor.apiclient.models.AvailableAccounts;
import com.talronor.apiclient.models.Devices;
import com.talronor.apiclient.models.FilesResponse;
import com.talronor.apiclient.models.FoldersResponse;
import com.talronor.apiclient.models.IbardInformation;
import com.talronor.apiclient.models.ParamsResponse;
import com.talronor.apiclient.models.SharedByMe;
import com.talronor.apiclient.models.SharedWithMe;
import com.talronor.apiclient.models.requestbody.ShareByMyRequestBody;
import com.talronor.apiclient.models.responsebody.ShareByMeResponseBody;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

public interface IbardService {

    /**
     * This is the only endpoint given as a full URL, so it does not use the Retrofit base URL. It
     * sends no cookie and uses the raw, untyped ParamsResponse.
     */
    @GET("https://www.storage-service.example/logout")
    Call<ParamsResponse> logout();

    @GET("about")
    Call<ParamsResponse<AboutInfo>> getAboutInfo(
            @Header("Cookie") String cookie);

    @GET("devices")
    Call<ParamsResponse<Devices>> getDevices(
            @Header("Cookie") String cookie);

    /**
     * This overload adds a revision query parameter. The overload below requests the same children
     * path without it.
     */
    @GET("files/{parentId}/children")
    Call<ParamsResponse<FilesResponse>> getFiles(
            @Header("Cookie") String cookie,
            @Path("parentId") long parentId,
            @Query("revision") long revision);

    @GET("files/{parentId}/children")
    Call<ParamsResponse<FilesResponse>> getFiles(
            @Header("Cookie") String cookie,
            @Path("parentId") long parentId);

    /**
     * Three overloads share this path. This one posts a body object through the converter. The two
     * below send form fields and return a Single of the whole Response, so status and headers stay
     * visible to the caller.
     */
    @POST("shared/by-me/by-link")
    Call<ParamsResponse<ShareByMeResponseBody>> createSharingFile(@Header("Cookie") String cookie, @Body ShareByMyRequestBody body);

    @FormUrlEncoded
    @POST("shared/by-me/by-link")
    Single<Response<ParamsResponse<ResponseBody>>> createSharingFile(
            @Header("Cookie") String cookie,
            @Field("fileId") long fileId,
            @Field("password") String password,
            @Field("sharedFilename") String filename);

    /**
     * Same as the overload above, but it also sends an expirationDate field as the caller's
     * string, unformatted.
     */
    @FormUrlEncoded
    @POST("shared/by-me/by-link")
    Single<Response<ParamsResponse<ResponseBody>>> createSharingFile(
            @Header("Cookie") String cookie,
            @Field("expirationDate") String expirationDate,
            @Field("fileId") long fileId,
            @Field("password") String password,
            @Field("sharedFilename") String filename);

    @GET("accounts")
    Call<ParamsResponse<AvailableAccounts>> getAvailableAccounts(
            @Header("Cookie") String cookie);

    @GET("info")
    Call<ParamsResponse<IbardInformation>> getUserInformation(
            @Header("Cookie") String cookie);

    @GET("files/{parentId}/folders")
    Call<ParamsResponse<FoldersResponse>> getFolders(
            @Header("Cookie") String cookie,
            @Path("parentId") long parentId);

    @GET("shared/by-me/{parentId}/children")
    Call<ParamsResponse<SharedByMe>> getSharedByMeFiles(
            @Header("Cookie") String cookie,
            @Path("parentId") long parentId);

    @GET("shared/with-me/{parentId}/children")
    Call<ParamsResponse<SharedWithMe>> getSharedWithMeFiles(
            @Header("Cookie") String cookie,
            @Path("parentId") long parentId);


}
