/*
 * Turns a numeric model into a URL through KeyFactory and queues a full download of it into a
 * file. The FileOutputStream is created only when a worker runs the task, not when this method is
 * called, so file-opening errors arrive through the callback's onError.
 */
package download;

import app.service.Cancellable;

import java.io.File;
import java.io.FileOutputStream;

public class FileDownloader {
    private final KeyFactory keyFactory;
    private final DownloadQueue queue;

    public FileDownloader(final DownloadQueue queue, final KeyFactory keyFactory) {
        this.queue = queue;
        this.keyFactory = keyFactory;
    }

    /**
     * The long model is boxed to an Object for createKey.
     */
    public Cancellable downloadToFile(final long model, final File file, final DownloadCallback callback) {
        String url = this.keyFactory.createKey(model);
        return this.queue.download(url, () -> new FileOutputStream(file), callback);
    }
}
