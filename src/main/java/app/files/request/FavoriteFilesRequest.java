/*
 * Favourite-file listing on FileListRequest; both modes call FilesService.getFavoriteFiles with
 * the auth string already prefixed by fetch.
 */
package app.files.request;

import com.talronor.apiclient2.services.FilesService;

import queue.RequestQueue;

import io.reactivex.Single;

public class FavoriteFilesRequest extends FileListRequest {
    public FavoriteFilesRequest(long folderId, String query) {
        super(folderId, query);
    }

    public FavoriteFilesRequest(long folderId, String sortField, String sortOrder) {
        super(folderId, sortField, sortOrder);
    }

    /**
     * folderId is ignored: only the token and the two sort values are sent.
     */
    @Override
    protected Single fetchPage(RequestQueue client, String authToken, long folderId, String sortField, String sortOrder) {
        return client.getService(FilesService.class).getFavoriteFiles(authToken, sortField, sortOrder);
    }

    @Override
    protected Single fetchSimplePage(RequestQueue client, String authToken, String query) {
        return client.getService(FilesService.class).getFavoriteFiles(authToken, query);
    }
}
