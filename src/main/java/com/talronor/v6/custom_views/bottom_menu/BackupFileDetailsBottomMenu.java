/*
 * Shows a bottom sheet for one local file, with a header holding its name and a favorite icon and
 * a body of file actions that become FileAction callbacks carrying the same file. Favorite
 * requests go through a FileFavoriteViewModel that the constructor obtains from the hosting
 * fragment. Once its view exists, the sheet observes that view model's folder flag and favorite
 * request states, and each state delivery refreshes the adapter it was given. Which action rows
 * show depends on whether the file belongs to a backup, its origin text, whether it is damaged and
 * the folder flag.
 */
package com.talronor.v6.custom_views.bottom_menu;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import app.model4.FileAction;
import app.model4.TaskState;

import queue.RequestQueue;

import app.resources.DrawableIds;
import resources.ResourceIds;

import app.binding.BackupFileDetailsBottomMenuBinding;
import app.binding.FileMenuGenericHeader2Binding;

import app.files.list2.BaseFileAdapter;

public class BackupFileDetailsBottomMenu extends BottomExpandableMenuFragment<FileMenuGenericHeader2Binding, BackupFileDetailsBottomMenuBinding> {
    public interface FileActionListener {
        void onFileAction(FileAction action, FileLocalModel file);
    }

    private final FileFavoriteViewModel viewModel;
    private final FileLocalModel file;
    private BackupFileDetailsBottomMenu.FileActionListener listener = null;
    private BaseFileAdapter adapter;

    public BackupFileDetailsBottomMenu(FileLocalModel file, Fragment fragment, RequestQueue queue, BaseFileAdapter adapter) {
        this.file = file;
        this.adapter = adapter;
        // The view model is scoped to the given fragment, not to this sheet. It therefore outlives
        // the sheet, and any other code asking that fragment for this class gets the same
        // instance.
        this.viewModel = new ViewModelProvider(fragment).get(FileFavoriteViewModel.class);
        this.viewModel.setFile(file);
        this.viewModel.setApiClient(queue);
    }

    private void refreshFavoriteIcon() {
        if (file != null) {
            setFavoriteIcon(file.isFavorite());
        }
    }

    /**
     * requireContext throws IllegalStateException when the sheet is not attached, so this must run
     * only while a context exists, as it does from onCreateView and the observers.
     */
    private void setFavoriteIcon(boolean favorite) {
        Resources resources = requireContext().getResources();
        Resources.Theme theme = requireContext().getTheme();
        Drawable icon = favorite ?
                ResourcesCompat.getDrawable(resources, DrawableIds.favoriteOn, theme)
                : ResourcesCompat.getDrawable(resources, DrawableIds.favoriteOff, theme);
        topBinding.icon.setImageDrawable(icon);
    }

    public void onRetryClicked() {
        // Only forwards to the view model; nothing in this method changes the icon directly.
        viewModel.addToFavorites();
    }

    @Override
    protected FileMenuGenericHeader2Binding createTopBinding() {
        FileMenuGenericHeader2Binding binding = FileMenuGenericHeader2Binding.inflate(LayoutInflater.from(getContext()));
        topBinding = binding;
        // The header receives a method reference, so anything the header invokes through it lands
        // in onFavoriteClicked with the clicked view.
        binding.setMenu(this::onFavoriteClicked);
        return topBinding;
    }

    @Override
    protected BackupFileDetailsBottomMenuBinding createBottomBinding() {
        BackupFileDetailsBottomMenuBinding binding = BackupFileDetailsBottomMenuBinding.inflate(LayoutInflater.from(getContext()));
        bottomBinding = binding;
        binding.setMenu(this);
        return bottomBinding;
    }

    /**
     * Chooses the action from the file's favorite flag at click time: a non-favorite file sends
     * FAVORITE_ADD and a favorite one sends FAVORITE_REMOVE. The icon is not touched here; it
     * changes only through setFavoriteIcon calls from onCreateView and the request-state
     * observers.
     */
    public void onFavoriteClicked(View view) {
        if (!file.isFavorite()) {
            listener.onFileAction(FileAction.FAVORITE_ADD, file);
        } else {
            listener.onFileAction(FileAction.FAVORITE_REMOVE, file);
        }
    }

    /**
     * Eleven view ids each map to one FileAction. Unknown ids and a missing listener produce
     * nothing, and the sheet stays open after any click.
     */
    public void onActionClicked(View view) {
        if (listener != null) {
            if (view.getId() == ResourceIds.actionExport) {
                listener.onFileAction(FileAction.EXPORT, file);
            } else if (view.getId() == ResourceIds.actionAddToOffline) {
                listener.onFileAction(FileAction.ADD_TO_OFFLINE, file);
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
            }
        }
    }

    public void onRefresh() {
        viewModel.removeFromFavorites();
    }

    public void setOnFileActionListener(BackupFileDetailsBottomMenu.FileActionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // topBinding and bottomBinding can be used here only because super.onCreateView created
        // them.
        topBinding.title.setText(file.getFileName());

        refreshFavoriteIcon();
        // Files that belong to a backup hide action rows 2 to 4. Other files show row 4, and they
        // hide rows 2 and 3 only when the origin equals "backup" in any letter case, such as
        // "Backup".
        if (file.isBelongsToBackup()) {
            bottomBinding.layoutAction4.setVisibility(View.GONE);
            bottomBinding.layoutAction3.setVisibility(View.GONE);
            bottomBinding.layoutAction2.setVisibility(View.GONE);
        } else {
            bottomBinding.layoutAction4.setVisibility(View.VISIBLE);
            if (file.getOrigin().equalsIgnoreCase("backup")) {
                bottomBinding.layoutAction3.setVisibility(View.GONE);
                bottomBinding.layoutAction2.setVisibility(View.GONE);
            }
        }
        // A damaged file hides both the spacer and the divider.
        bottomBinding.layoutSpacer.setVisibility(file.isDamaged() ? View.GONE : View.VISIBLE);
        bottomBinding.layoutDivider.setVisibility(file.isDamaged() ? View.GONE : View.VISIBLE);

        // Each folder-flag delivery sets row 2 again and replaces the choice made above. The row
        // is hidden for a folder or for a "backup" origin, so folder false with origin "cloud"
        // shows it and folder true hides it.
        viewModel.getFolderFlag().observe(getViewLifecycleOwner(), folder -> bottomBinding.layoutAction2.setVisibility(folder || file.getOrigin().equalsIgnoreCase("backup") ? View.GONE : View.VISIBLE));

        // LiveData hands a new observer its current value if it holds one, so the first delivery
        // only sets initialized, and only later SUCCESS values switch the icon to favorite. Every
        // delivery, the first included, calls notifyDataSetChanged when an adapter was given.
        viewModel.getFavoriteRequestState().observe(getViewLifecycleOwner(), new Observer<TaskState>() {
            private boolean initialized = false;

            @Override
            public void onChanged(TaskState state) {
                if (initialized && state == TaskState.SUCCESS) {
                    setFavoriteIcon(true);
                }
                initialized = true;

                if (adapter != null) adapter.notifyDataSetChanged();
            }
        });

        // Works like the favorite observer above, but switches the icon to not-favorite on a later
        // SUCCESS.
        viewModel.getUnfavoriteRequestState().observe(getViewLifecycleOwner(), new Observer<TaskState>() {
            private boolean initialized = false;

            @Override
            public void onChanged(TaskState state) {
                if (initialized && state == TaskState.SUCCESS) {
                    setFavoriteIcon(false);
                }
                initialized = true;
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        });


        return view;
    }
}
