/*
 * Synchronous record storage with add, update and id-based delete.
 */
package app.sync2;

import java.util.List;

public interface RecordStore {
    void update(Object record);

    void deleteById(long id);

    List getAll();

    Object getRoot();

    void add(Object record);
}
