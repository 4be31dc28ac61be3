/*
 * Job states; BackupJobAdapter shows progress for ACTIVE and a badge for FAIL.
 */
package backup;

public enum JobState {
    IDLE, ACTIVE, FAIL
}
