/*
 * Retrofit declarations that fetch a file's bytes, either its current content or a given version,
 * each sent with the session in the Cookie header. Every method is marked @Streaming, so the body
 * is not buffered in memory and the caller must read and close each ResponseBody itself.
 */
package com.talronor.apiclient.clients.services;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

public interface DownloaderService {

    @Streaming
    @GET("download/files/{fileId}")
    Call<ResponseBody> download(
            @Header("Cookie") String cookie,
            @Path("fileId") long fileId);

    @Streaming
    @GET("download/files/{fileId}")
    Call<ResponseBody> resumeDownload(
            @Header("Cookie") String cookie,
            @Header("Range") String rangeStart,
            @Path("fileId") long fileId);

    @Streaming
    @GET("download/files/{fileId}/{versionId}")
    Call<ResponseBody> downloadVersion(
            @Header("Cookie") String cookie,
            @Path("fileId") long fileId,
            @Path("versionId") long versionId);

    @Streaming
    @GET("download/files/{fileId}/{versionId}")
    Call<ResponseBody> resumeDownloadVersion(
            @Header("Cookie") String cookie,
            @Header("Range") String rangeStart,
            @Path("fileId") long fileId,
            @Path("versionId") long versionId);
}
