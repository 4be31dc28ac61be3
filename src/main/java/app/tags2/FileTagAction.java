/*
 * Request that tags one or more files. toFunction returns an AddTagFunction bound to this action
 * and a queue, and its input string reaches addTag. addTag calls FilesService.addTag with the
 * key-prefixed value, this action's tag and its id list. The three overrides tell the ApiRequest
 * base how to treat a failed attempt.
 */
package app.tags2;

import com.talronor.apiclient2.services.FilesService;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retry2.RetryPredicates;

public class FileTagAction extends api.ApiRequest {

    private final List ids;
    private final String tag;

    public FileTagAction(long id, String tag) {
        // The single id is boxed to Long and wrapped in a one-element list before being handed to
        // the copying constructor.
        this(Collections.singletonList(id), tag);
    }

    public FileTagAction(List ids, String tag) {
        // Copied, so later changes to the caller's list do not change the ids that are sent.
        this.ids = new ArrayList(ids);
        this.tag = tag;
    }

    @Override
    public java.util.function.Function toFunction(final queue.RequestQueue context) {
        return new AddTagFunction(this, context);
    }

    // Sends the tag for the action's files, keyed by the queue's tag key
    public static Single addTag(FileTagAction action, queue.RequestQueue requestQueue, final String value) {
        FilesService service = requestQueue.getService(FilesService.class);
        // Example: with a tag key of "k" and a value of "v", the first argument is "k=v".
        return service.addTag(requestQueue.getTagKey() + "=" + value, action.tag, action.ids);
    }

    @Override
    protected boolean isTransient(int code, Throwable error, int previous) {
        // Wraps the code, the error and previous in a ServerFailure and defers to the shared
        // authRetry predicate.
        return RetryPredicates.authRetry.test(RetryPredicates.ServerFailure.of(code, error, previous));
    }

    @Override
    protected boolean isAlwaysRetry(int code, Throwable error, int previous) {
        // Returns true for every failure, whatever its inputs.
        return true;
    }

    @Override
    protected boolean isNonRetryable(int code, Throwable error, int previous) {
        return RetryPredicates.serverRetry.test(RetryPredicates.AttemptFailure.of(code, error, previous));
    }
}
