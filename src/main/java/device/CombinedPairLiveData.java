/*
 * Merges two LiveData sources into one that emits Pair(first, second), holding the latest value of
 * each, whenever either source emits. Each side is seeded from getValue at construction, so a side
 * that has not emitted yet shows its value from that moment, possibly null.
 */
package device;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.concurrent.atomic.AtomicReference;

public class CombinedPairLiveData extends MediatorLiveData {

    private AtomicReference firstValue = new AtomicReference(null);
    private AtomicReference secondValue = new AtomicReference(null);

    public CombinedPairLiveData (LiveData first, LiveData second) {
        firstValue.set(first.getValue());
        secondValue.set(second.getValue());
        addSource(first, o ->{
            firstValue.set(o);
            setValue(Pair.create(firstValue.get(), secondValue.get()));
        });
        addSource(second, o -> {
            secondValue.set(o);
            setValue(Pair.create(firstValue.get(), secondValue.get()));
        });
    }
}
