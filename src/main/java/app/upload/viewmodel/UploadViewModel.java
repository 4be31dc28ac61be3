/*
 * Keeps upload models in lists keyed by parent id and publishes a change counter after each add or
 * remove. All access goes through getOrCreateUploader, so asking for an unknown parent creates and
 * stores an empty list.
 */
package app.upload.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.livedata.SynchronizedLiveList;

import com.talronor.v6.fragment.disc.files.model.UploadFileModel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class UploadViewModel extends ViewModel {
    /**
     * Each add or remove posts a new number from the AtomicLong with postValue, so observers get
     * it on the main thread; values posted close together may arrive only as the latest.
     */
    public MutableLiveData<Long> changeCount = new MutableLiveData<>(0L);
    private final AtomicLong changeCounter = new AtomicLong(0L);

    private Map<Long, SynchronizedLiveList<UploadFileModel>> uploaders = new HashMap<>();
    private SynchronizedLiveList<UploadFileModel> createUploader() {
        return new SynchronizedLiveList<UploadFileModel>();
    }

    private SynchronizedLiveList<UploadFileModel> getOrCreateUploader(long fileId) {
        SynchronizedLiveList<UploadFileModel> list = uploaders.get(fileId);
        if (list == null) {
            list = createUploader();
            uploaders.put(fileId, list);
        }

        return list;
    }

    public void removeFile(UploadFileModel uploadFileModel) {
        // The list is found by the model's own parent id, which must match the id given to
        // addFileTo, or nothing is removed from the right list.
        SynchronizedLiveList<UploadFileModel> list = getOrCreateUploader(uploadFileModel.getParentId());

        list.remove(uploadFileModel);

        changeCount.postValue(changeCounter.incrementAndGet());
    }

    public SynchronizedLiveList<UploadFileModel> getUploader(long parentId) {
        return getOrCreateUploader(parentId);
    }

    public void addFileTo(long parentId, UploadFileModel uploadFileModel) {
        SynchronizedLiveList<UploadFileModel> list = getOrCreateUploader(parentId);

        list.add(uploadFileModel);

        changeCount.postValue(changeCounter.incrementAndGet());
    }
}
