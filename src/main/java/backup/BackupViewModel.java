/*
 * Holds observable state: four text values that start as empty strings and a job list that starts
 * empty. The getters hand out the mutable holders themselves, so callers can both observe and set
 * values.
 */
package backup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public class BackupViewModel extends ViewModel {

    private MutableLiveData titleData = new MutableLiveData<>("");
    private MutableLiveData subtitleData = new MutableLiveData<>("");
    private MutableLiveData statusData = new MutableLiveData<>("");
    private MutableLiveData errorData = new MutableLiveData<>("");
    private MutableLiveData jobsData = new MutableLiveData<>(new ArrayList<>());

    public BackupViewModel() {}

    public MutableLiveData getJobs() {
        return jobsData;
    }
    public MutableLiveData getTitle() {
        return titleData;
    }

    public MutableLiveData getSubtitle() {
        return subtitleData;
    }

    public MutableLiveData getError() {
        return errorData;
    }

    public MutableLiveData getStatus() {
        return statusData;
    }

}
