/*
 * Handles selection, tap and long-press events from the shared-by-me file list for
 * SharedFilesByMeFragment, reaching into its view model, selection menu, navigation controller and
 * parent callback. A selection change toggles the parent's tabs, feeds the bottom selection menu
 * and refreshes the toolbar. A tap opens a folder in place or previews a file. A long press shows
 * a per-item details menu whose actions delegate back to the fragment. Every navigation here
 * happens only when the current destination is the main fragment; elsewhere the tap or action just
 * does nothing beyond closing the menu.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.shared_files.by_me;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.files.ui.SelectionListener;
import app.navigation.main.MainFragmentDirections;
import app.files.viewmodel.FileListCallbacks;

import com.talronor.ibard.R;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.custom_views.bottom_menu.BottomSharesByMeDetailsMenu;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.fragment.disc.files.model.RenriMexFileModel;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collection;

class FileItemListener implements SelectionListener {

    private final SharedFilesByMeFragment fragment;

    FileItemListener(SharedFilesByMeFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * Runs each time the selected set changes; i is passed on to updateSelectionUi, which compares
     * it with the selection size as the item count. While anything is selected the tabs are
     * hidden, e.g. 2 items gives setTabsHidden(true); an empty selection dismisses the menu
     * instead.
     */
    @Override
    public void onSelectionChanged(Collection collection, int i) {
        FileListCallbacks findParentCallback = fragment.findParentCallback();
        int size = collection.size();
        // The menu updates run only when a FileListCallbacks ancestor exists; the toolbar update
        // and redraw below run either way.
        if (findParentCallback != null) {
            findParentCallback.setTabsHidden(size > 0);
            if (size != 0) {
                fragment.getSelectionMenu().updateSelection(new ArrayList(collection));
                // The scan stops at the first shared item after switching the menu to loading, so
                // a backup item listed after it never sets read-only: [backup, shared] sets both
                // flags, [shared, backup] sets only loading.
                for (RenriMexFileModel file : (Collection<RenriMexFileModel>) collection) {
                    if (file.isShared()) {
                        fragment.getSelectionMenu().setLoading(true);
                        break;
                    }
                    if (file.getOrigin().equalsIgnoreCase("backup")) {
                        fragment.getSelectionMenu().setReadOnly(true);
                    }
                }
            } else {
                fragment.getSelectionMenu().dismiss();
            }
        }
        if (fragment.getActivity() instanceof AbstractMainActivity) {
            fragment.updateSelectionUi((AbstractMainActivity) fragment.getActivity(), size, i);
        }
        // postInvalidate schedules a redraw so the selection marks repaint.
        fragment.recyclerView.postInvalidate();
    }

    @Override
    public void onItemClick(Object t) {
        openItem((RenriMexFileModel) t);
    }

    @Override
    public void onItemLongClick(Object t) {
        showItemMenu((RenriMexFileModel) t);
    }

    /**
     * Folders go to viewModel.onFileSelected and the fab visibility is recomputed; files are
     * wrapped in a FileLocalModel for the preview route.
     */
    public void openItem(RenriMexFileModel sharedByMeFileModel) {
        Object filesModel;
        if (sharedByMeFileModel.isFolder()) {
            fragment.viewModel.onFileSelected(sharedByMeFileModel);
            fragment.updateFabVisibility();
        } else {
            NavController navController = fragment.getNavController();
            NavDestination currentDestination = navController.getCurrentDestination();
            // A null current destination throws here instead of being skipped.
            Objects.requireNonNull(currentDestination);
            if (currentDestination.getId() == R.id.mainFragment) {
                filesModel = new FileLocalModel(sharedByMeFileModel);
                fragment.navigateTo(MainFragmentDirections.toFilePreviewFragment((FileLocalModel) filesModel));
            }
        }
    }

    public void showItemMenu(RenriMexFileModel sharedByMeFileModel) {
        AbstractMainActivity app = (AbstractMainActivity) fragment.requireActivity();
        // localModel is built once and shared by the menu actions below, so they act on a copy of
        // the long-pressed item; DELETE alone uses the item the menu hands back.
        final FileLocalModel localModel = new FileLocalModel(sharedByMeFileModel);
        BottomSharesByMeDetailsMenu detailsMenu = new BottomSharesByMeDetailsMenu(sharedByMeFileModel);

        detailsMenu.setOnFileActionListener((fileOperation, sharedByMeFileModel2) -> {
            switch (fileOperation) {
                case DELETE:
                    fragment.viewModel.deleteItem(sharedByMeFileModel2, fragment.requireActivity(), fragment.getView());
                    detailsMenu.dismiss();
                    return;
                case CHANGE_NAME:
                    fragment.showRenameDialog(localModel);
                    detailsMenu.dismiss();
                    return;
                case EXPORT:
                    fragment.parentCallback.onFileOpened(localModel);
                    detailsMenu.dismiss();
                    return;
                // TAGS, CATEGORY and SHARE_IN_SERVICE dismiss the menu first and navigate only
                // from the main fragment destination; on any other destination the menu just
                // closes.
                case TAGS: {
                    detailsMenu.dismiss();
                    NavController navController = fragment.getNavController();
                    NavDestination currentDestination = navController.getCurrentDestination();
                    Objects.requireNonNull(currentDestination);
                    if (currentDestination.getId() == R.id.mainFragment) {
                        fragment.parentCallback.navigateTo(MainFragmentDirections.toEditTagsFragment(localModel));
                        return;
                    }
                    return;
                }
                // DETAILS goes through onFolderOpened with the local model, for folders and files
                // alike.
                case DETAILS:
                    fragment.parentCallback.onFolderOpened(localModel);
                    detailsMenu.dismiss();
                    return;
                case CATEGORY: {
                    detailsMenu.dismiss();
                    NavController navController = fragment.getNavController();
                    NavDestination currentDestination = navController.getCurrentDestination();
                    Objects.requireNonNull(currentDestination);
                    if (currentDestination.getId() == R.id.mainFragment) {
                        fragment.parentCallback.navigateTo(MainFragmentDirections.toCategoryFragment(localModel));
                        return;
                    }
                    return;
                }
                case SHARE_IN_SERVICE: {
                    detailsMenu.dismiss();
                    NavController navController = fragment.getNavController();
                    NavDestination currentDestination = navController.getCurrentDestination();
                    Objects.requireNonNull(currentDestination);
                    if (currentDestination.getId() == R.id.mainFragment) {
                        fragment.parentCallback.navigateTo(MainFragmentDirections.toShareInServiceFragment(localModel));
                        return;
                    }
                    return;
                }
                case SHARE_LINK:
                    app.showShareLinkMenu(localModel);
                    detailsMenu.dismiss();
                    return;
            }
        });
        detailsMenu.showIn((AppCompatActivity) fragment.requireActivity());
    }
}
