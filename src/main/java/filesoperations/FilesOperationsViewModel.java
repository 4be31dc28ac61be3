package filesoperations;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talronor.apiclient2.models.model.FileModel;
import com.talronor.apiclient2.models.response.FilesResponse;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import api.ApiCallback;
import api.ApiRequest;
import app.files.request.MyFilesRequest;
import logging.Logger;
import queue.RequestQueue;

/**
 * Destination-folder picker state: the path of opened folders (empty at the root, id 0) and the
 * listing of the current one, loaded from storage/personal/files/{id}/children.
 */
public class FilesOperationsViewModel extends ViewModel {
    private static final long ROOT_ID = 0;

    private final MutableLiveData<FilesResource> resource = new MutableLiveData<>();
    private final Deque<FileLocalModel> path = new ArrayDeque<>();
    private RequestQueue queue;

    public void setRequestQueue(RequestQueue queue) {
        this.queue = queue;
        load();
    }

    public LiveData<FilesResource> getResource() {
        return resource;
    }

    public boolean isRoot() {
        return path.isEmpty();
    }

    /** Opens a folder; a file is not a destination and is ignored. */
    public void selectFile(FileLocalModel file) {
        if (!file.isFolder()) {
            return;
        }
        path.push(file);
        load();
    }

    public void goBack() {
        if (path.isEmpty()) {
            return;
        }
        path.pop();
        load();
    }

    private void load() {
        if (queue == null) {
            return;
        }
        final FileLocalModel folder = path.peek();
        ApiRequest request = MyFilesRequest.createSorted(folder == null ? ROOT_ID : folder.getFileId(), "name", "asc");
        request.setCallback(new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                List<FileLocalModel> files = new ArrayList<>();
                for (Object item : ((FilesResponse) result).getItems()) {
                    files.add(new FileLocalModel((FileModel) item));
                }
                // A reply for a folder that was left meanwhile is dropped.
                if (folder == path.peek()) {
                    resource.postValue(new FilesResource(folder, files));
                }
            }

            @Override
            public void onError(Throwable error) {
                Logger.error(error, "Loading folder failed");
                if (folder == path.peek()) {
                    resource.postValue(new FilesResource(folder, new ArrayList<FileLocalModel>()));
                }
            }

            @Override
            public void onCancel() {
            }
        });
        queue.execute(request);
    }
}
