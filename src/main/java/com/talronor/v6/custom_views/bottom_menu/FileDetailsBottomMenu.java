/*
 * Shows the general bottom menu of file details. It has a favourite icon in the header and action
 * rows below. A view model scoped to a fragment the caller supplies runs favourite requests. Its
 * request-state observers switch the icon on later successes and refresh an optional list adapter.
 * A folder flag from the same view model finally decides whether section 2 is shown. Clicks on the
 * icon and on rows go to a listener set by the caller, and rows are shown or hidden by backup
 * state, special type, origin and damage.
 */
package com.talronor.v6.custom_views.bottom_menu;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import app.resources.DrawableIds;
import resources.ResourceIds;

import app.binding.FileMenuGenericHeader2Binding;
import app.binding.FileDetailsMenuBinding;

import app.files.list2.BaseFileAdapter;

import queue.RequestQueue;

import app.model4.FileAction;
import app.model4.TaskState;

public class FileDetailsBottomMenu extends BottomExpandableMenuFragment<FileMenuGenericHeader2Binding, FileDetailsMenuBinding> {

    private DetailsActionListener actionListener = null;
    private final FileLocalModel file;
    /**
     * May be null. When set, it is refreshed after every favourite or unfavourite state delivery
     * so the list shows the change.
     */
    private final BaseFileAdapter adapter;
    private final FileFavoriteViewModel viewModel;

    /**
     * The view model is shared with the given fragment through its ViewModelProvider. The file and
     * the request queue are set before any request.
     */
    public FileDetailsBottomMenu(FileLocalModel file, Fragment fragment, RequestQueue apiClient, BaseFileAdapter adapter) {
        this.file = file;
        this.adapter = adapter;
        this.viewModel = new ViewModelProvider(fragment).get(FileFavoriteViewModel.class);
        this.viewModel.setFile(file);
        this.viewModel.setApiClient(apiClient);
    }

    /**
     * Sets the starting icon from the model. Later changes come through the request observers.
     */
    private void refreshFavouriteIcon() {
        if (file != null) {
            applyFavouriteIcon(file.isFavorite());
        }
    }

    private void applyFavouriteIcon(boolean favourite) {
        Resources res = requireContext().getResources();
        Resources.Theme theme = requireContext().getTheme();

        Drawable icon = favourite ? ResourcesCompat.getDrawable(res, DrawableIds.ic_favorite_cofirm_48supp, theme) :
                ResourcesCompat.getDrawable(res, DrawableIds.ic_favorite_add_48supp, theme);

        topBinding.icon.setImageDrawable(icon);
    }


    /**
     * Starts an add-to-favourites request. Its success later switches the icon to the confirm
     * state.
     */
    public void refreshData() {
        viewModel.addToFavorites();
    }

    @Override
    protected FileMenuGenericHeader2Binding createTopBinding() {
        topBinding = FileMenuGenericHeader2Binding.inflate(LayoutInflater.from(getContext()));
        topBinding.setMenu(this::onFavouriteClicked);

        return topBinding;
    }


    @Override
    protected FileDetailsMenuBinding createBottomBinding() {
        bottomBinding = FileDetailsMenuBinding.inflate(LayoutInflater.from(getContext()));
        bottomBinding.setMenu(this);
        return bottomBinding;
    }

    /**
     * Only sends an action chosen from the model's flag. The icon waits for the request observers.
     * A listener must already be set.
     */
    public void onFavouriteClicked(View view) {
        if (!file.isFavorite()) {
            actionListener.onAction(FileAction.FAVORITE_ADD, file);
        } else {
            actionListener.onAction(FileAction.FAVORITE_REMOVE, file);
        }
    }

    /**
     * This menu handles the category row as well as add-to-offline. Unmatched ids or a missing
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
            } else if (id == ResourceIds.actionCategory) {
                actionListener.onAction(FileAction.CATEGORY, file);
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
     * Starts a remove-from-favourites request. Its success later switches the icon to the add
     * state.
     */
    public void reloadData() {
        viewModel.removeFromFavorites();
    }

    public void setActionListener(DetailsActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The binding attaches its ten rows; the rename row, which onMenuItemClicked handles, is joined here.
        bottomBinding.getRoot().findViewById(ResourceIds.actionChangeName).setOnClickListener(this::onMenuItemClicked);

        topBinding.title.setText(file.getFileName());
        refreshFavouriteIcon();

        // A special type is treated like a backup member: sections 2 to 4 are hidden.
        if (file.isBelongsToBackup() || file.isSpecialType()) {
            bottomBinding.section4.setVisibility(View.GONE);
            bottomBinding.section3.setVisibility(View.GONE);
            bottomBinding.section2.setVisibility(View.GONE);
        } else {
            bottomBinding.section4.setVisibility(View.VISIBLE);

            if (file.getOrigin().equalsIgnoreCase("backup")) {
                bottomBinding.section3.setVisibility(View.GONE);
                bottomBinding.section2.setVisibility(View.GONE);
            }
        }

        // A damaged file hides sections 9 and 10.
        bottomBinding.section10.setVisibility((file.isDamaged() ? View.GONE : View.VISIBLE));
        bottomBinding.section9.setVisibility((file.isDamaged() ? View.GONE : View.VISIBLE));


        // When the flag arrives, it decides section2: not a directory, not a backup member, not a
        // special type, and origin other than "backup". A null flag would
        // throw on unboxing.
        viewModel.getFolderFlag().observe(getViewLifecycleOwner(), isDirectory -> {
            bottomBinding.section2.setVisibility(
                    !isDirectory && !file.isBelongsToBackup() && !file.isSpecialType()
                            && !file.getOrigin().equalsIgnoreCase("backup") ?
                            View.VISIBLE : View.GONE
            );
        });

        // The first delivery, a replay of the current value, is skipped for the icon. The adapter
        // is still refreshed on every delivery, including that first one.
        viewModel.getFavoriteRequestState().observe(getViewLifecycleOwner(), new Observer<TaskState>() {
            private boolean initialized = false;

            public void onChanged(TaskState state) {
                if (initialized && state == TaskState.SUCCESS) {
                    applyFavouriteIcon(true);
                }
                this.initialized = true;

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Mirrors the favourite observer: a later SUCCESS sets the add icon, and every delivery
        // refreshes the adapter.
        viewModel.getUnfavoriteRequestState().observe(getViewLifecycleOwner(), new Observer<TaskState>() {
            private boolean initialized = false;

            public void onChanged(TaskState state) {
                if (initialized && state == TaskState.SUCCESS) {
                    applyFavouriteIcon(false);
                }
                this.initialized = true;

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        return view;
    }


    public interface DetailsActionListener {
        void onAction(FileAction fileAction, FileLocalModel file);
    }

}
