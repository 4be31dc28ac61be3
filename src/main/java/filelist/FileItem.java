/*
 * Models one file row: a fixed name, path and date, plus LiveData that views observe for progress
 * (starting at 0), status, and a selected flag (starting false). The constructor writes status
 * with setValue, so it belongs on the main thread. setStatus and setSelected use postValue, which
 * any thread may call and which delivers the value on the main thread later.
 */
package filelist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Date;
import java.util.Locale;

public class FileItem {

    private MutableLiveData<Integer> progress = new MutableLiveData<>(0);
    private MutableLiveData<String> status = new MutableLiveData<>();
    private MutableLiveData<Boolean> selected = new MutableLiveData<>(false);
    private String name, path;
    private Date date;

    public FileItem(String name, String status, String path, Date date) {
        this.name = name;
        this.status.setValue(status);
        this.path = path;
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public MutableLiveData<String> getStatus() {
        return status;
    }

    public String getPath() {
        return path;
    }

    public Date getDate() {
        return date;
    }

    public MutableLiveData<Integer> getProgress() {
        return progress;
    }

    public MutableLiveData<Boolean> getSelected() {
        return selected;
    }

    public void setStatus(String status) {
        this.status.postValue(status);
    }

    public void setSelected(boolean isSelected) {
        this.selected.postValue(isSelected);
    }

    public LiveData<String> getProgressText() {
        // Each call builds a new MediatorLiveData that formats progress as a percent, so 42
        // becomes "42%".
        MediatorLiveData<String> data = new MediatorLiveData<String>();
        data.addSource(progress, integer -> {
            data.setValue(String.format(Locale.getDefault(), "%d%%", integer));
        });
        return data;
    }
}
