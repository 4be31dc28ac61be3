/*
 * Declares the Retrofit calls that read storage usage, file-type breakdown and backup statuses for
 * the signed-in account, each sending the session as the Cookie header and emitting one parsed
 * response through an RxJava Single.
 */
package com.talronor.apiclient2.services;

import com.talronor.apiclient2.models.response.BackupStatusesResponse;
import com.talronor.apiclient2.models.response.DiskUsageResponse;
import com.talronor.apiclient2.models.response.StatFileTypesResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface StatsService {
    /**
     * Relative paths, so they resolve under the base URL; they mirror the partner calls without
     * the partner/ prefix.
     */
    @GET("statistics/usage")
    Single<DiskUsageResponse> getStatDiskUsage(@Header("Cookie") String session);

    @GET("statistics/usage/file-types")
    Single<StatFileTypesResponse> getStatFileTypes(@Header("Cookie") String session);

    @GET("backup/statuses")
    Single<BackupStatusesResponse> getBackupStatuses(@Header("Cookie") String session);
}
