/*
 * Request that deletes one file comment by its id through FilesService. createCall wraps the
 * request and its queue in a DeleteFileCommentFunction. That function's apply receives a string
 * value, and deleteComment pairs it with the queue's token name as the header of the delete call
 * and returns the resulting Single.
 */
package app.files.ops;

import com.talronor.apiclient2.services.FilesService;

import io.reactivex.Single;

import java.util.function.Function;

import queue.RequestQueue;

import api.ApiRequest;

import retry2.RetryPredicates;

public class DeleteFileCommentCall extends ApiRequest
{
    private final long commentId;

    public DeleteFileCommentCall(long commentId)
    {
        this.commentId = commentId;
    }

    @Override
    protected boolean shouldRetry(int code, Throwable error, int attempt)
    {
        return RetryPredicates.authRetry.test(RetryPredicates.ServerFailure.of(code, error, attempt));
    }

    /**
     * Reauthentication is requested only for status code 401, and shouldRetryOnError always
     * refuses; plain retries follow RetryPredicates.authRetry.
     */
    @Override
    protected boolean shouldReauthenticate(int code, Throwable error, int attempt)
    {
        return code == 401;
    }

    @Override
    protected boolean shouldRetryOnError(int code, Throwable error, int attempt)
    {
        return false;
    }

    public static Single deleteComment(DeleteFileCommentCall deleteFileCommentCall, RequestQueue requestQueue, String value) {
        FilesService service = requestQueue.getService(FilesService.class);

        // "<token name>=<value>" pair sent with the request
        String header = requestQueue.getTokenName() + "=" + value;

        return service.deleteFileComment(header, deleteFileCommentCall.commentId);
    }

    @Override
    public Function createCall(RequestQueue requestQueue)
    {
        return new DeleteFileCommentFunction(this, requestQueue);
    }
}
