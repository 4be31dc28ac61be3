package dao;

/**
 * Marker type under which the file database registers its list of required type converters.
 */
public abstract class BackupTasksAdapter {
}
