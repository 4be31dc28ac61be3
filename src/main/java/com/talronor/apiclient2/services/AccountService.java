/*
 * Declares Retrofit HTTP calls for account users, the about endpoint, and user groups with their
 * members; Retrofit builds the implementation at runtime. Each call takes the session as a Cookie
 * header value and returns a Single that runs the request on subscribe and emits one result or an
 * error. Calls that return ResponseBody hand back the raw body, which the caller should close.
 */
package com.talronor.apiclient2.services;

import com.talronor.apiclient2.models.body.AddGroupRequestBody;
import com.talronor.apiclient2.models.body.AddUserRequestBody;
import com.talronor.apiclient2.models.body.AddUserToGroupRequestBody;
import com.talronor.apiclient2.models.body.UserRequestBodyParams;
import com.talronor.apiclient2.models.response.AboutInfo;
import com.talronor.apiclient2.models.response.AccountUsersResponse;
import com.talronor.apiclient2.models.response.AddGroupResponse;
import com.talronor.apiclient2.models.response.UserGroupsResponse;
import com.talronor.apiclient2.models.response.UserGroupsUsersResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import okhttp3.ResponseBody;

public interface AccountService {
    /**
     * The leading slash makes the path resolve from the host root, dropping any path part of the
     * base URL; the boolean is sent as text, e.g. subAccountsOnly=true.
     */
    @GET("/rest/account/users")
    Single<AccountUsersResponse> accountUsers(@Header("Cookie") String sid, @Query("subAccountsOnly") boolean subAccountsOnly);

    @POST("/rest/account/users")
    Single<ResponseBody> addUser(@Header("Cookie") String sid, @Body AddUserRequestBody requestBody);

    @DELETE("/rest/account/users/{id}")
    Single<ResponseBody> deleteUser(@Header("Cookie") String sid, @Path("id") long id);

    /**
     * The id in the path picks the user, and the body carries the new values.
     */
    @PUT("/rest/account/users/{id}")
    Single<ResponseBody> editUser(@Header("Cookie") String sid, @Path("id") long id, @Body UserRequestBodyParams requestBody);

    /**
     * With no leading slash, this path is appended under the base URL's path instead of replacing
     * it, unlike every other call in this interface.
     */
    @GET("rest/about")
    Single<AboutInfo> about(@Header("Cookie") String sid);

    @GET("/rest/user/groups")
    Single<UserGroupsResponse> userGroups(@Header("Cookie") String cookie, @Query("show-users") boolean showUsers);

    @POST("/rest/user/groups")
    Single<AddGroupResponse> addGroup(@Header("Cookie") String sid, @Body AddGroupRequestBody requestBody);

    @DELETE("/rest/user/groups/{groupId}")
    Single<ResponseBody> deleteGroup(@Header("Cookie") String sid, @Path("groupId") long groupId);

    @GET("/rest/user/groups/{groupId}/users")
    Single<UserGroupsUsersResponse> userGroupsUsers(@Header("Cookie") String sid, @Path("groupId") long groupId);

    @POST("/rest/user/groups/{groupId}/users/add")
    Single<ResponseBody> addUserToAGroup(@Header("Cookie") String sid, @Path("groupId") long groupId, @Body AddUserToGroupRequestBody requestBody);

    /**
     * Both ids go into the path and no body is sent.
     */
    @POST("/rest/user/groups/{groupId}/users/{userId}")
    Single<ResponseBody> deleteUserFromGroup(@Header("Cookie") String sid, @Path("groupId") long groupId, @Path("userId") long userId);
}
