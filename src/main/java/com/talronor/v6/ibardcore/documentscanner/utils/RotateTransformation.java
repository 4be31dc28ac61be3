package com.talronor.v6.ibardcore.documentscanner.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide bitmap transformation that rotates each decoded image by a fixed angle. The output size is
 * whatever the rotated bitmap needs, and outWidth and outHeight are ignored. The angle is part of
 * the disk cache key, so each angle gets its own cache entry. The Context parameter is not stored.
 */
public class RotateTransformation extends BitmapTransformation {

    private float degrees;

    public RotateTransformation(Context context, float degrees){
        this.degrees = degrees;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // degrees is a float, so an angle of 90 produces the key "rotate90.0".
        String cacheKey ="rotate" + degrees;
        messageDigest.update(cacheKey.getBytes());
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {

        Matrix matrix = new Matrix();
        matrix.postRotate( degrees);

        // filter=true smooths the resampled pixels. With 90 degrees, a 400x300 bitmap comes out as
        // 300x400.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }
}
