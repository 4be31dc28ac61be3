/*
 * Fills a fixed row of avatar image views with the users a file is shared with. When the users
 * fit, each slot shows one user and the extra slots and the counter are hidden. When there are
 * more users than slots, the last slot is hidden and the counter shows how many users have no
 * slot. For example, 4 slots and 6 users show 3 avatars and +3 (6 - 4 + 1). Both methods repeat
 * the same logic for two user types.
 */
package app.files.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talronor.apiclient2.models.model.shared.RenriMexDetails;
import com.talronor.apiclient2.models.model.shared.SharedFileUserInfo;

import java.util.List;

import app.avatar.AvatarDisplayer;

public abstract class ShareAvatarBinder {

        public static void bindSharedByMeAvatars(AvatarDisplayer avatarDisplayer,
                                                 List<ImageView> avatarViews,
                                                 TextView counter,
                                                 List<RenriMexDetails> sharedUsers) {
            // Equal counts still take this branch, so 4 users in 4 slots show all 4 with no
            // counter.
            if (sharedUsers.size() <= avatarViews.size()) {
                counter.setVisibility(View.GONE);
                for (int i = 0; i < avatarViews.size(); i++) {
                    if (i < sharedUsers.size()) {
                        avatarViews.get(i).setVisibility(View.VISIBLE);
                        avatarDisplayer.display(sharedUsers.get(i).getUserHash(), avatarViews.get(i));
                    } else {
                        avatarViews.get(i).setVisibility(View.GONE);
                    }
                }
            } else {
                // Needs at least one avatar view, since the last slot is reached by size minus
                // one.
                for (int i = 0; i < avatarViews.size() - 1; i++) {
                    avatarViews.get(i).setVisibility(View.VISIBLE);
                    avatarDisplayer.display(sharedUsers.get(i).getUserHash(), avatarViews.get(i));
                }
                avatarViews.get(avatarViews.size() - 1).setVisibility(View.GONE);
                // The hidden last slot counts toward the number, hence the + 1.
                counter.setText("+" + (sharedUsers.size() - avatarViews.size() + 1));
                counter.setVisibility(View.VISIBLE);
            }
        }

    /**
     * Same layout rules as bindSharedByMeAvatars, for SharedFileUserInfo entries.
     */
    public static void bindSharedForMeAvatars(AvatarDisplayer avatarDisplayer,
                                              List<ImageView> avatarViews,
                                              TextView counter,
                                              List<SharedFileUserInfo> sharedUsers) {
        if (sharedUsers.size() <= avatarViews.size()) {
            counter.setVisibility(View.GONE);
            for (int i = 0; i < avatarViews.size(); i++) {
                ImageView iv = avatarViews.get(i);
                    if (i < sharedUsers.size()) {
                    iv.setVisibility(View.VISIBLE);
                    avatarDisplayer.display(sharedUsers.get(i).getUserHash(), iv);
                } else {
                    iv.setVisibility(View.GONE);
                }
            }
        } else {
            for (int i = 0; i < avatarViews.size() - 1; i++) {
                ImageView iv = avatarViews.get(i);
                iv.setVisibility(View.VISIBLE);
                avatarDisplayer.display(sharedUsers.get(i).getUserHash(), iv);
            }
            avatarViews.get(avatarViews.size() - 1).setVisibility(View.GONE);
            counter.setText("+" + (sharedUsers.size() - avatarViews.size() + 1));
            counter.setVisibility(View.VISIBLE);
        }
    }
}
