/*
 * Static helpers for offline file sync: where the offline and temp directories live, how download
 * file names are chosen, how the downloader builds file URLs and how sync state is written back.
 * The save helpers set fields on the given OfflineFile objects themselves, then pass them to the
 * repository's updateAll, so callers holding those objects see the change. mapRevisionsToFiles
 * joins the server's revision list to the local rows by file id.
 */
package com.talronor.v6.service.offlinefile;

import android.content.Context;

import com.talronor.apiclient2.models.body.RevisionDifferencesBody;
import com.talronor.v6.repo.db.enitities.OfflineFile;

import device.FileUtils;

import download.DownloadQueue;
import download.FileDownloader;

import okhttp3.OkHttpClient;


import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import app.garmetra.OfflineFileRepository;

import download2.DownloadManager;

import worker.Operation;

public abstract class OfflineFileUtils {
    /**
     * A later file with the same fileID replaces the earlier one in the map.
     */
    public static void indexByFileId(HashMap<Long, OfflineFile> map, OfflineFile file) {
        map.put(file.getFileID(), file);
    }

    /**
     * Returns true if at least one entry was deleted, and false when the directory is missing or
     * nothing was deleted. File.delete does not remove non-empty subdirectories.
     */
    protected static boolean clearTmpDir(Context context) {
        File tmpDir = getTmpDir(context);
        if (tmpDir.exists()) {
            boolean success = false;
            for (File file : tmpDir.listFiles()) {
                success |= file.delete();
            }
            return success;
        }
        return false;
    }

    protected static DownloadManager createDownloader(String apiEndpoint, Operation operation) {
        // The URL is built for each file with the token current at that moment. For endpoint E, id
        // 42 and token T it reads E + files/42?token=T, so E must end with a slash.
        return new DownloadManager(new FileDownloader(
                new DownloadQueue(1, new OkHttpClient.Builder().build()),
                (fileId) -> apiEndpoint + "files/" + fileId + "?token=" + operation.getToken()
        ));
    }

    /**
     * Returns a unique file in the temporary directory to download into.
     */
    protected static File getTmpFile(String fileName, Context context) {
        String ext = FileUtils.getExtension(fileName);
        // Strips the extension and its dot. For report.pdf the extension is pdf and the name is
        // the first 10 - 3 - 1 = 6 characters, report; with no extension the whole name is kept.
        String name = ext.length() > 0 ? fileName.substring(0, fileName.length() - ext.length() - 1) : fileName;
        return FileUtils.getUniqueFile(getTmpDir(context), name, ext);
    }

    /**
     * Uses the same name split as getTmpFile, but in the offline directory, where the finished
     * copy lives.
     */
    protected static File getCachedFile(String fileName, Context context) {
        String ext = FileUtils.getExtension(fileName);
        String name = ext.length() > 0 ? fileName.substring(0, fileName.length() - ext.length() - 1) : fileName;
        return FileUtils.getUniqueFile(getOfflineDir(context), name, ext);
    }

    /**
     * Returns false for a null path, a missing file or a failed delete.
     */
    protected static boolean deleteFile(String filePath) {
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists()) {
                return file.delete();
            }
        }
        return false;
    }

    // Directories definitions
    /**
     * Returns directory that is used as cache for files.
     */
    protected static File getOfflineDir(Context context) {
        // Lives inside the app's own files directory.
        return new File(context.getFilesDir(), "offline_files");
    }

    /**
     * Returns directory that is used as temporary location for downloads.
     */
    protected static File getTmpDir(Context context) {
        return new File(getOfflineDir(context), "tmp");
    }

    /**
     * Holds one entry per revision info, keyed by the local OfflineFile object itself. Files the
     * server did not list are left out, and later setter calls on those objects change the keys'
     * hashes.
     */
    protected static HashMap<OfflineFile, RevisionDifferencesBody.FileRevisionInfo> mapRevisionsToFiles(List<OfflineFile> files, List<RevisionDifferencesBody.FileRevisionInfo> revisionInfoList) {
        HashMap<Long, OfflineFile> missingMap = new HashMap<>();
        files.stream().forEach(file -> indexByFileId(missingMap, file));
        HashMap<OfflineFile, RevisionDifferencesBody.FileRevisionInfo> result = new HashMap<>();
        for (RevisionDifferencesBody.FileRevisionInfo info : revisionInfoList) {
            result.put(missingMap.get(info.getFileId()), info);
        }
        return result;
    }

    /**
     * Every file gets the same timestamp, and all are written in a single updateAll.
     */
    protected static void saveLastSyncTime(List<OfflineFile> fileList, long timestamp, OfflineFileRepository offlineFileDao) {
        OfflineFile[] newFiles = new OfflineFile[fileList.size()];
        for (int i = 0; i < fileList.size(); i++) {
            OfflineFile file = fileList.get(i);
            file.setLastSyncTime(timestamp);
            newFiles[i] = file;
        }
        offlineFileDao.updateAll(newFiles);
    }

    /**
     * Synchronized on the class, so progress writes from different callbacks run one at a time.
     */
    protected static synchronized void saveProgress(OfflineFile fileToSync, int progress, OfflineFileRepository offlineFileDao) {
        OfflineFile file = fileToSync;
        file.setProgress(progress);
        offlineFileDao.updateAll(file);
    }

    protected static void savePendingFlag(OfflineFile file, boolean pending, OfflineFileRepository offlineFileDao) {
        List<OfflineFile> list = new ArrayList<>();
        list.add(file);
        savePendingFlagList(list, pending, offlineFileDao);
    }

    /**
     * Copies the collection into a list so that a HashMap key set can be passed in.
     */
    protected static void savePendingFlags(Collection<OfflineFile> newFiles, boolean pending, OfflineFileRepository offlineFileDao) {
        savePendingFlagList(new ArrayList<>(newFiles), pending, offlineFileDao);
    }

    /**
     * Sets the flag on each given object before the single updateAll, which also changes each
     * object's hashCode.
     */
    protected static void savePendingFlagList(List<OfflineFile> newFiles, boolean pending, OfflineFileRepository offlineFileDao) {
        OfflineFile[] cachedList = new OfflineFile[newFiles.size()];
        for (int i = 0; i < newFiles.size(); i++) {
            OfflineFile file = newFiles.get(i);
            file.setPending(pending);
            cachedList[i] = file;
        }
        offlineFileDao.updateAll(cachedList);
    }
}
