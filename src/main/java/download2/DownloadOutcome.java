/*
 * Lists three end results of a download: cancelled, interrupted by error, or completed.
 */
package download2;

public enum DownloadOutcome {
    CANCELLED,
    ERROR_INTERRUPTED,
    COMPLETED_OK
}
