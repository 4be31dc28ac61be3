/*
 * Builds a Glide request that loads an image file rotated by the given degrees through
 * RotateTransformation. Memory caching and disk caching are both off, so the file is decoded again
 * on every load. The caller still chooses the target, for example with into.
 */
package com.talronor.v6.ibardcore.documentscanner.utils;

import android.content.Context;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public abstract class GlideImageLoader {
    public static RequestBuilder<Drawable> loadRotated(Context context, File image, int degrees){
        return Glide.with(context).load(image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new RotateTransformation(context,degrees));
    }
}
