/*
 * Looks up files by name within a folder through FilesService.getFilesByName. The name and folder
 * id are fixed at construction; includeHidden, nameFilter, parentId and sortOrder are optional and
 * stay null until their setters run. execute reads them only when the FilesByNameFunction is
 * applied, so setters called before that still take effect.
 */
package app.files.request;

import com.talronor.apiclient2.services.FilesService;

import api.ApiRequest;
import queue.RequestQueue;
import retry2.RetryPredicates;

import io.reactivex.Single;

import java.util.function.Function;

public class FilesByNameRequest extends ApiRequest {
    private final long folderId;
    private final String name;
    private Boolean includeHidden;
    private String nameFilter;
    private Long parentId;

    private String sortOrder;

    public FilesByNameRequest(String name2, long folderId2) {
        this.name = name2;
        this.folderId = folderId2;
    }

    /**
     * The second argument is always 0L, and unset optional fields go through as null.
     */
    public static Single execute(FilesByNameRequest apiRequest, RequestQueue client, String authToken) {
        return client.getService(FilesService.class).getFilesByName(client.getTokenKey() + "=" + authToken, 0L, apiRequest.folderId, apiRequest.name, apiRequest.nameFilter, apiRequest.parentId, apiRequest.sortOrder, apiRequest.includeHidden);
    }

    public void setIncludeHidden(Boolean includeHidden2) {
        this.includeHidden = includeHidden2;
    }

    public void setNameFilter(String nameFilter2) {
        this.nameFilter = nameFilter2;
    }

    public void setParentId(Long parentId2) {
        this.parentId = parentId2;
    }

    public void setSortOrder(String sortOrder2) {
        this.sortOrder = sortOrder2;
    }

    @Override
    public Function toFunction(RequestQueue client2) {
        return new FilesByNameFunction(this, client2);
    }

    /**
     * Auth failures are judged by RetryPredicates.authRetry, given a ServerFailure built from the
     * three arguments.
     */
    @Override
    protected boolean shouldRetryOnAuthFailure(int attempt, Throwable localError, int serverStatusCode) {
        return RetryPredicates.authRetry.test(RetryPredicates.ServerFailure.of(attempt, localError, serverStatusCode));
    }

    @Override
    protected boolean shouldRetryByDefault(int attempt, Throwable error, int retryCount) {
        return true;
    }

    @Override
    protected boolean shouldRetryOnAttemptFailure(int attempt, Throwable localError, int serverStatusCode) {
        return RetryPredicates.serverRetry.test(RetryPredicates.AttemptFailure.of(attempt, localError, serverStatusCode));
    }
}
