/*
 * Six kinds of backed-up device; BackupJobAdapter picks each row's icon from these.
 */
package backup;

public enum BackupDeviceType {
    MOBILE, NETWORK, DB, VIRTUAL_MACHINE, WORKING_STATION, FILE_AND_FOLDERS
}
