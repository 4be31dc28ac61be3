/*
 * Receives a single record, typed as Object, as the result of a lookup.
 */
package app.sync2;

public interface RecordCallback {
    void onResult(Object record);
}
