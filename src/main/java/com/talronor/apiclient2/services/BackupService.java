/*
 * Declares Retrofit calls for backup tasks without the admin/ prefix: name search with paging,
 * task details, schedules, history pages and notification settings, plus user sessions, device
 * search and login history. Each call sends the session as a Cookie header and returns a Single.
 */
package com.talronor.apiclient2.services;

import com.talronor.apiclient2.models.body.GetNotificationSettingsBody;
import com.talronor.apiclient2.models.model.admin.BackupTaskSchedule;
import com.talronor.apiclient2.models.response.BackupHistoryResponse;
import com.talronor.apiclient2.models.response.admin.AdminBackupTask;
import com.talronor.apiclient2.models.response.admin.AdminBackupTaskDetails;
import com.talronor.apiclient2.models.response.admin.AdminDevicesResponse;
import com.talronor.apiclient2.models.response.admin.AdminUserDevicesLoginHistoryResponse;
import com.talronor.apiclient2.models.response.admin.AdminUserSessionsResponse;
import com.talronor.apiclient2.models.response.admin.NotificationSettingsBox;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface BackupService {
    /**
     * skip and limit fill from and size, e.g. skip 40 with limit 20 sends from=40&size=20; a null
     * phrase makes Retrofit leave backupName out of the query.
     */
    @GET("backup/tasks/search")
    Single<List<AdminBackupTask>> getBackupTasksByName(
            @Header("Cookie") String sid,
            @Query("from") long skip,
            @Query("size") long limit,
            @Query("backupName") String phrase
    );

    @GET("backup/tasks/{taskId}")
    Single<AdminBackupTaskDetails> getBackupTaskDetails(@Header("Cookie") String sid, @Path("taskId") String taskId);

    @GET("backup/{type}/schedules/{scheduleId}")
    Single<BackupTaskSchedule> getBackupTaskSchedule(@Header("Cookie") String sid, @Path("type") String type, @Path("scheduleId") String id);

    @GET("backup/tasks/{taskId}/backup-history")
    Single<BackupHistoryResponse> getBackupHistory(@Header("Cookie") String sid, @Path("taskId") String id);

    /**
     * The caller's URL, such as a next-page link, replaces the path; relative values resolve
     * against the base URL.
     */
    @GET
    Single<BackupHistoryResponse> getBackupHistoryNextPage(@Header("Cookie") String sid, @Url String url);

    @POST("backup/operations/get-notification-settings")
    Single<NotificationSettingsBox> getNotificationSettings(@Header("Cookie") String sid, @Body GetNotificationSettingsBody body);

    /**
     * Unlike the task calls above, this keeps the admin/ prefix, and getLoginHistory below uses
     * rest/admin/.
     */
    @GET("admin/user-sessions")
    Single<AdminUserSessionsResponse> getUserSessions(@Header("Cookie") String sid);

    /**
     * Paged the same way as the task search, but this path starts with rest/.
     */
    @GET("rest/devices/search")
    Single<AdminDevicesResponse> getDevicesByName(
            @Header("Cookie") String sid,
            @Query("from") long skip,
            @Query("size") long limit,
            @Query("deviceName") String phrase
    );

    /**
     * The Cookie header sid is the caller's session; userSid fills the {sid} path segment.
     */
    @GET("rest/admin/users/{userId}/devices/{sid}/login-history")
    Single<AdminUserDevicesLoginHistoryResponse> getLoginHistory(@Header("Cookie") String sid, @Path("userId") long userId, @Path("sid") String userSid);
}
