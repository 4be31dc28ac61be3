/*
 * Fetches avatar images by user hash and size from two fixed absolute hosts, which override the
 * Retrofit base URL; Bitmap results need a matching converter registered with Retrofit.
 */
package com.talronor.apiclient2.services;

import android.graphics.Bitmap;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AvatarService {
    @GET("https://www.avatars.example/profile/v1/avatar/{userHash}/{size}")
    Single<Bitmap> getAvatar(@Path("userHash") String userHash, @Path("size") int size);

    @GET("https://tst.avatars.example/profile/avatar/{userHash}/{size}")
    Single<Bitmap> getAvatarTST(@Path("userHash") String userHash, @Path("size") int size);
}
