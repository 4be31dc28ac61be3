/*
 * Shows a bottom menu for a file in a preview screen. It has a favourite icon in the header and
 * action rows below. The menu holds no view model: a favourite click sends FAVORITE_ADD or
 * FAVORITE_REMOVE to the listener and flips the icon at once. onCreateView sets the title and the
 * starting icon, and shows or hides rows by backup state, damage and the preview flag.
 * setPreviewVisible may be called before or after the view exists.
 */
package com.talronor.v6.custom_views.bottom_menu;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import app.resources.DrawableIds;
import resources.ResourceIds;

import app.binding.FileMenuGenericHeader2Binding;
import app.binding.FileDetailPreviewMenuBinding;

import app.model4.FileAction;

public class FileDetailPreviewBottomMenu extends BottomExpandableMenuFragment<FileMenuGenericHeader2Binding, FileDetailPreviewMenuBinding> {

    /**
     * Stored so a value set before onCreateView still decides the visibility of rowSeven.
     */
    private boolean previewVisible = false;
    private PreviewActionListener actionListener = null;
    private final FileLocalModel file;

    public FileDetailPreviewBottomMenu(FileLocalModel file) {
        this.file = file;
    }

    /**
     * Reads the favourite state from the model itself. It is used once, for the starting icon.
     */
    private void refreshFavouriteIcon() {
        if (file != null) {
            Drawable icon = file.isFavorite() ?
                    ResourcesCompat.getDrawable(requireContext().getResources(), DrawableIds.ic_favorite_cofirm_48supp, requireContext().getTheme()) :
                    ResourcesCompat.getDrawable(requireContext().getResources(), DrawableIds.ic_favorite_add_48supp, requireContext().getTheme());

            topBinding.icon.setImageDrawable(icon);
        }
    }

    /**
     * Draws the icon for the given state, not the model's state, so a click can show its expected
     * result before anything confirms it.
     */
    private void applyFavouriteIcon(boolean favourite) {
        if (file != null) {
            Drawable icon = favourite ?
                    ResourcesCompat.getDrawable(requireContext().getResources(), DrawableIds.ic_favorite_cofirm_48supp, requireContext().getTheme()) :
                    ResourcesCompat.getDrawable(requireContext().getResources(), DrawableIds.ic_favorite_add_48supp, requireContext().getTheme());

            topBinding.icon.setImageDrawable(icon);
        }
    }


    @Override
    protected FileMenuGenericHeader2Binding createTopBinding() {
        topBinding = FileMenuGenericHeader2Binding.inflate(LayoutInflater.from(getContext()));
        topBinding.setMenu(this::onFavouriteClicked);
        return topBinding;
    }

    @Override
    protected FileDetailPreviewMenuBinding createBottomBinding() {
        bottomBinding = FileDetailPreviewMenuBinding.inflate(LayoutInflater.from(getContext()));
        bottomBinding.setPreviewMenu(this);

        return bottomBinding;
    }

    /**
     * Works out the new state from the model's flag, sends the matching action, and then shows the
     * icon for the new state. For example, a file that is not a favourite gets FAVORITE_ADD and
     * the confirm icon at once. The model's flag is not changed here, so a second click before the
     * model is updated sends FAVORITE_ADD again. A listener must already be set.
     */
    public void onFavouriteClicked(View view) {
        boolean isCurrentlyFavorite = file.isFavorite();
        boolean willBeFavorite = !isCurrentlyFavorite;

        if (!isCurrentlyFavorite) {
            actionListener.onAction(FileAction.FAVORITE_ADD, file);
        } else {
            actionListener.onAction(FileAction.FAVORITE_REMOVE, file);
        }

        applyFavouriteIcon(willBeFavorite);
    }



    /**
     * There is no category row in this menu, but OPEN_WITH is handled. Unmatched ids or a missing
     * listener do nothing, and the menu stays open.
     */
    public void onMenuItemClicked(View view) {
        if (actionListener != null) {
            final int id = view.getId();

            if (id == ResourceIds.actionExport) {
                actionListener.onAction(FileAction.EXPORT, file);
            } else if (id == ResourceIds.actionAddToOffline) {
                actionListener.onAction(FileAction.ADD_TO_OFFLINE, file);
            } else if (id == ResourceIds.actionTags) {
                actionListener.onAction(FileAction.TAGS, file);
            } else if (id == ResourceIds.actionMove) {
                actionListener.onAction(FileAction.MOVE, file);
            } else if (id == ResourceIds.actionCopy) {
                actionListener.onAction(FileAction.COPY, file);
            } else if (id == ResourceIds.actionDetails) {
                actionListener.onAction(FileAction.DETAILS, file);
            } else if (id == ResourceIds.actionShareLink) {
                actionListener.onAction(FileAction.SHARE_LINK, file);
            } else if (id == ResourceIds.actionShareInService) {
                actionListener.onAction(FileAction.SHARE_IN_SERVICE, file);
            } else if (id == ResourceIds.actionDelete) {
                actionListener.onAction(FileAction.DELETE, file);
            } else if (id == ResourceIds.actionChangeName) {
                actionListener.onAction(FileAction.CHANGE_NAME, file);
            } else if (id == ResourceIds.actionOpenWith) {
                actionListener.onAction(FileAction.OPEN_WITH, file);
            }
        }
    }




    public void setActionListener(PreviewActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Applies the change to rowSeven at once if the layout exists. Otherwise onCreateView applies
     * it.
     */
    public void setPreviewVisible(boolean previewVisible) {
        this.previewVisible = previewVisible;

        if (bottomBinding != null) {
            bottomBinding.rowSeven.setVisibility(previewVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The bindings are read only after super.onCreateView, which is expected to have created them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        topBinding.title.setText(file.getFileName());
        refreshFavouriteIcon();

        // Backup members hide rows two to four. Otherwise row four is shown, and origin "backup",
        // in any case, also hides rows two and three.
        if (file.isBelongsToBackup()) {
            bottomBinding.rowFour.setVisibility(View.GONE);
            bottomBinding.rowThree.setVisibility(View.GONE);
            bottomBinding.rowTwo.setVisibility(View.GONE);
        } else {
            bottomBinding.rowFour.setVisibility(View.VISIBLE);

            if (file.getOrigin().equalsIgnoreCase("backup")) {
                bottomBinding.rowThree.setVisibility(View.GONE);
                bottomBinding.rowTwo.setVisibility(View.GONE);
            }
        }

        // A damaged file hides rows eight and nine.
        bottomBinding.rowNine.setVisibility((file.isDamaged() ? View.GONE : View.VISIBLE));
        bottomBinding.rowEight.setVisibility((file.isDamaged() ? View.GONE : View.VISIBLE));

        // Applies a preview flag that was set before the view existed.
        bottomBinding.rowSeven.setVisibility(previewVisible ? View.VISIBLE : View.GONE);

        return view;
    }

    public interface PreviewActionListener {
        void onAction(FileAction fileAction, FileLocalModel file);
    }
}
