/*
 * Sends upload, fetch and download requests to the file server through HttpRequester, with the
 * current session token built into each URL. Upload and fetch wait for a session through
 * awaitSessionId. They wrap the caller's callback in a Reauth callback, which reconnects and
 * repeats the call after a 401. downloadFile instead spins until a token exists. Resuming
 * persisted work is handed to FileDownloader for downloads and to UploadManager for uploads.
 */
package app.transfer3;

import android.os.Build;
import android.provider.Settings;
import android.util.Pair;

import app.api.request.BaseApiRequests;
import app.files.model2.FileEntry;
import app.listeners.TransferCallback;
import app.listeners.TransferHandle;
import app.listeners.TransferListener;
import app.callbacks.UploadCallback;
import app.resources.StringRes2;
import app.state.ErrorCodeException;
import app.state.OneShotFlag;

import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.db.models.FileUpTaskEntity;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public class FileApiClient {
    private FileDownloader downloader;
    private HttpRequester httpClient = new HttpRequester();
    private UploadManager uploader;

    /**
     * Base for the request callbacks: errors and cancellation go to the wrapped callback when it
     * is non-null, and each subclass supplies its own onSuccess.
     */
    static abstract class DelegatingCallback implements TransferCallback {
        private final TransferCallback delegate;

        DelegatingCallback(TransferCallback transferCallback) {
            this.delegate = transferCallback;
        }

        public void onError(Exception e) {
            TransferCallback transferCallback = this.delegate;
            if (transferCallback != null) {
                transferCallback.onError(e);
            }
        }

        public void onHttpError(ErrorCodeException errorCodeException) {
            TransferCallback transferCallback = this.delegate;
            if (transferCallback != null) {
                transferCallback.onHttpError(errorCodeException);
            }
        }

        public void onCancel() {
            TransferCallback transferCallback = this.delegate;
            if (transferCallback != null) {
                transferCallback.onCancel();
            }
        }
    }

    public FileApiClient() {
        this.downloader = new FileDownloader();
        this.uploader = new UploadManager();
    }

    public TransferHandle uploadFile(long folderId, String fileName, TransferCallback callback) {
        // Returned as the TransferHandle and passed into postWithCancel, so the caller can cancel
        // the request through it.
        OneShotFlag cancelFlag = new OneShotFlag();
        try {
            JSONObject jsonBody = new JSONObject();
            // The body identifies the device by its Android ID and model, and carries the file
            // name and the target folder id.
            jsonBody.put("UID", Settings.Secure.getString(IBCApplication.getInstance().getContentResolver(), "android_id"));
            jsonBody.put("DeviceName", Build.MODEL);
            jsonBody.put("FileName", fileName);
            jsonBody.put("ParentId", folderId);
            List<Pair<String, String>> formParams = new ArrayList<>(1);
            // The JSON is URL-encoded as UTF-8 and sent as the single form field named json.
            formParams.add(new Pair<>("json", URLEncoder.encode(jsonBody.toString(), "UTF-8")));
            if (cancelFlag.isDone()) {
                throw new CancelledException();
            }
            // The post happens inside the session callback, which may run after this method
            // returns. The caller's callback serves both as the delegate for errors and as the
            // target of the repeat after a 401.
            IBCApplication.getConfig().awaitSessionId(sessionToken -> this.httpClient.postWithCancel(resolveUrl(StringRes2.UPLOAD_URL) + sessionToken, formParams, cancelFlag, new ReauthUploadCallback(this, callback, callback, folderId, fileName)));
        }
        catch (JSONException e){
            if(callback != null) callback.onError(e);
        }
        catch (UnsupportedEncodingException e){
            if(callback != null) callback.onError(e);
        }
        catch (CancelledException e){
            if(callback != null) callback.onCancel();
        }

        return cancelFlag;
    }

    public URI getFileUri(long entryUid) throws URISyntaxException {
        // Uses the session id as it stands at this moment. The URI constructor throws
        // URISyntaxException if the built string is not a valid URI.
        return new URI(buildFileUrl(entryUid, IBCApplication.getConfig().getSessionId()));
    }

    public Future downloadFile(long folderId, long entryUid, TransferCallback transferCallback) {
        String sessionToken = IBCApplication.getConfig().getSessionId();
        // Blocks the calling thread, yielding each time, until the config reports a non-empty
        // session id.
        while (sessionToken.equals("")) {
            Thread.yield();
            sessionToken = IBCApplication.getConfig().getSessionId();
        }
        String serverUrl = resolveUrl(StringRes2.FILE_URL);
        // The URL joins FILE_URL, the token, the folder id and the entry uid with slashes. For
        // example, token abc, folder 7 and entry 42 give FILE_URL + abc/7/42. This path has no 401
        // repeat.
        return this.httpClient.postAsync(serverUrl + sessionToken + "/" + folderId + "/" + entryUid, null, new DelegatingCallback(transferCallback) {
            @Override
            public void onSuccess(List<String> urls) {
                TransferCallback target = transferCallback;
                if (target != null) {
                    target.onSuccess(urls);
                }
            }
        });
    }

    public TransferHandle fetchFile(long fileId, TransferCallback callback) {
        OneShotFlag cancelFlag = new OneShotFlag();
        IBCApplication.getConfig().awaitSessionId( (String txSessionToken) -> {
            // Same URL shape as downloadFile but without the folder: FILE_URL + token + "/" +
            // fileId, built once a session is ready.
            String rqUrl = resolveUrl(StringRes2.FILE_URL);
            String reqUrl = rqUrl + txSessionToken + "/" + fileId;
            this.httpClient.postWithCancel(reqUrl, null, cancelFlag, new ReauthFetchCallback(this, callback, callback, fileId));
        });
        return cancelFlag;
    }

    public void resumePendingDownloads() {
        FileDownloader.resumePendingDownloads();
    }

    public void resumeDownload(Integer sessionToken, String serverUrl, FileEntry rqUrl, TransferListener target) {
        // The arguments reach startDownload as task id, destination path, entry and listener, in
        // that order.
        this.downloader.startDownload(sessionToken, serverUrl,  rqUrl, target);
    }

    public void resumeUpload(FileUpTaskEntity anchor, UploadCallback callback) {
        this.uploader.enqueue(anchor, callback);
    }

    private static String buildFileUrl(long fileId, String sessionToken) {
        // Produces the legacy server URL of BASE_URL + "mobileFile?token=<token>&fileId=<id>".
        String reqUrl = BaseApiRequests.getServerUrl(StringRes2.BASE_URL) + "mobileFile";
        return reqUrl + "?token=" + sessionToken + "&fileId=" + fileId;
    }

    private static String resolveUrl(int resId) {
        return BaseApiRequests.getServerUrl(resId);
    }
}
