package app.avatar;

import android.widget.ImageView;

import java.io.Closeable;

/**
 * Displays avatars in {@link ImageView image views}.
 */
public interface AvatarDisplayer extends Closeable {

    /**
     * Displays the loaded avatar in the given {@link ImageView}.
     * @param avatarId avatar userHash
     * @param imageView avatar's supposed ui
     */
    void display(String avatarId, ImageView imageView);
}
