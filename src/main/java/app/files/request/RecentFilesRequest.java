/*
 * Recent-file listing on FileListRequest that always stores folder id 0L, and neither
 * FilesService.getRecentFiles call sends a folder.
 */
package app.files.request;

import com.talronor.apiclient2.services.FilesService;

import queue.RequestQueue;

import io.reactivex.Single;

public class RecentFilesRequest extends FileListRequest {
    public RecentFilesRequest(String query) {
        super(0L, query);
    }

    public RecentFilesRequest(String sortField, String sortOrder) {
        super(0L, sortField, sortOrder);
    }

    /**
     * folderId is dropped; only the token and the sort values are sent.
     */
    @Override
    protected Single fetchPage(RequestQueue client, String authToken, long folderId, String sortField, String sortOrder) {
        return client.getService(FilesService.class).getRecentFiles(authToken, sortField, sortOrder);
    }

    @Override
    protected Single fetchSimplePage(RequestQueue client, String authToken, String query) {
        return client.getService(FilesService.class).getRecentFiles(authToken, query);
    }
}
