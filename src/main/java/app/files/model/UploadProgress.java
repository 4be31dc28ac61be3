/*
 * Holds an upload progress value as a data-binding observable, so views bound to it redraw when it
 * changes.
 */
package app.files.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.library.baseAdapters.BR;

public class UploadProgress extends BaseObservable {

    private int progress;

    public UploadProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // The notification fires after the assignment, so a bound view reading getProgress sees
        // the new value.
        notifyPropertyChanged(BR.progress);
    }
}
