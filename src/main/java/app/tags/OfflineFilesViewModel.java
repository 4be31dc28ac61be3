/*
 * Queues files for offline use and exposes the stored offline files. addToOffline and
 * addAllToOffline turn each FileLocalModel into a pending OfflineFile record and insert it through
 * OfflineFileRepository. Each call then enqueues one OfflineFileSyncWorker request through the
 * application, after all of its insert calls have been made. The offline file list is LiveData
 * taken from the repository once, in the constructor. Delete and update go straight to the
 * repository.
 */
package app.tags;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.work.OneTimeWorkRequest;

import app.constants.SortDefaults;
import app.garmetra.OfflineFileRepository;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.GarmeTraFragment;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.repo.db.enitities.OfflineFile;
import com.talronor.v6.service.offlinefile.OfflineFileSyncWorker;

import queue.RequestQueue;

import offline.OfflineFileActions;

import java.util.List;

public class OfflineFilesViewModel extends AndroidViewModel implements OfflineFileActions {

    private Context context;
    private RequestQueue taskExecutor;
    private GarmeTraFragment fragment;
    private OfflineFileRepository repository;
    /**
     * Fetched from the repository once in the constructor; every call to getOfflineFiles returns
     * this same instance.
     */
    private LiveData offlineFiles;
    /**
     * Starts at SortDefaults.defaultSort, and getState hands it out for callers to observe or
     * change.
     */
    private MutableLiveData loadState;

    public OfflineFilesViewModel(@NonNull Application application) {
        super(application);
        repository = new OfflineFileRepository(application);
        offlineFiles = repository.getLiveFiles();
        loadState = new MutableLiveData<>(SortDefaults.defaultSort);
    }

    private void storeFile(OfflineFile of) {
        repository.insert(of);
    }

    @Override
    public void addToOffline(FileLocalModel fileLocalModel, AbstractMainActivity abstractMainActivity) {
        // The toast appears before the record is stored, so it reports that the request was made,
        // not that it completed.
        Toast.makeText(abstractMainActivity, abstractMainActivity.getText(R.string.adding_to_offline_files), Toast.LENGTH_LONG).show();
        OfflineFile of = new OfflineFile();

        of.setFileId(fileLocalModel.getFileId());
        of.setParentId(fileLocalModel.getParentId());
        of.setFileName(fileLocalModel.getFileName());
        of.setFolder(fileLocalModel.isFolder());
        // A new record has no local path, revision -1 and pending set to true. The model's
        // revision value goes into revisionTime, not revision.
        of.setLocalPath(null);
        of.setCreatedDate(fileLocalModel.getAddDate());
        of.setModifiedDate(fileLocalModel.getModDate());
        of.setRevision(-1L);
        of.setRevisionTime(fileLocalModel.getRevision());
        of.setPending(true);
        // The sync time is kept in whole seconds; integer division truncates, so 2,500 ms becomes
        // 2.
        long unixTime = System.currentTimeMillis() / 1000L;
        of.setLastSyncTime(unixTime);
        storeFile(of);
        // One one-time work request is built for each call and handed to the application's
        // enqueueOfflineDownload.
        final OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(OfflineFileSyncWorker.class).build();
        ((IBCApplication) abstractMainActivity.getApplication()).enqueueOfflineDownload(work);
    }

    @Override
    public void addAllToOffline(List checkedList, AbstractMainActivity abstractMainActivity) {
        Toast.makeText(abstractMainActivity, abstractMainActivity.getText(R.string.adding_to_offline_files), Toast.LENGTH_LONG).show();
        // Each element must be a FileLocalModel or the casts below throw ClassCastException. An
        // empty list stores nothing but still enqueues the sync work.
        for (Object fileLocalmModel : checkedList) {
            OfflineFile of = new OfflineFile();
            of.setFileId(((FileLocalModel) fileLocalmModel).getFileId());
            of.setParentId(((FileLocalModel) fileLocalmModel).getParentId());
            of.setFileName(((FileLocalModel) fileLocalmModel).getFileName());
            of.setFolder(((FileLocalModel) fileLocalmModel).isFolder());
            of.setLocalPath(null);
            of.setCreatedDate(((FileLocalModel) fileLocalmModel).getAddDate());
            of.setModifiedDate(((FileLocalModel) fileLocalmModel).getModDate());
            of.setRevision(-1L);
            of.setRevisionTime(((FileLocalModel) fileLocalmModel).getRevision());
            of.setPending(true);
            long unixTime = System.currentTimeMillis() / 1000L;
            of.setLastSyncTime(unixTime);
            storeFile(of);
        }
        // A single sync request covers the whole batch instead of one request per file.
        final OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(OfflineFileSyncWorker.class).build();
        ((IBCApplication) abstractMainActivity.getApplication()).enqueueOfflineDownload(work);
    }

    public void deleteOfflineFile(OfflineFile of) {
        repository.delete(of);
    }


    @SuppressWarnings("unchecked")
    public LiveData<List> getOfflineFiles() {
        return offlineFiles;
    }

    public MutableLiveData getState() {
        return loadState;
    }

    /**
     * Replaces the fragment, request queue and context held by this ViewModel.
     */
    public void attach(GarmeTraFragment fragment, RequestQueue taskExecutor, Context context) {
        this.fragment = fragment;
        this.taskExecutor = taskExecutor;
        this.context = context;
    }

    public void updateOfflineFile(OfflineFile of) {
        repository.update(of);
    }
}
