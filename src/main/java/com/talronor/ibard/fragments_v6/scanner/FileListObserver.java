/*
 * Receives each folder listing that ScannerViewModel's controller emits and updates that view
 * model's shared state from it. Each listing is narrowed to the items FolderPredicate accepts,
 * then published as fileList and listComplete. The names of those items are recorded in
 * folderNames, and folderStack is reset, popped or pushed according to the response's LoadMode.
 */
package com.talronor.ibard.fragments_v6.scanner;

import com.talronor.ibard.fragments_v6.disc.FolderPredicate;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import app.files.browser.FileNode;
import app.files.browser.LoadMode;
import logging.Logger;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.List;
import java.util.stream.Collectors;

class FileListObserver extends DisposableObserver {
    final ScannerViewModel viewModel;

    FileListObserver(ScannerViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    public void onFileListLoaded(FileNode resp) {
        List<FileLocalModel> items = (List<FileLocalModel>) resp
                .getItems()
                .stream()
                .filter(new FolderPredicate())
                .collect(Collectors.toList());
        // setValue requires the main thread, while listComplete is posted. So fileList can change
        // before listComplete does.
        this.viewModel.fileList.setValue(new FileNode(
                items,
                resp.getParentId(),
                resp.getKind(),
                resp.getMode(),
                resp.isComplete()
        ));
        viewModel.listComplete.postValue(resp.isComplete());
        for (FileLocalModel item : items) {
            viewModel.folderNames.put(item.getFileId(), item.getFileName());
        }
        // Keep the folder path stack in sync with the navigation direction
        if(resp.getMode() == LoadMode.GOING_TO_ROOT || resp.getParentId() == 0) {
            viewModel.folderStack.clear();
            viewModel.folderStack.add(ScannerViewModel.createRootFolder(this.viewModel.application));
            return;
        }

        // When going up, the top entry is popped only if its id appears in the new listing. For
        // example, with stack root, 5, 9 and a listing of folder 5 that holds id 9, entry 9 is
        // popped. peek expects a non-empty stack.
        if(resp.getMode() == LoadMode.GOING_UP) {
            ScannerViewModel.PathEntry last = viewModel.folderStack.peek();
            List<Long> ids = items.stream().map(FileListObserver::getFileId).collect(Collectors.toList());
            if(ids.contains(last.getId())) {
                viewModel.folderStack.pop();
            }
            return;
        }

        // Any other mode pushes the parent folder, named from folderNames as recorded when its own
        // parent was listed, or null if it was never seen. Since PathEntry equality uses id, name
        // and root, revisiting a folder already on the stack adds nothing.
        String name = (String) viewModel.folderNames.get(resp.getParentId());
        ScannerViewModel.PathEntry pathEntry = new ScannerViewModel.PathEntry(resp.getParentId(), name, false);
        if(!viewModel.folderStack.contains(pathEntry)) {
            viewModel.folderStack.add(pathEntry);
        }

    }

    public static Long getFileId(FileLocalModel model) {
        return model.getFileId();
    }

    @Override
    public void onNext(Object o) {
        // Emissions arrive untyped, and anything that is not a FileNode throws ClassCastException
        // here.
        onFileListLoaded((FileNode) o);
    }

    @Override
    public void onError(Throwable ex) {
        Logger.error(ex);
    }

    @Override
    public void onComplete() {
    }
}
