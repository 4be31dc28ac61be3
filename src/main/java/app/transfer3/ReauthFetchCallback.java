/*
 * The callback used by fetchFile. Success goes to the caller's callback, and errors and
 * cancellation go through DelegatingCallback. A 401 brings a fresh session and then the same fetch
 * again.
 */
package app.transfer3;

import app.listeners.TransferCallback;
import app.state.ErrorCodeException;

import com.talronor.v6.ibardcore.IBCApplication;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * On a 401 it reconnects and starts fetchFile again with the same file and callback. Other HTTP
 * error codes are passed on to the delegate.
 */
class ReauthFetchCallback extends FileApiClient.DelegatingCallback {
    final FileApiClient client;
    final TransferCallback callback;
    final long fileId;

    ReauthFetchCallback(FileApiClient fileApiClient, TransferCallback delegate, TransferCallback transferCallback, long fileId) {
        super(delegate);
        this.client = fileApiClient;
        this.callback = transferCallback;
        this.fileId = fileId;
    }

    public void onSuccess(List<String> list) {
        TransferCallback transferCallback = this.callback;
        if (transferCallback != null) {
            transferCallback.onSuccess(list);
        }
    }

    public void onHttpError(ErrorCodeException errorCodeException) {
        if (errorCodeException.getCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            // Reconnects on the callback's thread before the retry, so the repeated fetchFile
            // builds its URL from the new session. Each further 401 repeats the cycle.
            IBCApplication.getConfig().reconnect(IBCApplication.getInstance());
            this.client.fetchFile(this.fileId, this.callback);
        } else {
            super.onHttpError(errorCodeException);
        }
    }
}
