/*
 * Shows a bottom sheet for one shared file, with a header holding the file name and a favorite
 * icon and a body of actions that reach the registered listener as FileAction values with the same
 * file. Header and body are filled in onViewCreated, which runs after the base class has created
 * both bindings. The badge section's visibility is kept in badgeVisible, so it can be set before
 * or after that point. A favorite click sends an add or remove request based on the file's current
 * flag.
 */
package com.talronor.v6.custom_views.bottom_menu;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.talronor.v6.fragment.disc.files.model.RenriMexFileModel;

import app.model4.FileAction;

import app.resources.DrawableIds;
import resources.ResourceIds;

import app.binding.SharesByMeBinding;
import app.binding.SharesByMeDetailsMenuBinding;

public class BottomSharesByMeDetailsMenu extends BottomExpandableMenuFragment<SharesByMeDetailsMenuBinding, SharesByMeBinding> {

    public interface SharedFileActionListener {
        void onFileAction(FileAction action, RenriMexFileModel file);
    }

    private final RenriMexFileModel file;
    private BottomSharesByMeDetailsMenu.SharedFileActionListener listener = null;

    public BottomSharesByMeDetailsMenu(RenriMexFileModel file) {
        this.file = file;
    }

    /**
     * Picks the filled or empty favorite drawable from the file's flag, resolved against the
     * current context's theme. It is called only from onViewCreated, so the icon does not change
     * when a favorite click is sent.
     */
    private void updateFavoriteIcon() {
        Drawable icon = file.isFavorite() ?
                ResourcesCompat.getDrawable(getContext().getResources(), DrawableIds.favoriteOn, getContext().getTheme())
                : ResourcesCompat.getDrawable(getContext().getResources(), DrawableIds.favoriteOff, getContext().getTheme());
        headerBinding.icon.setImageDrawable(icon);
    }

    private void onFavoriteChanged(boolean favorite) {
    }

    @Override
    protected SharesByMeDetailsMenuBinding createTopBinding() {
        headerBinding = SharesByMeDetailsMenuBinding.inflate(LayoutInflater.from(getContext()));
        headerBinding.setMenu(this);
        return headerBinding;
    }

    @Override
    protected SharesByMeBinding createBottomBinding() {
        contentBinding = SharesByMeBinding.inflate(LayoutInflater.from(getContext()));
        contentBinding.setMenu(this);
        return contentBinding;
    }

    public void onFavoriteClicked(View view) {
        // The action follows the flag read at click time: a non-favorite file sends FAVORITE_ADD
        // and a favorite one sends FAVORITE_REMOVE.
        boolean state = !file.isFavorite();
        if (!file.isFavorite()) {
            listener.onFileAction(FileAction.FAVORITE_ADD, file);
        } else {
            listener.onFileAction(FileAction.FAVORITE_REMOVE, file);
        }
        onFavoriteChanged(state);
    }

    /**
     * Eleven ids are recognized, open-with among them. Other ids and a missing listener give no
     * callback, and the sheet stays open.
     */
    public void onActionClicked(View view) {
        if (listener != null) {
            if (view.getId() == ResourceIds.actionExport) {
                listener.onFileAction(FileAction.EXPORT, file);
            } else if (view.getId() == ResourceIds.actionCategory) {
                listener.onFileAction(FileAction.CATEGORY, file);
            } else if (view.getId() == ResourceIds.actionTags) {
                listener.onFileAction(FileAction.TAGS, file);
            } else if (view.getId() == ResourceIds.actionMove) {
                listener.onFileAction(FileAction.MOVE, file);
            } else if (view.getId() == ResourceIds.actionCopy) {
                listener.onFileAction(FileAction.COPY, file);
            } else if (view.getId() == ResourceIds.actionDetails) {
                listener.onFileAction(FileAction.DETAILS, file);
            } else if (view.getId() == ResourceIds.actionShareLink) {
                listener.onFileAction(FileAction.SHARE_LINK, file);
            } else if (view.getId() == ResourceIds.actionShareInService) {
                listener.onFileAction(FileAction.SHARE_IN_SERVICE, file);
            } else if (view.getId() == ResourceIds.actionDelete) {
                listener.onFileAction(FileAction.DELETE, file);
            } else if (view.getId() == ResourceIds.actionChangeName) {
                listener.onFileAction(FileAction.CHANGE_NAME, file);
            } else if (view.getId() == ResourceIds.actionOpenWith) {
                listener.onFileAction(FileAction.OPEN_WITH, file);
            }
        }
    }

    public void setOnFileActionListener(BottomSharesByMeDetailsMenu.SharedFileActionListener listener) {
        this.listener = listener;
    }

    /**
     * Can be called before the view exists. The value is stored and applied in onViewCreated, or
     * applied right away once contentBinding is set.
     */
    public void setBadgeVisible(boolean isVisible) {
        badgeVisible = isVisible;
        if (contentBinding != null)
            contentBinding.section7.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both bindings are available here because the base class's onCreateView has already run.
        headerBinding.title.setText(file.getName());
        updateFavoriteIcon();
        // Shared files hide sections 2 to 4. Other files show section 4, and they hide sections 2
        // and 3 only when the origin equals "backup" ignoring case, as with "BACKUP".
        if (file.isShared()) {
            contentBinding.section4.setVisibility(View.GONE);
            contentBinding.section3.setVisibility(View.GONE);
            contentBinding.section2.setVisibility(View.GONE);
        } else {
            contentBinding.section4.setVisibility(View.VISIBLE);
            if (file.getOrigin().equalsIgnoreCase("backup")) {
                contentBinding.section3.setVisibility(View.GONE);
                contentBinding.section2.setVisibility(View.GONE);
            }
        }


        // Applies whatever setBadgeVisible stored before the view existed; with no such call, the
        // default false hides section 7.
        contentBinding.section7.setVisibility(badgeVisible ? View.VISIBLE : View.GONE);

        onFavoriteChanged(file.isFavorite());
    }

    /**
     * Kept in a field so that a badge choice made before the view is created is not lost.
     */
    private boolean badgeVisible = false;

    private SharesByMeDetailsMenuBinding headerBinding;
    private SharesByMeBinding contentBinding;
}
