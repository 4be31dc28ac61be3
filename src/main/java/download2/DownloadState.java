/*
 * States a DownloadTask posts; new tasks start in CREATED.
 */
package download2;

public enum DownloadState {
    NONE, CREATED, PENDING, FINISHED, CANCELED, ERROR
}
