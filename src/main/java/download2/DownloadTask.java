/*
 * Holds one download's id, model and target file, plus its progress, state and error as LiveData.
 * Ids come from a process-wide counter behind a synchronized method and start at 0. State and
 * progress changes use postValue, so any thread may report them, and observers receive them later
 * on the main thread.
 */
package download2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.util.Optional;

import java.io.File;

public class DownloadTask {
    /**
     * Advanced only under nextId's class lock, so concurrent constructions get distinct ids.
     */
    private static transient long idCounter = 0;
    private final long id;
    private final FileLocalModel model;
    private final File file;
    private final MutableLiveData<Integer> progress;
    private final MutableLiveData<DownloadState> state;
    private final MutableLiveData<Exception> error;
    private Long startTime;

    public DownloadTask(FileLocalModel model, File file) {
        // Every task built here starts in CREATED with progress 0 and no error.
        this(nextId(), model, file, DownloadState.CREATED, 0, null);
    }

    private static synchronized long nextId() {
        return idCounter++;
    }

    private DownloadTask(long id, FileLocalModel model, File file, DownloadState state, int progress, Exception error) {
        this.id = id;
        this.model = model;
        this.file = file;
        this.progress = new MutableLiveData<>(progress);
        this.state = new MutableLiveData<>(state);
        this.error = new MutableLiveData<>(error);
    }

    public FileLocalModel getModel() {
        return model;
    }

    public String getFileName() {
        // Requires a non-null file. DownloadManager's error-path tasks are built with a null file.
        return file.getName();
    }

    public long getId() {
        return id;
    }

    public File getFile() {
        return file;
    }

    @Override
    public boolean equals(Object o) {
        // Identity equality: DownloadManager's values().remove relies on it to drop exactly this
        // task instance.
        return (this == o);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its halves. For example, id 5 gives 5, and
        // then each other field is mixed in with factor 31.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (model != null ? model.hashCode() : 0);
        result = 31 * result + (file != null ? file.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (progress != null ? progress.hashCode() : 0);
        result = 31 * result + (error != null ? error.hashCode() : 0);
        return result;
    }

    public LiveData<DownloadState> getState() {
        return state;
    }

    public void setState(DownloadState state) {
        // postValue is asynchronous. Two posts before the main thread runs deliver only the last
        // one, and getValue may still return the old state right after this call.
        this.state.postValue(state);
    }

    public void updateProgress(DownloadState state, int progress) {
        // The lock keeps the start time, state and progress of concurrent updateProgress calls on
        // one task from interleaving.
        synchronized (this) {
            setStartTime(System.currentTimeMillis());
            this.state.postValue(state);
            this.progress.postValue(progress);
        }
    }

    public void setStartTime(long now) {
        // Only the first call records a time; later calls keep it.
        if (this.startTime == null) {
            this.startTime = now;
        }
    }

    public Long getStartTime() {
        return startTime;
    }

    public LiveData<Integer> getProgress() {
        return progress;
    }

    public Optional<Exception> getError() {
        // Wraps the current LiveData value, giving an empty Optional when that value is null.
        return Optional.ofNullable(error.getValue());
    }
}
