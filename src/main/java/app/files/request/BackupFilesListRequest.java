/*
 * Backup-file listing on FileListRequest. FileListRequest.fetch calls fetchSimplePage in query
 * mode and fetchPage in sorted mode, and both end in FilesService.getBackupFiles with the auth
 * string already prefixed by the token key.
 */
package app.files.request;

import com.talronor.apiclient2.services.FilesService;

import queue.RequestQueue;

import io.reactivex.Single;

public class BackupFilesListRequest extends FileListRequest {
    /**
     * Sorted-mode factory; the later call sends folderId, sortField and sortOrder.
     */
    public static BackupFilesListRequest createSorted(long folderId, String sortField, String sortOrder) {
        return new BackupFilesListRequest(folderId, sortField, sortOrder);
    }

    /**
     * Query-mode factory; folderId is stored, but the query call sends only the token and the
     * query.
     */
    public static BackupFilesListRequest createQuery(long folderId, String query) {
        return new BackupFilesListRequest(folderId, query);
    }

    public BackupFilesListRequest(long folderId, String query) {
        super(folderId, query);
    }

    public BackupFilesListRequest(long folderId, String sortField, String sortOrder) {
        super(folderId, sortField, sortOrder);
    }

    @Override
    protected Single fetchPage(RequestQueue client, String authToken, long folderId, String sortField, String sortOrder) {
        return client.getService(FilesService.class).getBackupFiles(authToken, folderId, sortField, sortOrder);
    }

    @Override
    protected Single fetchSimplePage(RequestQueue client, String authToken, String query) {
        return client.getService(FilesService.class).getBackupFiles(authToken, query);
    }
}
