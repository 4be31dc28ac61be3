/*
 * Record access whose results come back through RecordCallback or ResultListener instead of return
 * values; loadRecordsSince filters by a long time value.
 */
package app.sync2;

import java.util.List;

public interface RecordSink {
    void fetchRecords(RecordCallback callback);

    void updateRecord(Object record);

    void loadRecordsSince(long lastSyncTime, RecordCallback callback);

    void deleteRecord(Object record);

    void onRecordsLoaded(List records);

    void saveRecord(Object record, ResultListener listener);
}
