/*
 * Lists what a host screen provides to the file list. This covers opening folders and files,
 * selection and per-file actions, rename requests, tab visibility and grid span changes. It also
 * gives access to the host's lifecycle, root view, picker launcher and navigation.
 */
package app.files.viewmodel;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavDirections;

import menu.MenuClickListener;
import app.utils.LinkCopyListener;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

public interface FileListCallbacks {

    void onFolderOpened(FileLocalModel folder);

    void onFileOpened(FileLocalModel file);

    void setMenuClickListener(MenuClickListener listener);

    void setTabsHidden(boolean hidden);

    void onFileSelected(FileLocalModel file);

    void onFileAction(FileLocalModel file, LinkCopyListener listener);


    ActivityResultLauncher getPickerLauncher();

    /**
     * FileTabAdapter hands this lifecycle to FragmentStateAdapter in its constructor, so it is
     * needed before the adapter exists.
     */
    Lifecycle getLifecycle();

    View getRootView();

    void onRenameRequested(FileLocalModel file);
    void onSpanCountChanged(int spanCount);
    void navigateTo(NavDirections directions);
}
