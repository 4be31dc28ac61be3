/*
 * Shows a bottom menu for a file in the favourites list. It has a favourite icon in the header and
 * action rows below. The favourite view model is scoped to a fragment the caller supplies, so the
 * caller shares it. refreshData and reloadData start add and remove requests through that view
 * model. Observers on the two request states switch the icon when a later request succeeds. Clicks
 * on the icon and on rows go to a listener set by the caller. Row visibility depends on the file's
 * backup membership, its origin and whether it is damaged.
 */
package com.talronor.v6.custom_views.bottom_menu;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import app.resources.DrawableIds;
import resources.ResourceIds;

import app.binding.FavouriteDetailsBaseBinding;
import app.binding.FavouriteFileDetailsMenuBinding;

import queue.RequestQueue;

import app.model4.FileAction;
import app.model4.TaskState;

public class FavouriteFileDetailsBottomMenu extends BottomExpandableMenuFragment<FavouriteDetailsBaseBinding, FavouriteFileDetailsMenuBinding> {

    private FavouriteActionListener actionListener = null;
    private final FileLocalModel file;
    private final FileFavoriteViewModel viewModel;

    /**
     * The view model comes from the given fragment's ViewModelProvider, so it outlives this menu
     * and is shared with that fragment. The file and the request queue are set here, before any
     * request can start.
     */
    public FavouriteFileDetailsBottomMenu(FileLocalModel file, Fragment fragment, RequestQueue apiClient) {
        this.file = file;
        this.viewModel = new ViewModelProvider(fragment).get(FileFavoriteViewModel.class);
        this.viewModel.setFile(file);
        this.viewModel.setApiClient(apiClient);
    }

    /**
     * Sets the starting icon from the model's own flag. Later changes come only from the
     * request-state observers.
     */
    private void refreshFavouriteIconFromFile() {
        if (file != null) {
            updateFavouriteIcon(file.isFavorite());
        }
    }

    private void updateFavouriteIcon(boolean isFavorite) {
        Resources resources = requireContext().getResources();
        Resources.Theme theme = requireContext().getTheme();

        Drawable icon = isFavorite ? ResourcesCompat.getDrawable(resources, DrawableIds.ic_favorite_cofirm_48supp, theme) : ResourcesCompat.getDrawable(resources, DrawableIds.ic_favorite_add_48supp, theme);

        topBinding.iconImage.setImageDrawable(icon);
    }


    /**
     * Starts an add-to-favourites request through the view model. Its result reaches the icon
     * through the observer in onViewCreated.
     */
    public void refreshData() {
        viewModel.addToFavorites();
    }

    @Override
    protected FavouriteDetailsBaseBinding createTopBinding() {
        topBinding = FavouriteDetailsBaseBinding.inflate(LayoutInflater.from(getContext()));
        topBinding.setBottomMenu(this);
        return topBinding;
    }

    @Override
    protected FavouriteFileDetailsMenuBinding createBottomBinding() {
        bottomBinding = FavouriteFileDetailsMenuBinding.inflate(LayoutInflater.from(getContext()));
        bottomBinding.setFavouriteFileDetailsMenu(this);
        return bottomBinding;
    }

    /**
     * Picks the action from the model's flag at the moment of the click. A listener must already
     * be set. The icon is not changed here.
     */
    public void onFavouriteButtonClicked(View view) {
        if (!file.isFavorite()) {
            actionListener.onAction(FileAction.FAVORITE_ADD, file);
        } else {
            actionListener.onAction(FileAction.FAVORITE_REMOVE, file);
        }
    }

    /**
     * Ids that match no row, or a missing listener, do nothing. The menu stays open.
     */
    public void onMenuItemClicked(View view) {
        if (actionListener != null) {
            final int id = view.getId();

            if (id == ResourceIds.actionExport) {
                actionListener.onAction(FileAction.EXPORT, file);
            } else if (id == ResourceIds.actionAddToOffline) {
                actionListener.onAction(FileAction.ADD_TO_OFFLINE, file);
            } else if (id == ResourceIds.actionCategory) {
                actionListener.onAction(FileAction.CATEGORY, file);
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
            }
        }
    }

    /**
     * Starts a remove-from-favourites request, whose success switches the icon back to the add
     * state.
     */
    public void reloadData() {
        viewModel.removeFromFavorites();
    }

    public void setActionListener(FavouriteActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The title and icon are set only after super.onViewCreated, which these bindings depend on.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topBinding.titleText.setText(file.getFileName());
        refreshFavouriteIconFromFile();

        // Backup members hide sections 1 to 3. Otherwise section 1 is shown. Origin "backup", in
        // any case, hides sections 2 and 3. Any other origin leaves them as the layout defines
        // them.
        if (file.isBelongsToBackup()) {
            bottomBinding.section1.setVisibility(View.GONE);
            bottomBinding.section2.setVisibility(View.GONE);
            bottomBinding.section3.setVisibility(View.GONE);
        } else {
            bottomBinding.section1.setVisibility(View.VISIBLE);

            if (file.getOrigin().equalsIgnoreCase("backup")) {
                bottomBinding.section2.setVisibility(View.GONE);
                bottomBinding.section3.setVisibility(View.GONE);
            }
        }


        // A damaged file hides sections 4 and 5, whatever its backup state.
        bottomBinding.section4.setVisibility((file.isDamaged() ? View.GONE : View.VISIBLE));
        bottomBinding.section5.setVisibility((file.isDamaged() ? View.GONE : View.VISIBLE));


        // LiveData hands the current value to a new observer at once. The initialized flag skips
        // that first delivery, so only a SUCCESS that arrives after the menu opens sets the icon.
        viewModel.getFavoriteRequestState().observe(getViewLifecycleOwner(), new Observer<TaskState>() {
            private boolean initialized = false;

            public void onChanged(TaskState state) {
                if (initialized && state == TaskState.SUCCESS) {
                    updateFavouriteIcon(true);
                }
                this.initialized = true;

            }
        });

        // Same pattern for removal: only a later SUCCESS switches the icon to the add state.
        viewModel.getUnfavoriteRequestState().observe(getViewLifecycleOwner(), new Observer<TaskState>() {
            private boolean initialized = false;

            public void onChanged(TaskState state) {
                if (initialized && state == TaskState.SUCCESS) {
                    updateFavouriteIcon(false);
                }
                this.initialized = true;
            }
        });
    }

    public interface FavouriteActionListener {
        void onAction(FileAction action, FileLocalModel file);
    }

}
