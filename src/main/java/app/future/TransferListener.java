/*
 * Callbacks a transfer reports through: progress, upload status, byte counts, a cancellable handle
 * for the file, and final error or success.
 */
package app.future;

import app.service.Cancellable;
import app.upload2.FileUploader;

public interface TransferListener {
    void onProgress(int progress);
    void onStatus(FileUploader.UploadStatus status);

    /**
     * @param bytesCount the amount of bytes.
     */
    void onBytes(long bytesCount);
    void onFile(Cancellable cancellable);
    void onError(Throwable error);
    void onSuccess();
}
