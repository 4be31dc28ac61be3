package actions;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.Toast;

import app.api.request.BaseApiRequests;
import app.api.request.NetworkCheck;
import app.api.request.RetryingRequest;
import app.config.Endpoint;
import app.resources.StringRes2;

import com.talronor.v6.IBCApplicationV6;
import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.services.sendservice.SendTask;

import device.FileUtils;
import device.MediaScanClient;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

import logging.Logger;

/**
 * Downloads one file by id into public Downloads or into targetDir, reporting progress through
 * notifications. Result codes: 1 success; 3 access refused or unusable path, shown as download
 * failed; 0 error or interruption; 401 when the refreshed token is rejected too.
 */
public class DownloadFileAction extends SendTask {

    private final Context callerContext;
    private final RetryingRequest session;
    private final boolean silent;
    private final String fileId;
    private final String fileName;
    private final String targetDir;
    private final BiConsumer callback;
    private boolean checkStorage = true;
    private final String customPath = null;
    private String downloadPath;

    private static final String FILE_PATH = BaseApiRequests.getLocalizedString(StringRes2.FILES_FOLDER) + "mobileFile";
    private Exception error;

    public DownloadFileAction(Context context, RetryingRequest session, Boolean silent, String fileId, String fileName, String targetDir, BiConsumer callback) {
        super(context.getApplicationContext());
        callerContext = context;
        this.session = session;
        this.silent = silent;
        this.fileId = fileId;
        this.fileName = fileName;
        this.targetDir = targetDir;
        this.callback = callback;
        error = null;
        // Called from the constructor, so the toasts and the progress listener are set up as soon
        // as the object exists.
        checkAndStart();
    }

    /**
     * Builds "<first server address>files/<id>?token=<token>". For example, id "42" and token "t1"
     * give ".../files/42?token=t1".
     */
    private static String buildUrl(String token, String fileId) {
        StringBuilder sb = new StringBuilder();
        sb.append(Endpoint.toUrl(((IBCApplicationV6) IBCApplication.getInstance()).getConnectivityProvider().getConfiguration().getServer().getAddresses()[0]));
        sb.append("files/");
        sb.append(fileId);
        sb.append("?token=");
        sb.append(token);
        return sb.toString();
    }

    private void checkAndStart() {
        // Offline and not silent: only a warning is shown. Online and not silent: the user is told
        // where files go. Silent downloads show no toast here.
        if (!NetworkCheck.isNetworkAvailable(callerContext) && !silent) {
            runOnUiThread(() -> {
                Context context = callerContext;
                Toast.makeText(context, context.getString(StringRes2.NO_NETWORK), Toast.LENGTH_SHORT).show();
            });
        } else if (!silent) {
            // customPath is never set, so this branch is not reached
            if (customPath != null) {
                throw new NullPointerException();
            }
            runOnUiThread(() -> Toast.makeText(callerContext,
                    callerContext.getString(StringRes2.DOWNLOAD_LOCATION) + Environment.getExternalStorageDirectory().toString() + "/"
                    + Environment.DIRECTORY_DOWNLOADS, Toast.LENGTH_SHORT).show());
        }
        // The downloading notification depends only on network availability, for silent and
        // non-silent downloads alike.
        if (NetworkCheck.isNetworkAvailable(callerContext)) {
            getApp().showNotificationText(callerContext.getString(StringRes2.DOWNLOADING));
        }
        // progress == 1 repeats the start checks and cancels the task when offline and not silent.
        // Any other progress updates the progress notification with progress and total.
        setProgressListener((progress, total) -> {
            if (progress == 1) {
                if (!NetworkCheck.isNetworkAvailable(callerContext) && !silent) {
                    runOnUiThread(() -> {
                        Context context = callerContext;
                        Toast.makeText(context, context.getString(StringRes2.NO_NETWORK), Toast.LENGTH_SHORT).show();
                    });
                    cancelTask();
                } else if (!silent) {
                    if (customPath == null) {
                        runOnUiThread(() -> Toast.makeText(callerContext,
                                callerContext.getString(StringRes2.DOWNLOAD_LOCATION) + Environment.getExternalStorageDirectory().toString() + "/"
                                + Environment.DIRECTORY_DOWNLOADS, Toast.LENGTH_SHORT).show());
                    } else {
                        runOnUiThread(() -> {
                            throw new NullPointerException();
                        });
                    }
                }
                if (NetworkCheck.isNetworkAvailable(callerContext)) {
                    getApp().showNotificationText(callerContext.getString(StringRes2.DOWNLOADING));
                }
                return;
            }
            runOnUiThread(() -> getApp().showProgressNotification(callerContext.getString(StringRes2.DOWNLOADING), progress, total));
        });
    }

    /**
     * True only when file's canonical path lies below base. The separator is appended so that
     * "/a/b" does not accept "/a/bc/x". Canonicalisation resolves "../", so "../x" fails. An
     * IOException counts as outside.
     */
    private static boolean isWithin(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            Logger.logError(e);
            return false;
        }
    }

    /**
     * Reconnects the application's tenant config and returns its new session id. It is used once,
     * after a 401.
     */
    private String refreshToken() {
        IBCApplication app = IBCApplication.getInstance();
        app.getTenantConfig().reconnect(IBCApplication.getInstance());
        return app.getTenantConfig().getSessionId();
    }

    @Override
    protected void runInBackground() {
        reportProgress(0);
        // The whole attempt runs inside executeIntWithRetry with the token it supplies. The
        // lambda's int becomes the result code handled below.
        Integer result = session.executeIntWithRetry(callerContext, token -> {
            String file_id = fileId;
            int suffix = 1;
            int contentLength = 0;
            File file = null;
            long downloaded = 0L;
            HttpURLConnection urlConnection = null;
            InputStream input = null;
            OutputStream output = null;
            try {
                String buildUrl = buildUrl(token, file_id);
                urlConnection = (HttpURLConnection) new URL(buildUrl).openConnection();
                urlConnection.connect();
                // A 401 triggers one reconnect and one retry with the fresh token. A second 401
                // ends the attempt with 401.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    urlConnection = (HttpURLConnection) new URL(buildUrl(refreshToken(), file_id)).openConnection();
                    urlConnection.connect();
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        return 401;
                    }
                }
                // A 403 is mapped to code 3 before anything touches the filesystem.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_FORBIDDEN) {
                    return 3;
                }
                contentLength = urlConnection.getContentLength();
                // When Content-Length is missing (-1), the Content-Size header is used instead. If
                // that is absent too, the value is 0, which turns off percentage progress.
                if (contentLength <= 0) {
                    contentLength = urlConnection.getHeaderFieldInt("Content-Size", 0);
                }
                if (IBCApplication.isDebugBuild()) {
                    // The token is cut from the logged URL, which then ends in "?token=***".
                    Logger.forTag("DownloadFileAction").debug(" URL uri = %s",
                            new Object[] { buildUrl.substring(0, buildUrl.lastIndexOf("?token=")) + "?token=***" });
                    Logger.forTag("DownloadFileAction").debug(" (File) ContentLength = %s", new Object[] { contentLength });
                    Map headerFields = urlConnection.getHeaderFields();
                    for (String headerName : (Set<String>) headerFields.keySet()) {
                        Logger.forTag("DownloadFileAction").debug(" Header: " + headerName + "  Value: " + headerFields.get(headerName), new Object[0]);
                    }
                }
                // Without targetDir, the file goes into public Downloads, which is created if
                // missing. A failed creation gives code 3.
                if (targetDir == null) {
                    File downloadsFolder = new File(Environment.getExternalStorageDirectory().toString() + "/" + Environment.DIRECTORY_DOWNLOADS);
                    if (!downloadsFolder.exists() && !downloadsFolder.mkdirs()) {
                        return 3;
                    }
                    String str6 = customPath;
                    if (str6 != null && !str6.isEmpty()) {
                        downloadPath = customPath;
                    } else {
                        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                        String candidatePath = downloadsDir.toString() + "/" + fileName;
                        // A fileName such as "../x" would leave the directory, so the download is
                        // refused with code 3.
                        if (!isWithin(downloadsDir, new File(candidatePath))) {
                            return 3;
                        }
                        downloadPath = candidatePath;
                    }
                    Logger.forTag("DownloadFileAction").debug("download path = %s", new Object[] { downloadPath });
                } else {
                    File targetFolder = new File(targetDir);
                    // An existing targetDir must be writable; a missing one must be creatable.
                    if ((!targetFolder.exists() ? !targetFolder.mkdirs() : !targetFolder.canWrite())) {
                        return 3;
                    }
                    String candidatePath = targetDir + "/" + fileName;
                    // Same containment check as for Downloads, made against targetDir.
                    if (!isWithin(targetFolder, new File(candidatePath))) {
                        return 3;
                    }
                    downloadPath = candidatePath;
                }
                file = new File(downloadPath);
                // With customPath null, an existing file is kept and a free name is chosen;
                // otherwise the old file is deleted first.
                if (file.exists()) {
                    if (customPath == null) {
                        // find a free name by appending "(n)" to the file name
                        while (file.exists()) {
                            // The suffix goes before the last extension: "report.pdf" becomes
                            // "report(1).pdf", then "report(2).pdf". A name with no dot, or with
                            // an empty base or extension such as ".env" or "a.", gets it at the
                            // end: "README(1)", ".env(1)".
                            int dotIndex = fileName.lastIndexOf(".");
                            if (dotIndex != -1) {
                                String baseName = fileName.substring(0, dotIndex);
                                String extension = fileName.substring(dotIndex + 1);
                                if (!baseName.isEmpty() && !extension.isEmpty()) {
                                    downloadPath = file.getParent() + "/" + baseName + "(" + suffix + ")." + extension;
                                } else {
                                    downloadPath = file.getParent() + "/" + fileName + "(" + suffix + ")";
                                }
                            } else {
                                downloadPath = file.getParent() + "/" + fileName + "(" + suffix + ")";
                            }
                            file = new File(downloadPath);
                            suffix++;
                        }
                    } else if (!file.delete()) {
                        return 3;
                    }
                }
                input = new BufferedInputStream(urlConnection.getInputStream());
                output = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                downloaded = 0L;
                while (true) {
                    int read = input.read(buffer);
                    // Reading stops at end of stream or as soon as the thread is interrupted.
                    if (read == -1 || Thread.currentThread().isInterrupted()) {
                        break;
                    }
                    downloaded += read;
                    if (contentLength > 0) {
                        // Long arithmetic keeps 100 * downloaded from overflowing int. For
                        // example, 2,500,000 of 10,000,000 bytes gives 25.
                        int percent = (int) (100L * downloaded / contentLength);
                        // Only multiples of 5 are reported. A large chunk can jump past a
                        // multiple, so not every step is shown.
                        if (percent % 5 == 0) {
                            publishProgress(100, percent);
                        }
                    }
                    output.write(buffer, 0, read);
                }
                // When interrupted, the partial file is deleted and the result is 0.
                if (Thread.currentThread().isInterrupted()) {
                    if (file.exists()) {
                        file.delete();
                    }
                    return 0;
                }
                output.flush();
                output.close();
                input.close();
                // The finished file is handed to the media scanner so other apps can see it.
                MediaScanClient scanClient = new MediaScanClient(downloadPath, callerContext);
                MediaScannerConnection scannerConnection = new MediaScannerConnection(callerContext, scanClient);
                scanClient.setConnection(scannerConnection);
                scannerConnection.connect();
                return 1;
            } catch (IOException e) {
                // The file is deleted when fewer bytes arrived than contentLength announced, or
                // when no length was announced.
                if ((contentLength <= 0 || downloaded < contentLength) && file != null && file.exists()) {
                    file.delete();
                }
                Logger.logError(e);
                return 0;
            } catch (Exception e) {
                Logger.logError(e);
                return 0;
            } finally {
                try {
                    if (output != null) {
                        output.close();
                    }
                } catch (IOException closeError) {
                    Logger.logError(closeError);
                }
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException closeError) {
                    Logger.logError(closeError);
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        });
        // Unboxes the result; a null here would throw NullPointerException.
        int resultCode = result;
        // Code 3 shows the download-failed toast and notification. Any other code except 1,
        // including 0 and 401, shows the generic error toast.
        if (resultCode != 1) {
            if (resultCode != 3) {
                runOnUiThread(() -> {
                    Context context = callerContext;
                    Toast.makeText(context, context.getString(StringRes2.GENERIC_ERROR), Toast.LENGTH_SHORT).show();
                });
            } else {
                runOnUiThread(() -> {
                    Context context = callerContext;
                    Toast.makeText(context, context.getString(StringRes2.DOWNLOAD_FAILED), Toast.LENGTH_SHORT).show();
                });
                runOnUiThread(() -> getApp().showNotificationText(callerContext.getString(StringRes2.DOWNLOAD_FAILED)));
            }
        } else if (!silent) {
            // A successful non-silent download is opened. CANNOT_OPEN_FILE is shown when
            // FileUtils.openFile returns false.
            if (customPath == null && checkStorage && !FileUtils.openFile(callerContext, downloadPath)) {
                runOnUiThread(() -> {
                    Context context = callerContext;
                    Toast.makeText(context, context.getString(StringRes2.CANNOT_OPEN_FILE), Toast.LENGTH_SHORT).show();
                });
            }
            runOnUiThread(() -> getApp().showNotification(callerContext.getString(StringRes2.DOWNLOAD_FINISHED), false));
        }
        // Silent downloads never call callback directly. The group is refreshed and callback is
        // passed to startPendingDownload, whether or not the download succeeded.
        if (silent) {
            if (resultCode != 1) {
                error = new Exception("Downloading error");
                Logger.logError(error);
                getApp().showNotificationText(callerContext.getString(StringRes2.DOWNLOAD_ERROR));
            }
            getApp().obtainController().deleteDownloadTasks(getApp().getGroupIdValue());
            getApp().startPendingDownload(callerContext, callback);
            return;
        }
        BiConsumer biConsumer = callback;
        // In non-silent mode error is still null here, so the callback receives (result, null).
        if (biConsumer != null) {
            biConsumer.accept(result, error);
        }
    }

    @Override
    protected void onError() {
        // Reports (0, "Task Cancelled") and deletes whatever exists at downloadPath, if a path was
        // chosen.
        BiConsumer biConsumer = callback;
        if (biConsumer != null) {
            biConsumer.accept(0, new Exception("Task Cancelled"));
        }
        String str = downloadPath;
        if (str != null) {
            File file = new File(str);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    protected void onComplete() {
    }
}
