/*
 * A mutable stored value that DaoTasks reads, sets and upserts by key.
 */
package app.tasks;

public interface ValueHolder {
    Object getValue();

    void setValue(Object value);
}
