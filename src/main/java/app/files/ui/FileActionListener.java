/*
 * Callbacks from upload and local-file rows: selection changes with the total count, a status icon
 * click carrying the requested UploadState, an action button click, and createDetailsHolder.
 */
package app.files.ui;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import app.files.browser.ScrollDirection;
import app.files.model.UploadState;

import app.files.state.FileTreeNode;

import java.util.Collection;

public interface FileActionListener {
    void onSelectionChanged(Collection selectedItems, int totalSize);

    void onStatusClick(FileLocalModel itemModel, UploadState state);

    ScrollDirection createDetailsHolder( FileLocalModel itemModel, FileTreeNode fileTreeNode);

    void onActionClick(FileLocalModel itemModel);

}
