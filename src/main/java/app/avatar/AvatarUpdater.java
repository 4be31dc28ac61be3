/*
 * BiFunction handed to PendingRequests.compute once a worker has a bitmap; apply passes the view
 * key and its current pending hash to AvatarImageLoader.applyIfCurrent, which shows the stored
 * bitmap and returns null, dropping the entry, when that hash is null or equals userHash.
 */
package app.avatar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.function.BiFunction;

public final class AvatarUpdater implements BiFunction {

    public final String userHash;
    public final Activity activity;
    public final ImageView view;
    public final Bitmap placeholder;

    public AvatarUpdater(String userHash, Activity activity, ImageView view, Bitmap placeholder) {
        this.userHash = userHash;
        this.activity = activity;
        this.view = view;
        this.placeholder = placeholder;

    }

    @Override
    public final Object apply(Object t, Object u) {
        return AvatarImageLoader.applyIfCurrent(
                userHash, activity, view, placeholder,
                (ImageView) t, (String) u
        );
    }
}
