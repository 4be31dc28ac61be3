package app.sync2;

/**
 * Receives one record, or null when there is none.
 */
public interface SyncListener {
    void onRecord(Object record);
}
