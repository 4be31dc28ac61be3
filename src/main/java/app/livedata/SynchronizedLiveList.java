/*
 * Observable list: the LiveData value is a synchronized ArrayList that is changed in place.
 */
package app.livedata;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SynchronizedLiveList<T> extends MutableLiveData {

    public SynchronizedLiveList() {
        super(Collections.synchronizedList(new ArrayList<>()));
    }

    public boolean add(Object item) {
        List internalList = (List) getValue();
        if(internalList != null){
            boolean result = internalList.add(item);
            // The same list is posted again so observers are notified. postValue hands this to the
            // main thread, so several quick changes may reach observers as one update.
            postValue(internalList);
            return result;
        }

        throw new IllegalStateException("Internal liveData object is a null.");
    }

    public boolean remove(Object item){
        List internalList = (List) getValue();
        if(internalList != null){
            boolean result = internalList.remove(item);
            postValue(internalList);
            return result;
        }

        throw new IllegalStateException("Internal liveData object is a null.");
    }
}
