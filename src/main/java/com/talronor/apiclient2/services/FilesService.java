/*
 * Declares Retrofit calls for file storage: listing personal, favorite, recent, trash, backup and
 * shared folders, folder paths, internal and link sharing, favorites, delete, restore, copy and
 * move, tags, comments, revision differences, thumbnails and search. Each listing comes in two
 * overloads: one builds the path from ids plus sortBy and order, and one takes a ready URL through
 * @Url, such as a next-page link. Every call sends the session as a Cookie header and returns a
 * Single. Paths without a leading slash resolve under the base URL's path, while those starting
 * with /api/v1 replace it.
 */
package com.talronor.apiclient2.services;

import com.talronor.apiclient2.models.body.AddTagBody;
import com.talronor.apiclient2.models.body.ChangeFilenameBody;
import com.talronor.apiclient2.models.body.CopyMoveRequestBody;
import com.talronor.apiclient2.models.body.CreateDirRequestBody;
import com.talronor.apiclient2.models.body.EditFileCommentBody;
import com.talronor.apiclient2.models.body.FavoriteDeleteBody;
import com.talronor.apiclient2.models.body.FavoritePostBody;
import com.talronor.apiclient2.models.body.FileDeleteRequestBody;
import com.talronor.apiclient2.models.body.FilePermanentDeleteRequestBody;
import com.talronor.apiclient2.models.body.InternalSharePatchRequestBody;
import com.talronor.apiclient2.models.body.InternalSharePostBody;
import com.talronor.apiclient2.models.body.InternalShareResponseBody;
import com.talronor.apiclient2.models.body.RestoreFileRequestBody;
import com.talronor.apiclient2.models.body.RevisionDifferencesBody;
import com.talronor.apiclient2.models.model.FileModel;
import com.talronor.apiclient2.models.model.FilePath;
import com.talronor.apiclient2.models.model.TagsSuggestions;
import com.talronor.apiclient2.models.response.CreateDirResponse;
import com.talronor.apiclient2.models.response.ExtraProperties;
import com.talronor.apiclient2.models.response.FileCommentsResponse;
import com.talronor.apiclient2.models.response.FilesResponse;
import com.talronor.apiclient2.models.response.LinkSharingResponse;
import com.talronor.apiclient2.models.response.SharedByMeFileResponse;
import com.talronor.apiclient2.models.response.SharedForMeFileResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface FilesService {
    /**
     * Here the caller's URL replaces the path entirely; a relative URL resolves against the base
     * URL and an absolute one is used as is, so any sort and order must already be in it.
     */
    @GET
    Single<FilesResponse<FileModel>> getMyFiles(@Header("Cookie") String sid, @Url String url);

    @GET
    Single<FilesResponse<FileModel>> getFavoriteFiles(@Header("Cookie") String sid, @Url String url);

    @GET
    Single<FilesResponse<FileModel>> getRecentFiles(@Header("Cookie") String sid, @Url String url);

    @GET
    Single<FilesResponse<FileModel>> getTrashFiles(@Header("Cookie") String sid, @Url String url);

    /**
     * The fileId picks the folder whose children are listed; sortBy and order become query
     * parameters, and Retrofit leaves out either one when it is null.
     */
    @GET("storage/personal/files/{fileId}/children")
    Single<FilesResponse<FileModel>> getMyFiles(@Header("Cookie") String sid, @Path("fileId") long fileId, @Query("sortBy") String sortBy, @Query("order") String order);

    @GET("storage/recycle-bin/files/{fileId}/children")
    Single<FilesResponse<FileModel>> getTrashFiles(@Header("Cookie") String sid, @Path("fileId") long fileId, @Query("sortBy") String sortBy, @Query("order") String order);

    /**
     * Favorites and recent take no folder id, since their paths name a single list.
     */
    @GET("storage/personal/favorites")
    Single<FilesResponse<FileModel>> getFavoriteFiles(@Header("Cookie") String sid, @Query("sortBy") String sortBy, @Query("order") String order);

    @GET("storage/backup-data/files/{fileId}/children")
    Single<FilesResponse<FileModel>> getBackupFiles(@Header("Cookie") String sid, @Path("fileId") long fileId, @Query("sortBy") String sortBy, @Query("order") String order);

    @GET
    Single<FilesResponse<FileModel>> getBackupFiles(@Header("Cookie") String sid, @Url String url);

    @GET("storage/personal/recent")
    Single<FilesResponse<FileModel>> getRecentFiles(@Header("Cookie") String sid, @Query("sortBy") String sortBy, @Query("order") String order);

    /**
     * Walks the personal tree only; an id taken from a backup listing belongs with
     * getBackupFilesPath below, which reads the backup-data tree.
     */
    @GET("storage/personal/files/{fileId}/path")
    Single<List<FilePath>> getFilesPath(@Header("Cookie") String sid, @Path("fileId") long fileId);

    @GET("storage/backup-data/files/{fileId}/path")
    Single<List<FilePath>> getBackupFilesPath(@Header("Cookie") String sid, @Path("fileId") long fileId);

    @GET("storage/shared-by-me/files/{fileId}/children")
    Single<FilesResponse<SharedByMeFileResponse>> getSharedByMeFiles(@Header("Cookie") String sid, @Path("fileId") long fileId, @Query("sortBy") String sortBy, @Query("order") String order);

    @GET
    Single<FilesResponse<SharedByMeFileResponse>> getSharedByMeFiles(@Header("Cookie") String sid, @Url String url);

    /**
     * The path nests fileId under shareRootId, so both ids from the shared-with-me listing are
     * needed.
     */
    @GET("storage/shared-with-me/{shareRootId}/files/{fileId}/children")
    Single<FilesResponse<SharedForMeFileResponse>> getSharedForMeFiles(@Header("Cookie") String sid, @Path("shareRootId") long shareRootId, @Path("fileId") long fileId, @Query("sortBy") String sortBy, @Query("order") String order);

    @GET
    Single<FilesResponse<SharedForMeFileResponse>> getSharedForMeFiles(@Header("Cookie") String sid, @Url String url);

    @GET("storage/shared-with-me/{shareRootId}/files/{fileId}/extra-properties")
    Single<ExtraProperties> getSharedForMeExtraProperties(@Header("Cookie") String sid, @Path("shareRootId") long shareRootId, @Path("fileId") long fileId);

    /**
     * Reads from the personal files path with only a fileId, unlike the shared-with-me variant
     * above, which needs the share root as well.
     */
    @GET("storage/personal/files/{fileId}/extra-properties")
    Single<ExtraProperties> getSharedByMeExtraProperties(@Header("Cookie") String sid, @Path("fileId") long fileId);

    /**
     * The new folder is created as a child of parentId, with its details in the body.
     */
    @POST("storage/operations/files/{parentId}/children")
    Single<CreateDirResponse> mkDir(@Header("Cookie") String sid, @Path("parentId") long parentId, @Body CreateDirRequestBody requestBody);

    /**
     * username is URL-encoded into the path, so the name is sent safely even with spaces or
     * slashes in it.
     */
    @DELETE("storage/files/{fileId}/internal-sharing/users/{username}")
    Single<ResponseBody> deleteInternalShare(@Header("Cookie") String sid, @Path("fileId") long fileId, @Path("username") String username);

    @GET("storage/files/{fileId}/internal-sharing")
    Single<InternalShareResponseBody> getInternalShare(@Header("Cookie") String sid, @Path("fileId") long fileId);

    @POST("storage/files/{fileId}/internal-sharing")
    Single<InternalShareResponseBody> postInternalShare(@Header("Cookie") String sid, @Path("fileId") long fileId, @Body InternalSharePostBody requestBody);

    /**
     * Updates one user's share on the file; the file id and the username together pick the entry.
     */
    @PATCH("storage/files/{fileId}/internal-sharing/users/{username}")
    Single<ResponseBody> patchInternalShare(@Header("Cookie") String sid, @Path("fileId") long fileId, @Path("username") String username, @Body InternalSharePatchRequestBody requestBody);

    @GET("storage/personal/files/{fileId}/link-sharing")
    Single<LinkSharingResponse> getLinkSharing(@Header("Cookie") String sid, @Path("fileId") long fileId);

    /**
     * Creates the link share with a POST that carries no body; the response holds the share as the
     * server made it.
     */
    @POST("storage/personal/files/{fileId}/link-sharing")
    Single<LinkSharingResponse> makeLinkShare(@Header("Cookie") String sid, @Path("fileId") long fileId);

    @DELETE("storage/personal/files/{fileId}/link-sharing")
    Single<ResponseBody> deleteLinkShare(@Header("Cookie") String sid, @Path("fileId") long fileId);

    @HTTP(method = "DELETE", path = "storage/operations/remove-from-favorites", hasBody = true)
    Single<ResponseBody> deleteFromFavorites(@Header("Cookie") String sid, @Body FavoriteDeleteBody body);

    @POST("storage/operations/add-to-favorites")
    Single<ResponseBody> postAddToFavorites(@Header("Cookie") String sid, @Body FavoritePostBody body);

    /**
     * Delete, restore, copy and move send their targets in the body, not in the path.
     */
    @POST("files/delete")
    Single<ResponseBody> deleteFile(@Header("Cookie") String sid, @Body FileDeleteRequestBody requestBody);

    @POST("files/recycle-bin/delete")
    Single<ResponseBody> permanentDeleteFile(@Header("Cookie") String sid, @Body FilePermanentDeleteRequestBody requestBody);

    @POST("files/recycle-bin/restore")
    Single<ResponseBody> restoreFile(@Header("Cookie") String sid, @Body RestoreFileRequestBody requestBody);

    @POST("files/copy")
    Single<ResponseBody> copyFile(@Header("Cookie") String sid, @Body CopyMoveRequestBody requestBody);

    @POST("files/move")
    Single<ResponseBody> moveFile(@Header("Cookie") String sid, @Body CopyMoveRequestBody requestBody);

    /**
     * The RequestBody goes out as built, bypassing the converter, and Retrofit takes the
     * Content-type header value as the media type sent with it.
     */
    @PATCH("storage/personal/files/{fileId}/link-sharing")
    Single<ResponseBody> patchLinkShare(@Header("Cookie") String sid, @Header("Content-type") String contentType, @Path("fileId") long fileId, @Body RequestBody requestBody);

    /**
     * The leading slash anchors /api/v1 at the host root, dropping any path part of the base URL.
     */
    @PATCH("/api/v1/files/{fileId}/properties")
    Single<ResponseBody> patchChangeFileName(@Header("Cookie") String sid, @Path("fileId") long fileId, @Body ChangeFilenameBody changeFilenameBody);

    @GET("/api/v1/storage/operations/files/{fileId}/tags/suggestions")
    Single<TagsSuggestions> getTagsSuggestions(@Header("Cookie") String sid, @Path("fileId") long fileId);

    @POST("storage/operations/files/{fileId}/tags")
    Single<ResponseBody> setTags(@Header("Cookie") String sid, @Path("fileId") long fileId, @Body AddTagBody body);

    @GET("storage/operations/files/{fileId}/comments")
    Single<FileCommentsResponse> getFileComments(@Header("Cookie") String sid, @Path("fileId") long fileId);

    @DELETE("storage/operations/files/comments/{id}")
    Single<ResponseBody> deleteFileComment(@Header("Cookie") String sid, @Path("id") long commentId);

    /**
     * Editing posts to the comment id, while addFileComment below posts the same body type to the
     * file's comments path.
     */
    @POST("storage/operations/files/comments/{id}")
    Single<ResponseBody> editFileComment(@Header("Cookie") String sid, @Path("id") long commentId, @Body EditFileCommentBody body);

    @POST("storage/operations/files/{fileId}/comments")
    Single<ResponseBody> addFileComment(@Header("Cookie") String sid, @Path("fileId") long fileId, @Body EditFileCommentBody body);

    /**
     * The same RevisionDifferencesBody type serves as both the request and the response.
     */
    @POST("storage/personal/get-revision-differences")
    Single<RevisionDifferencesBody> revisionDifferences(@Header("Cookie") String sid, @Body RevisionDifferencesBody revisionDifferencesBody);

    /**
     * The thumbnail arrives as raw bytes in the ResponseBody, which the caller reads and then
     * closes.
     */
    @GET("/api/v1/files/{fileId}/sizes/tb")
    Single<ResponseBody> getFileThumbnail(@Header("Cookie") String sid, @Path("fileId") long fileId);

    /**
     * skip and limit are primitives and always sent, while the boxed Long and Boolean and the
     * Strings are left out when null; e.g. skip 0, limit 50, fileName "a" and all else null sends
     * from=0&size=50&fileName=a.
     */
    @GET("storage/personal/files")
    Single<FilesResponse<FileModel>> getFilesByName(@Header("Cookie") String sid,
                                                    @Query("from") long skip,
                                                    @Query("size") long limit,
                                                    @Query("fileName") String fileName,
                                                    @Query("fileType") String fileType,
                                                    @Query("categoryId") Long categoryId,
                                                    @Query("tags") String tags,
                                                    @Query("inRecycleBin") Boolean inRecycleBin);

    /**
     * Reuses the body type of deleteFile but posts it to the backup-data delete path.
     */
    @POST("files/delete-backup-data")
    Single<ResponseBody> deleteBackupData(@Header("Cookie") String sid, @Body FileDeleteRequestBody body);

    /**
     * The tag name is URL-encoded into the path, and the file ids go in the body as a list.
     */
    @POST("storage/tags/{tagName}/files")
    Single<ResponseBody> addTag(@Header("Cookie") String sid, @Path("tagName") String tagName, @Body List<Long> fileIds);

    // A plain @DELETE may not carry a body in Retrofit
    @HTTP(method = "DELETE", path = "storage/tags/{tagName}/files", hasBody = true)
    Single<ResponseBody> removeTag(@Header("Cookie") String sid, @Path("tagName") String tagName, @Body List<Long> fileIds);
}
