/*
 * The callback used by uploadFile. Success goes to the caller's callback, and errors and
 * cancellation go through DelegatingCallback. A 401 leads to a new session and a second upload
 * request.
 */
package app.transfer3;

import app.listeners.TransferCallback;
import app.state.ErrorCodeException;

import com.talronor.v6.ibardcore.IBCApplication;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * On a 401 it reconnects and repeats uploadFile with the same arguments. Other HTTP error codes
 * are passed on to the wrapped callback.
 */
class ReauthUploadCallback extends FileApiClient.DelegatingCallback {
    final FileApiClient client;
    final TransferCallback callback;
    /**
     * Holds the value that uploadFile received as folderId, and passes it back in that position on
     * a repeat.
     */
    final long fileId;
    final String fileName;

    ReauthUploadCallback(FileApiClient fileApiClient, TransferCallback delegate, TransferCallback transferCallback, long fileId, String fileName) {
        super(delegate);
        this.client = fileApiClient;
        this.callback = transferCallback;
        this.fileId = fileId;
        this.fileName = fileName;
    }

    public void onSuccess(List<String> list) {
        TransferCallback transferCallback = this.callback;
        if (transferCallback != null) {
            transferCallback.onSuccess(list);
        }
    }

    public void onHttpError(ErrorCodeException errorCodeException) {
        if (errorCodeException.getCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            // The reconnect finishes before uploadFile runs again, so the new request carries the
            // new session token.
            IBCApplication.getConfig().reconnect(IBCApplication.getInstance());
            this.client.uploadFile(this.fileId, this.fileName, this.callback);
        } else {
            super.onHttpError(errorCodeException);
        }
    }
}
