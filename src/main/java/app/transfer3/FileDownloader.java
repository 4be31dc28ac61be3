/*
 * Downloads server files to local paths and tracks their progress as one batch. startDownload
 * records a task in the shared store and queues a DownloadTask on a single-thread executor. Once a
 * session is ready, createDownloadRunnable opens the connection, tries once more with a fresh
 * token after a 401, and hands the body to copyStream, which reports fractional progress. Each
 * task's fraction sits in progress until moveToCompleted moves it to completedProgress, and
 * totalProgress averages both maps. The shared store, pending futures and resume flag are static,
 * so every instance shares them.
 */
package app.transfer3;

import android.media.MediaScannerConnection;

import app.api.request.BaseApiRequests;
import app.api.request.NetworkCheck;
import app.files.model2.FileEntry;
import app.listeners.TaskProgressListener;
import app.listeners.TransferListener;
import app.model.ShareLinkInfo;
import app.resources.StringRes2;
import app.storage.tasks.FileDownloadQueue;

import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.db.models.FileDownTaskEntity;

import device.MediaScanClient;
import device.ObservableHashMap;

import java.util.concurrent.ConcurrentHashMap;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class FileDownloader {
    /**
     * Static, so every FileDownloader and DownloadListener reads and writes the same task info,
     * keyed by task id.
     */
    static final TaskListObservable sharedStore = new TaskListObservable();
    /**
     * Has one thread, so queued DownloadTasks start one after another in the order they were
     * submitted.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * Holds the Future of each queued task by id; the entry is removed when that download
     * completes.
     */
    static final ConcurrentHashMap<Integer, Future<?>> pendingTasks = new ConcurrentHashMap<>();
    private static boolean resumed = false;
    /**
     * The fraction done, from 0 to 1, of each download still running in the current batch.
     */
    final ObservableHashMap<Integer, Double> progress = new ObservableHashMap<>();
    /**
     * The last fraction of each download finished in this batch, kept so that the overall figure
     * still counts it.
     */
    private final ObservableHashMap<Integer, Double> completedProgress = new ObservableHashMap<>();
    final Lock lock = new ReentrantLock();
    final FileDownloadQueue taskStore = new FileDownloadQueue(IBCApplication.getInstance());

    /**
     * Moves the task under the lock, so totalProgress, when called under the same lock, never sees
     * the task in both maps or in neither.
     */
    final void moveToCompleted(int i) {
        this.lock.lock();
        try {
            this.completedProgress.put(Integer.valueOf(i), this.progress.get(Integer.valueOf(i)));
            this.progress.remove(Integer.valueOf(i));
        } finally {
            this.lock.unlock();
        }
    }

    final ShareLinkInfo createTaskInfo(FileEntry fileEntry, String path, double progress, boolean allowDownload, boolean readOnly) {
        return new ShareLinkInfo.ShareLinkInfoBuilder(fileEntry).setProgress(progress).setLinkUrl(path).setAllowDownload(allowDownload).setReadOnly(readOnly).build();
    }

    public static void resumePendingDownloads() {
        synchronized (FileDownloader.class) {
            // The flag is checked and set under the class lock, so only the first call in a
            // process starts the resume thread and later calls do nothing.
            if (!resumed) {
                resumed = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FileDownloadQueue taskStore = new FileDownloadQueue(IBCApplication.getInstance());
                        List<FileDownTaskEntity> tasks = taskStore.getAllTasks();
                        tasks.size();
                        for (FileDownTaskEntity task : tasks) {
                            String anchor = task.getDestination();
                            FileEntry resource = task.getRequest();
                            Integer zIndex = task.getId();
                            // Each persisted task restarts under its stored id, with a listener
                            // that ignores every event.
                            IBCApplication.getFileApiClient().resumeDownload(zIndex, anchor, resource, new TransferListener() {
                                public void onStart(Integer taskId) {
                                }

                                public void onProgress(Integer taskId, double progress) {
                                }

                                public void onComplete(FileEntry result) {
                                }

                                public void onCancel() {
                                }
                            });
                        }
                    }
                }).start();
            }
        }
    }

    private static void scanMediaFile(String path) {
        MediaScanClient mediaScanClient = new MediaScanClient(path, IBCApplication.getInstance());
        MediaScannerConnection scanner = new MediaScannerConnection(IBCApplication.getInstance(), mediaScanClient);
        mediaScanClient.setConnection(scanner);
        scanner.connect();
    }

    private static boolean shouldReportProgress(long totalBytesRead, long lastBytesRead, long progressInterval, long lastProgressTime, long progressRefreshInterval) {
        // lastBytesRead and lastProgressTime start at -1, so the first chunk always passes the
        // time test and reports at once.
        return totalBytesRead - lastBytesRead > progressInterval || System.currentTimeMillis() - lastProgressTime > progressRefreshInterval;
    }

    private static void checkNetwork() throws Exception {
        if (!NetworkCheck.isOnline(IBCApplication.getInstance())) {
            // Thrown as a plain Exception so that the download runnable's catch passes it on
            // through onError.
            throw new Exception("No internet access");
        }
    }

    static void ensureNetwork() throws Exception {
        FileDownloader.checkNetwork();
    }

    public static String insertSuffix(String name, String suffix) {
        // Puts the suffix before the last dot. With _1, photo.jpg gives photo_1.jpg,
        // archive.tar.gz gives archive.tar_1.gz, and README gives README_1.
        int dotIndex = name.lastIndexOf(".");
        if (dotIndex != -1) {
            return (name.substring(0, dotIndex) + suffix + "." + name.substring(dotIndex + 1, name.length()));
        }
        return name + suffix;
    }

    /**
     * Registers the task without any check. updateProgress only changes ids that are already
     * present, so this must run first.
     */
    final void setProgress(int id, double percent) {
        lock.lock();
        try {
            this.progress.put(id, percent);
        } finally {
            lock.unlock();
        }
    }

    final void updateProgress(int taskId, double progressSnapshot) {
        lock.lock();
        try {
            // Ignores ids that are not yet registered or have already moved to completed, so a
            // late progress event cannot bring a finished task back.
            if (this.progress.containsKey(taskId)) {
                this.progress.put(taskId, Double.valueOf(progressSnapshot));
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Called when the batch ends, so the next batch's average starts from no tasks.
     */
    final void clearProgress() {
        lock.lock();
        try {
            this.completedProgress.clear();
            this.progress.clear();
        } finally {
            lock.unlock();
        }
    }

    final double totalProgress() {
        final Map<Integer, Double> activeTasks = new HashMap<>(progress);
        final Map<Integer, Double> finishedTasks = new HashMap<>(completedProgress);
        final int tasksCount = activeTasks.size() + finishedTasks.size();

        double resultSum = 0;

        for (final double value : activeTasks.values()) {
            resultSum += value * 100;
        }

        for (final double value : finishedTasks.values()) {
            resultSum += value * 100;
        }

        // Averages the fractions as percentages over every task in the batch. For example, active
        // 0.5 and finished 0.8 give (50 + 80) / 2 = 65. With both maps empty this is 0.0 / 0,
        // which is NaN.
        return resultSum / tasksCount;
    }

    static Runnable createDownloadRunnable(ShareLinkInfo shareLinkInfo, String serverUrl, String rqUrl, int taskId, Map<ShareLinkInfo, Double> map, TaskProgressListener listener){
        Map<ShareLinkInfo, Double> map2 = map;
        return new Runnable() {
            @Override
            public void run() {
                try {
                    FileDownloader.ensureNetwork();
                    // An optional record of started tasks; TokenRefreshCallback passes null.
                    if (map2 != null) {
                        map2.put(shareLinkInfo, Double.valueOf(0.0d));
                    }
                    URL url = new URL(rqUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.connect();
                    // Only one retry. The new token replaces the old one wherever it appears in
                    // the URL, and the second response is used whatever its code.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        // Session expired: reconnect and retry with the new token in the URL
                        String sessionToken = IBCApplication.getInstance().getTenantConfig().getSessionId();
                        IBCApplication.getInstance().getTenantConfig().reconnect(IBCApplication.getInstance());
                        String newSessionToken = IBCApplication.getInstance().getTenantConfig().getSessionId();
                        String newUrl = rqUrl.replace(sessionToken, newSessionToken);
                        url = new URL(newUrl);
                        conn = (HttpURLConnection) url.openConnection();
                        conn.setConnectTimeout(10000);
                        conn.setReadTimeout(10000);
                        conn.connect();
                    }
                    conn.getResponseCode();
                    int fileSize = conn.getContentLength();
                    // getContentLength returns -1 when the length is unknown, so the Content-Size
                    // header is tried next, with 0 if that header is absent too.
                    if (fileSize <= 0) {
                        long fileSizeL = conn.getHeaderFieldInt("Content-Size", 0);
                        fileSize = (int) fileSizeL;
                    }
                    // serverUrl is used as the local destination path, and its file name without
                    // the extension becomes the entry name.
                    File file = new File(serverUrl);
                    String fname = fileBaseName(file);
                    ShareLinkInfo taskInfo = new ShareLinkInfo.ShareLinkInfoBuilder(new FileEntry.Builder(shareLinkInfo).setSize(fileSize).setName(fname).build()).setLinkUrl(file.getPath()).setReadOnly(true).build();
                    InputStream in = new BufferedInputStream(conn.getInputStream());
                    OutputStream out = new FileOutputStream(file);
                    try {
                        long read = FileDownloader.copyStream(in, out, taskId, taskInfo, listener);
                        FileDownloader.scanMediaFile(serverUrl);
                    } catch (OperationType e) {
                        file.delete();
                        IBCApplication.getInstance().cancelNotifications();
                    } finally {
                        in.close();
                        out.close();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    listener.onError(taskId, e2);
                }
            }
        };
    }

    static String buildDownloadUrl(long fileId, String sessionToken) {
        String reqUrl = BaseApiRequests.getServerUrl(StringRes2.BASE_URL) + "mobileFile";
        return reqUrl + "?token=" + sessionToken + "&fileId=" + fileId;
    }

    private static String fileBaseName(File file) {
        if (file.getName().contains(".")) {
            // Cuts the name at its last dot: song.mp3 gives song, and a.b.c gives a.b.
            return file.getName().substring(0, file.getName().lastIndexOf("."));
        }
        return file.getName();
    }

    private static long copyStream(InputStream in, OutputStream out, int taskId, ShareLinkInfo shareLinkInfo, TaskProgressListener listener) throws Exception {
        byte[] buffer = new byte[8192];
        // A report is due after more than a quarter of the size has been read since the last one,
        // or after 3000 ms. For a 1000000-byte file that is every 250000 bytes. The floor of 1
        // keeps small or unknown sizes from giving 0.
        long progressInterval = Math.max(shareLinkInfo.getSize() / 4, 1);
        long lastBytesRead = -1;
        long lastProgressTime = -1;
        long totalBytesRead = 0;

        while (true) {
            int read = in.read(buffer);
            if (read == -1) break;
            // An interrupt (the task's Future cancelled) fails the copy, so onComplete is not called.
            if (Thread.interrupted()) throw new InterruptedException();
            // Checked on each chunk after it is read, so the chunk just read is not written if the
            // user has logged out.
            if (!IBCApplication.getInstance().isLoggedIn()) throw new OperationType();
            totalBytesRead += read;
            if (shouldReportProgress(totalBytesRead, lastBytesRead, progressInterval, lastProgressTime, 3000)) {
                // With a size of 0 or less no fraction can be computed, so no progress is ever
                // reported.
                if (shareLinkInfo.getSize() > 0 && listener != null) {
                    double progress = (double)totalBytesRead / shareLinkInfo.getSize();
                    listener.onProgress(taskId, new ShareLinkInfo.ShareLinkInfoBuilder(shareLinkInfo).setProgress(progress).setAllowDownload(true).build());
                    lastProgressTime = System.currentTimeMillis();
                    lastBytesRead = totalBytesRead;
                }
            }
            // The chunk is written after the progress call, so a reported fraction can run one
            // chunk ahead of the bytes on disk.
            out.write(buffer, 0, read);
        }

        out.flush();
        if (listener != null) {
            // Reached only at the end of the stream, after the flush.
            listener.onComplete(taskId, shareLinkInfo);
        }
        return totalBytesRead;
    }

    public void startDownload(Integer id, String destination, final FileEntry entry, final TransferListener target) {
        // The task appears in the shared store at progress 0 before it is queued. The Future is
        // kept so that DownloadListener can remove it when the download completes.
        this.sharedStore.putTask(id, createTaskInfo(entry, destination, 0.0d, true, false));
        Future task = executor.submit(new DownloadTask(this, target, id, entry, destination));
        pendingTasks.put(id, task);
    }
}
