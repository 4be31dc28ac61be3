/*
 * Sends a delete-backup-tasks request through the queue's partner service. createCall gives the
 * queue a Function that, given a token string, calls the static call method with this request's
 * stored body, and the retry hooks tell the base request when to try again.
 */
package partner.requests;

import com.talronor.apiclient2.models.body.DeleteBackupTasksBody;
import com.talronor.apiclient2.services.PartnerService;

import io.reactivex.Single;
import queue.RequestQueue;
import api.ApiRequest;
import retry2.RetryPredicates;

import java.util.function.Function;

public class DeleteBackupTasks extends ApiRequest {
    private final DeleteBackupTasksBody body;

    public static Single call(DeleteBackupTasks request, RequestQueue context, String token) {
        // The header value is the queue's token key, an equals sign and the token, so key "k" with
        // token "t" gives "k=t"; the body is sent as stored.
        return context.getService(PartnerService.class).deleteBackupTasks(context.getTokenKey() + "=" + token, request.body);
    }

    public DeleteBackupTasks(DeleteBackupTasksBody body) {
        this.body = body;
    }

    @Override
    public Function createCall(RequestQueue context) {
        return new DeleteBackupTasksFunction(this, context);
    }

    @Override
    protected boolean retryOnAuthFailure(int attempt, Throwable latestError, int totalAttemptsNumber) {
        return RetryPredicates.authRetry.test(RetryPredicates.ServerFailure.of(attempt, latestError, totalAttemptsNumber));
    }

    @Override
    protected boolean retryOnError(int attempt, Throwable latestError, int totalAttemptsNumber) {
        // Answers true for every attempt count and every error.
        return true;
    }

    @Override
    protected boolean retryOnServerFailure(int attempt, Throwable latestError, int totalAttemptsNumber) {
        return RetryPredicates.serverRetry.test(RetryPredicates.AttemptFailure.of(attempt, latestError, totalAttemptsNumber));
    }
}
