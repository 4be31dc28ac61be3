/*
 * Single-method contract for objects that expose their state as LiveData.
 */
package app.files.browser;

import androidx.lifecycle.LiveData;

/**
 * Provides LiveData state.
 */
public interface LiveDataProvider {
    LiveData getLiveData();
}
