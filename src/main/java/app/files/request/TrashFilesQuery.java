/*
 * Describes one request for trashed files, in one of two modes fixed by the constructor that
 * builds it: a sorted listing by folder id, sort field and sort order, or a lookup by a folder
 * string. fetchTrashFiles gets the FilesService from the queue, builds the auth token and picks
 * the service overload from folderMode. create hands this object to a PendingRequestFunction, and
 * the three retry hooks decide whether a failed attempt is retried.
 */
package app.files.request;

import api.ApiRequest;
import queue.RequestQueue;

import com.talronor.apiclient2.services.FilesService;

import io.reactivex.Single;

import java.util.function.Function;

import retry2.RetryPredicates;

public class TrashFilesQuery extends ApiRequest {

    /**
     * These defaults are overwritten by the sorted constructor; in folder mode they keep these
     * values but are not sent.
     */
    private String sortField = "name" ;
    private String sortOrder = "asc" ;
    private String folder ;
    private final boolean folderMode ;
    private final long folderId ;


    public TrashFilesQuery( long folderId, String sortField, String sortOrder )
    {
        this.folderId = folderId ;
        this.folderMode = false ;
        this.sortField = sortField ;
        this.sortOrder = sortOrder ;
    }

    public TrashFilesQuery( long folderId, String folder )
    {
        this.folderMode = true ;
        this.folderId = folderId ;
        this.folder = folder ;
    }

    public static Single fetchTrashFiles( TrashFilesQuery query, RequestQueue queue, String authValue )
    {

        FilesService service = queue.getService(FilesService.class) ;
        // The token is the queue's key name joined to the caller's value with "=", e.g. key "auth"
        // and value "x1" give "auth=x1".
        String authToken = queue.getAuthKey() + "=" + authValue ;
        // In folder mode only the folder string is sent, so folderId and the sort settings have no
        // effect on the call.
        if ( query.folderMode ) {
            return service.getTrashFiles( authToken, query.folder ) ;
        } else {
            return service.getTrashFiles( authToken, query.folderId, query.sortField, query.sortOrder ) ;
        }
    }

    public static TrashFilesQuery ofSorted( long folderId, String sortField, String sortOrder )
    {
        return new TrashFilesQuery( folderId, sortField, sortOrder ) ;
    }

    public static TrashFilesQuery ofFolder( long folderId, String folder )
    {
        return new TrashFilesQuery( folderId, folder ) ;
    }


    @Override
    public Function create( RequestQueue queue ) {
        return new PendingRequestFunction( this, queue ) ;
    }

    @Override
    protected boolean retryAuth(int integer, Throwable throwable, int i) {
        RetryPredicates.ServerFailure authFailure = RetryPredicates.ServerFailure.of( integer, throwable, i ) ;
        return RetryPredicates.authRetry.test( authFailure );
    }

    @Override
    protected boolean retryAlways(int integer, Throwable throwable, int i) {
        // Returns true for every failure, whatever the code, error or attempt count.
        return true ;
    }

    @Override
    protected boolean retryServer(int integer, Throwable throwable, int i) {
        RetryPredicates.AttemptFailure authFailure = RetryPredicates.AttemptFailure.of(integer, throwable, i
        ) ;
        return RetryPredicates.serverRetry.test( authFailure );
    }

}
