/*
 * Requests a file's thumbnail through a RequestQueue and decodes the response body into a
 * RoundedBitmapDrawable, with corners optionally rounded to 6% of the bitmap width.
 * loadThumbnailInto writes the result straight into two image views. It tags both views with the
 * file id before enqueuing and compares those tags when the reply arrives, so views reused for
 * another file are left alone. loadThumbnail instead hands the drawable, or a failure, to a
 * ThumbnailCallback. Without a queue, each method falls back at once: loadThumbnailInto shows the
 * fallback icon and loadThumbnail calls onFailed.
 */
package app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import api.ApiCallback;
import api.ApiRequest;
import app.files.request.FileThumbnailRequest;
import logging.Logger;
import queue.RequestQueue;
import app.resources.ResourceIdsG;
import okhttp3.ResponseBody;

public abstract class ThumbnailLoader {

    public static void loadThumbnailInto(long fileId, ImageView thumbnailContainer,
                                         ImageView placeholderContainer,
                                         Drawable fallbackIcon, RequestQueue requestQueue,
                                         boolean roundedCorners) {

        if (requestQueue != null) {
            // Tags are set before enqueuing, so a later load into the same views overwrites them
            // and a stale reply can see that it no longer matches.
            thumbnailContainer.setTag(ResourceIdsG.thumbnailTag, fileId);
            placeholderContainer.setTag(ResourceIdsG.thumbnailTag, fileId);
            ApiRequest getThumbnailRequest = new FileThumbnailRequest(true, fileId);
            getThumbnailRequest.setCallback(new ApiCallback() {
                @Override
                public void onSuccess(Object object) {
                    handleResponse((ResponseBody) object);
                }

                public void handleResponse(ResponseBody response) {
                    Object tag = thumbnailContainer.getTag(ResourceIdsG.thumbnailTag);
                    Object tag2 = placeholderContainer.getTag(ResourceIdsG.thumbnailTag);
                    // Both views must still carry this file's id; the boxed Long tag equals the
                    // boxed fileId, so a view re-tagged with 42 ignores a reply for 17.
                    if (tag != null && tag2 != null
                            && tag.equals(fileId)
                            && tag2.equals(fileId)) {
                        // decodeStream returns null when the bytes do not form a decodable image,
                        // and that case shows the fallback icon instead.
                        Bitmap bitmap = BitmapFactory.decodeStream(response.byteStream());

                        if (bitmap != null) {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(thumbnailContainer.getContext().getResources(), bitmap);
                            if (roundedCorners)
                                circularBitmapDrawable.setCornerRadius(0.06f * bitmap.getWidth());
                            thumbnailContainer.setImageDrawable(circularBitmapDrawable);
                            // On success the thumbnail view replaces the placeholder; when the
                            // bitmap is null, the placeholder stays and only its icon changes.
                            thumbnailContainer.setVisibility(View.VISIBLE);
                            placeholderContainer.setVisibility(View.GONE);
                        } else
                            placeholderContainer.setImageDrawable(fallbackIcon);
                    } else
                        Logger.d("Ignoring thumbnail callback for fileId=%d, ViewHolder recycled", fileId);
                }

                @Override
                public void onError(Throwable error) {
                    // Errors check only the placeholder's tag, because the placeholder is the only
                    // view changed on this path.
                    Object tag2 = placeholderContainer.getTag(ResourceIdsG.thumbnailTag);
                    if (tag2 != null && tag2.equals(fileId))
                        placeholderContainer.setImageDrawable(fallbackIcon);
                    else
                        Logger.d("Ignoring thumbnail error for fileId=%d, ViewHolder recycled", fileId);
                }

                // A cancelled request leaves both views unchanged.
                @Override
                public void onCancel() {
                }
            });
            requestQueue.enqueue(getThumbnailRequest);
        } else placeholderContainer.setImageDrawable(fallbackIcon);
    }

    public static void loadThumbnail(long fileId, ThumbnailCallback callback, Context context,
                                     RequestQueue requestQueue, boolean roundedCorners) {

        // No view tags are used here, so the callback receives every result, and the caller must
        // discard stale ones itself.
        if (requestQueue != null) {
            ApiRequest getThumbnailRequest = new FileThumbnailRequest(true, fileId);
            getThumbnailRequest.setCallback(new ApiCallback() {
                @Override
                public void onSuccess(Object object) {
                    handleResponse((ResponseBody) object);
                }

                public void handleResponse(ResponseBody response) {
                    // An undecodable body reports onFailed rather than passing back an empty
                    // drawable.
                    Bitmap avatarBitmap = BitmapFactory.decodeStream(response.byteStream());
                    if (avatarBitmap != null) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), avatarBitmap);
                        if (roundedCorners)
                            circularBitmapDrawable.setCornerRadius(0.06f * avatarBitmap.getWidth());
                        callback.onLoaded(circularBitmapDrawable);
                    } else
                        callback.onFailed();
                }

                @Override
                public void onError(Throwable error) {
                    callback.onFailed();
                }

                // Cancellation calls neither callback method.
                @Override
                public void onCancel() {

                }
            });
            requestQueue.enqueue(getThumbnailRequest);
        } else callback.onFailed();
    }
}
