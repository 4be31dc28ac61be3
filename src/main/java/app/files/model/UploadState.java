/*
 * Enumerates the five upload states that the upload code can report.
 */
package app.files.model;

public enum UploadState {
    PAUSED,
    UPLOADING,
    NONE,
    NO_WIFI,
    UPLOADING_MOBILE
}
