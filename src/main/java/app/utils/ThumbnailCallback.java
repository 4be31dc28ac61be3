package app.utils;

import android.graphics.drawable.Drawable;

/**
 * Receives a loaded thumbnail drawable, or a failure notice when no image could be produced.
 */
public interface ThumbnailCallback {

    void onLoaded(Drawable avatarDrawable);

    void onFailed();
}
