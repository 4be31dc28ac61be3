/*
 * Declares Retrofit calls for administration: devices, backup tasks with details, schedules and
 * history pages, running and deleting tasks, notification settings, user sessions and device login
 * history. No path has a leading slash, so each resolves under the base URL's path; some start
 * with rest/ and others do not. Each call sends the session as a Cookie header and returns a
 * Single.
 */
package com.talronor.apiclient2.services;

import com.talronor.apiclient2.models.body.DeleteBackupTasksBody;
import com.talronor.apiclient2.models.body.GetNotificationSettingsBody;
import com.talronor.apiclient2.models.body.RunBackupTasksBody;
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
import retrofit2.http.Url;
import okhttp3.ResponseBody;

public interface AdminService {
    @GET("rest/admin/devices")
    Single<AdminDevicesResponse> getDevices(@Header("Cookie") String sid);

    @GET("admin/backup/tasks")
    Single<List<AdminBackupTask>> getBackupTasks(@Header("Cookie") String sid);

    @GET("admin/backup/tasks/{taskId}")
    Single<AdminBackupTaskDetails> getBackupTaskDetails(@Header("Cookie") String sid, @Path("taskId") String taskId);

    @POST("admin/commands/runBackupTasks")
    Single<ResponseBody> runBackupTasks(@Header("Cookie") String sid, @Body RunBackupTasksBody body);

    @POST("admin/backup/operations/delete-tasks")
    Single<ResponseBody> deleteBackupTasks(@Header("Cookie") String sid, @Body DeleteBackupTasksBody body);

    /**
     * Reading settings is a POST with a body, and the NotificationSettingsBox it returns is the
     * same type that updateNotificationSettings sends.
     */
    @POST("admin/backup/operations/get-notification-settings")
    Single<NotificationSettingsBox> getNotificationSettings(@Header("Cookie") String sid, @Body GetNotificationSettingsBody body);

    @POST("admin/backup/operations/update-notification-settings")
    Single<ResponseBody> updateNotificationSettings(@Header("Cookie") String sid, @Body NotificationSettingsBox body);

    @GET("admin/user-sessions")
    Single<AdminUserSessionsResponse> getUserSessions(@Header("Cookie") String sid);

    /**
     * The Cookie header sid is the caller's session, while userSid fills the {sid} path segment
     * under the given user's devices; swapping them sends each value to the wrong place.
     */
    @GET("rest/admin/users/{userId}/devices/{sid}/login-history")
    Single<AdminUserDevicesLoginHistoryResponse> getLoginHistory(@Header("Cookie") String sid, @Path("userId") long userId, @Path("sid") String userSid);

    /**
     * type fills the first path segment, so one call serves each schedule kind; Retrofit
     * URL-encodes both path values.
     */
    @GET("admin/backup/{type}/schedules/{scheduleId}")
    Single<BackupTaskSchedule> getBackupTaskSchedule(@Header("Cookie") String sid, @Path("type") String type, @Path("scheduleId") String id);

    @GET("admin/backup/tasks/{taskId}/backup-history")
    Single<BackupHistoryResponse> getBackupHistory(@Header("Cookie") String sid, @Path("taskId") String id);

    @GET
    Single<BackupHistoryResponse> getBackupHistoryNextPage(@Header("Cookie") String sid, @Url String url);
}
