/*
 * Declares Retrofit calls that set or clear a category on one file, add or remove many files in a
 * category, and read, update, set or delete category names. Each call sends the session as a
 * Cookie header, and all but getCategories return the raw ResponseBody.
 */
package com.talronor.apiclient2.services;

import com.talronor.apiclient2.models.response.CategoriesResponse;

import io.reactivex.Single;
import okhttp3.ResponseBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CategoriesService {
    /**
     * Shares its path with setCategoryForFile; only the HTTP verb decides whether the category is
     * cleared (DELETE) or set (POST).
     */
    @DELETE("storage/operations/files/{fileId}/categories/{categoryId}")
    Single<ResponseBody> clearCategoryForFile(@Header("Cookie") String sid, @Path("fileId") long fileId, @Path("categoryId") long category);

    @POST("storage/operations/files/{fileId}/categories/{categoryId}")
    Single<ResponseBody> setCategoryForFile(@Header("Cookie") String sid, @Path("fileId") long fileId, @Path("categoryId") long category);

    /**
     * The id list becomes the body through the registered converter, e.g. [12, 15] for two files.
     */
    @POST("categories/{category}/files")
    Single<ResponseBody> postFilesToCategory(@Header("Cookie") String sid, @Path("category") int category, @Body List<Long> fileIdList);

    // A plain @DELETE may not carry a body in Retrofit
    @HTTP(method = "DELETE", path = "categories/{category}/files", hasBody = true)
    Single<ResponseBody> deleteFilesFromCategory(@Header("Cookie") String sid, @Path("category") int category, @Body List<Long> fileIdList);

    @GET("storage/operations/files/categories")
    Single<CategoriesResponse> getCategories(@Header("Cookie") String sid);

    /**
     * Sends back a whole CategoriesResponse, the same type getCategories returns.
     */
    @POST("storage/operations/files/categories")
    Single<ResponseBody> updateCategoryNames(@Header("Cookie") String sid, @Body CategoriesResponse categoryNames);

    /**
     * The name is placed in the path and URL-encoded, so a space goes out as %20.
     */
    @POST("categories/{category}/name/{categoryName}")
    Single<ResponseBody> postNewCategoryName(@Header("Cookie") String sid, @Path("category") int category, @Path("categoryName") String categoryName);

    @DELETE("categories/{category}/name")
    Single<ResponseBody> deleteCategoryName(@Header("Cookie") String sid, @Path("category") int category);
}
