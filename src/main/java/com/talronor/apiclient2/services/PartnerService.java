/*
 * Declares the Retrofit HTTP calls a partner account makes against the backup API, each returning
 * an RxJava Single that emits one parsed response or an error. Every method takes the session
 * string and sends it verbatim as the Cookie header, so a caller must hold a logged-in session
 * before calling any of them. Read calls return typed models, while delete and run calls return a
 * raw ResponseBody that is not parsed here. Paths come in two forms, absolute ones starting with a
 * slash and relative ones, which Retrofit resolves differently against the configured base URL.
 */
package com.talronor.apiclient2.services;

import com.talronor.apiclient2.models.body.DeleteBackupTasksBody;
import com.talronor.apiclient2.models.body.GetNotificationSettingsBody;
import com.talronor.apiclient2.models.body.RunBackupTasksBody;
import com.talronor.apiclient2.models.model.admin.BackupTaskSchedule;
import com.talronor.apiclient2.models.response.AccountUsersResponse;
import com.talronor.apiclient2.models.response.BackupHistoryResponse;
import com.talronor.apiclient2.models.response.BackupStatusesResponse;
import com.talronor.apiclient2.models.response.admin.AdminBackupTask;
import com.talronor.apiclient2.models.response.admin.AdminBackupTaskDetails;
import com.talronor.apiclient2.models.response.admin.AdminDevicesResponse;
import com.talronor.apiclient2.models.response.admin.AdminUserDevicesLoginHistoryResponse;
import com.talronor.apiclient2.models.response.admin.AdminUserSessionsResponse;
import com.talronor.apiclient2.models.response.admin.NotificationSettingsBox;
import com.talronor.apiclient2.models.response.partner.PartnerDiskUsageResponse;
import com.talronor.apiclient2.models.response.partner.PartnerServicesResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;
import okhttp3.ResponseBody;

public interface PartnerService {

    /**
     * A leading slash makes Retrofit resolve the path from the host root and drop any path in the
     * base URL, so these two calls ignore a base such as host/api/ while the relative ones keep
     * it.
     */
    @GET("/rest/partner/services")
    Single<PartnerServicesResponse> getClients(@Header("Cookie") String session);

    @GET("/rest/partner/users")
    Single<AccountUsersResponse> getUsers(@Header("Cookie") String session);

    @GET("partner/statistics/usage")
    Single<PartnerDiskUsageResponse> getStatDiskUsage(@Header("Cookie") String session);

    @GET("partner/backup/statuses")
    Single<BackupStatusesResponse> getBackupStatuses(@Header("Cookie") String session);

    /**
     * Relative path, so it is appended to the base URL's path, giving base/rest/partner/devices.
     */
    @GET("rest/partner/devices")
    Single<AdminDevicesResponse> getDevices(@Header("Cookie") String session);

    @GET("rest/partner/users/{userId}/accounts/{accountId}/devices/{sid}/login-history")
    Single<AdminUserDevicesLoginHistoryResponse> getLoginHistory(@Header("Cookie") String session,
                                                                 @Path("userId") long userId,
                                                                 @Path("accountId") long accountId,
                                                                 @Path("sid") String sid);

    @GET("partner/user-sessions")
    Single<AdminUserSessionsResponse> getUserSessions(@Header("Cookie") String session);

    /**
     * Sent as ?timezoneOffset=value on every call, since a primitive long cannot be null and
     * Retrofit omits only null query values.
     */
    @GET("partner/backup/tasks")
    Single<List<AdminBackupTask>> getBackupTasks(@Header("Cookie") String session,
                                                 @Query("timezoneOffset") long timezoneOffset);

    /**
     * The type argument fills a path segment, so it selects which schedule collection is read
     * rather than filtering a result.
     */
    @GET("partner/backup/{type}/schedules/{scheduleId}")
    Single<BackupTaskSchedule> getBackupTaskSchedule(@Header("Cookie") String session,
                                                     @Path("type") String type,
                                                     @Path("scheduleId") String scheduleId);

    @GET("partner/backup/tasks/{taskId}")
    Single<AdminBackupTaskDetails> getBackupTaskDetails(@Header("Cookie") String session,
                                                        @Path("taskId") String taskId);

    /**
     * The argument named deviceId fills the {taskId} segment, so the value passed must be the task
     * id the path expects.
     */
    @GET("partner/backup/tasks/{taskId}/backup-history")
    Single<BackupHistoryResponse> getBackupHistory(@Header("Cookie") String session,
                                                   @Path("taskId") String deviceId);

    @GET()
    Single<BackupHistoryResponse> getBackupHistoryNextPage(@Header("Cookie") String session,
                                                          @Url String deviceId);

    /**
     * Retrieval is a POST because the selection is carried in a JSON body, not in the query
     * string.
     */
    @POST("partner/backup/operations/get-notification-settings")
    Single<NotificationSettingsBox> getNotificationSettings(@Header("Cookie") String session,
                                                            @Body GetNotificationSettingsBody body);

    /**
     * Returns the raw body; callers that need content must read and close the ResponseBody
     * themselves.
     */
    @POST("partner/backup/operations/delete-tasks")
    Single<ResponseBody> deleteBackupTasks(@Header("Cookie") String session,
                                                       @Body DeleteBackupTasksBody body);

    /**
     * Like deleteBackupTasks, the result is left unparsed, so success here only means the HTTP
     * call finished.
     */
    @POST("partner/commands/runBackupTasks")
    Single<ResponseBody> runBackupTasks(@Header("Cookie") String session,
                                                @Body RunBackupTasksBody body);

}
