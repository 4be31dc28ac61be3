/*
 * Actions that can be taken on a backup task.
 */
package app.model4;

public enum BackupAction {
    BACKUP_NOW,
    DETAILS,
    SHOW_RESTORE_POINTS,
    DEACTIVATE_BACKUP_TASK,
    DELETE_BACKUP_TASK,
}
