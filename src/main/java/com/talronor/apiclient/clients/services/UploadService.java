/*
 * Retrofit declarations for adding files. A multipart PUT carries the content, with its name, size
 * and parent folder id as separate parts. A POST registers a damaged-file record from a
 * NewFileRequestBody and returns it as a FileWrapper.
 */
package com.talronor.apiclient.clients.services;

import com.talronor.apiclient.models.FileWrapper;
import com.talronor.apiclient.models.NewFileRequestBody;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;

public interface UploadService {

    @Multipart
    @PUT("files")
    Call<ResponseBody> upload(@Header("Cookie") String cookie,
                              @Part("name") RequestBody filename,
                              @Part("size") RequestBody length,
                              @Part("parentId") RequestBody parentDirId,
                              @Part MultipartBody.Part file);

    @POST("files/damaged")
    Call<FileWrapper> createDamagedFile(@Header("Cookie") String cookie,
                                        @Body NewFileRequestBody body);

    /**
     * This overload also sends a caller-chosen x-request-id header.
     */
    @POST("files/damaged")
    Call<FileWrapper> createDamagedFile(@Header("Cookie") String cookie,
                                        @Header("x-request-id") String requestId,
                                        @Body NewFileRequestBody body);

}
