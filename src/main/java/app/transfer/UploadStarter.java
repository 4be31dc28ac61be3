package app.transfer;

import android.net.Uri;

/**
 * Starts the upload of a local file into a cloud folder.
 */
public interface UploadStarter {

    void upload(String name, long length, long parentId, Uri uri);
}
