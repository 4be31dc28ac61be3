/*
 * Two tabs for backup views: details and history.
 */
package app.model4;

public enum  BackupTab {
    DETAILS,
    HISTORY,
}
