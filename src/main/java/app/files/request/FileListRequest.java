/*
 * Base for file listings that run in one of two modes fixed at construction. The query constructor
 * sets hasQuery and keeps the query, while the sorted constructor keeps sortField and sortOrder.
 * fetch prefixes the token with the queue's token key and hands off to fetchSimplePage or
 * fetchPage, which each subclass maps to a FilesService call. toFunction wraps the request in a
 * FileListFunction that supplies the token later.
 */
package app.files.request;

import api.ApiRequest;
import queue.RequestQueue;
import retry2.RetryPredicates;

import io.reactivex.Single;

import java.util.function.Function;

public abstract class FileListRequest extends ApiRequest {
    private final long folderId;
    private String query;
    private final boolean hasQuery;
    /**
     * In query mode these defaults stay but fetch never reads them; the sorted constructor
     * overwrites them, even with null.
     */
    private String sortField = "name";
    private String sortOrder = "asc";

    protected abstract Single fetchPage(RequestQueue client, String auth, long folderId2, String sortField2, String sortOrder2);

    protected abstract Single fetchSimplePage(RequestQueue client, String auth, String query2);

    protected FileListRequest(long folderId2, String sortField2, String sortOrder2) {
        this.folderId = folderId2;
        this.hasQuery = false;
        this.sortField = sortField2;
        this.sortOrder = sortOrder2;
    }

    protected FileListRequest(long folderId2, String query2) {
        this.hasQuery = true;
        this.folderId = folderId2;
        this.query = query2;
    }

    /**
     * Example: token key t and token x1 give the auth argument t=x1, which both hooks receive.
     */
    public static Single fetch(FileListRequest request, RequestQueue client, String authToken) {
        String auth = client.getTokenKey() + "=" + authToken;
        if (request.hasQuery) {
            return request.fetchSimplePage(client, auth, request.query);
        }
        return request.fetchPage(client, auth, request.folderId, request.sortField, request.sortOrder);
    }

    @Override
    public Function toFunction(RequestQueue client2) {
        return new FileListFunction(this, client2);
    }

    @Override
    protected boolean shouldRetryOnAuthFailure(int attempt, Throwable localError, int code) {
        return false;
    }

    @Override
    protected boolean shouldRetryByDefault(int attempt, Throwable error, int code) {
        return true;
    }

    @Override
    protected boolean shouldRetryOnAttemptFailure(int attempt, Throwable error, int code) {
        return RetryPredicates.serverRetry.test(RetryPredicates.AttemptFailure.of(attempt, error, code));
    }
}
