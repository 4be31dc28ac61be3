package app.files.viewmodel;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavDirections;

import app.ui.pager.PagerFilter;
import app.utils.LinkCopyListener;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

/**
 * Host operations the file list calls back into. getLifecycle also drives FileTabAdapter's pager,
 * so it must be available at construction.
 */
public interface FileListCallbacks {

    void onFolderOpened(FileLocalModel folder);

    void onFileOpened(FileLocalModel file);

    void onFilterChanged(PagerFilter filter);

    void setLoading(boolean loading);

    void onFileSelected(FileLocalModel file);

    void onFileAction(FileLocalModel file, LinkCopyListener listener);


    ActivityResultLauncher getPickerLauncher();

    Lifecycle getLifecycle();

    View getRootView();

    void onFileShared(FileLocalModel file);
    void showMessageRes(int resId);
    void navigate4(NavDirections r);
}
