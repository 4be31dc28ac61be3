package api;

import java.util.concurrent.ExecutorService;
import java.util.function.Function;

import queue.RequestQueue;

/**
 * One call run by a RequestQueue. A subclass gives the call as a Function from the session token
 * to a Single, and three checks, each called with (attempt, error, attempt) after a failure:
 * <ul>
 * <li>give up: the failure ends the request (e.g. the session could not be renewed);</li>
 * <li>re-login: a 401 is retried with a fresh session from the token source;</li>
 * <li>retry: the failure is retried.</li>
 * </ul>
 * Subclasses name these methods in several ways; each name below hands on to the next one of its
 * kind, so the one a subclass overrides is the one used. All three kinds end in shouldRetry.
 */
public abstract class ApiRequest {

    private ApiCallback callback;
    private ExecutorService executor;
    private boolean deliverOnMainThread = true;

    public ApiRequest() {
    }

    // ---- the call: token -> Single

    public Function toFunction(RequestQueue queue) { return toRequestFunction(queue); }
    public Function toRequestFunction(RequestQueue queue) { return buildCall(queue); }
    public Function buildCall(RequestQueue queue) { return createCall(queue); }
    public Function createCall(RequestQueue queue) { return createFunction(queue); }
    public Function createFunction(RequestQueue queue) { return createMapper(queue); }
    public Function createMapper(RequestQueue queue) { return create(queue); }
    public Function create(RequestQueue queue) { return createRequest(queue); }
    public Function createRequest(RequestQueue queue) { return createCallFunction(queue); }
    public Function createCallFunction(RequestQueue queue) { return null; }

    // ---- give up

    protected boolean shouldRetryAuth(int attempt, Throwable error, int retries) { return retryOnAuthFailure(attempt, error, retries); }
    protected boolean retryOnAuthFailure(int attempt, Throwable error, int retries) { return shouldRetryOnAuthFailure(attempt, error, retries); }
    protected boolean shouldRetryOnAuthFailure(int attempt, Throwable error, int retries) { return shouldRetryOnAuthError(attempt, error, retries); }
    protected boolean shouldRetryOnAuthError(int attempt, Throwable error, int retries) { return isRetryableAfterError(attempt, error, retries); }
    protected boolean isRetryableAfterError(int attempt, Throwable error, int retries) { return retryAuth(attempt, error, retries); }
    protected boolean retryAuth(int attempt, Throwable error, int retries) { return retryOnNetworkError(attempt, error, retries); }
    protected boolean retryOnNetworkError(int attempt, Throwable error, int retries) { return isTransient(attempt, error, retries); }
    protected boolean isTransient(int attempt, Throwable error, int retries) { return matchesRetryCheck(attempt, error, retries); }
    protected boolean matchesRetryCheck(int attempt, Throwable error, int retries) { return shouldReportError(attempt, error, retries); }
    protected boolean shouldReportError(int attempt, Throwable error, int retries) { return shouldRetry(attempt, error, retries); }

    // ---- re-login on 401

    protected boolean shouldReauthenticate(int attempt, Throwable error, int retries) { return retryOnError(attempt, error, retries); }
    protected boolean retryOnError(int attempt, Throwable error, int retries) { return shouldRetryByDefault(attempt, error, retries); }
    protected boolean shouldRetryByDefault(int attempt, Throwable error, int retries) { return shouldRetryOnOtherError(attempt, error, retries); }
    protected boolean shouldRetryOnOtherError(int attempt, Throwable error, int retries) { return shouldAlwaysRetry(attempt, error, retries); }
    protected boolean shouldAlwaysRetry(int attempt, Throwable error, int retries) { return retryAlways(attempt, error, retries); }
    protected boolean retryAlways(int attempt, Throwable error, int retries) { return retryOnAnyError(attempt, error, retries); }
    protected boolean retryOnAnyError(int attempt, Throwable error, int retries) { return isAlwaysRetry(attempt, error, retries); }
    protected boolean isAlwaysRetry(int attempt, Throwable error, int retries) { return matchesRetryPredicate(attempt, error, retries); }
    protected boolean matchesRetryPredicate(int attempt, Throwable error, int retries) { return shouldRelogin(attempt, error, retries); }
    protected boolean shouldRelogin(int attempt, Throwable error, int retries) { return retryShort(attempt, error, retries); }
    protected boolean retryShort(int attempt, Throwable error, int retries) { return shouldRetry(attempt, error, retries); }

    // ---- retry

    protected boolean shouldRetryServer(int attempt, Throwable error, int retries) { return retryOnServerFailure(attempt, error, retries); }
    protected boolean retryOnServerFailure(int attempt, Throwable error, int retries) { return shouldRetryOnAttemptFailure(attempt, error, retries); }
    protected boolean shouldRetryOnAttemptFailure(int attempt, Throwable error, int retries) { return shouldRetryOnServerError(attempt, error, retries); }
    protected boolean shouldRetryOnServerError(int attempt, Throwable error, int retries) { return shouldRetryOnFailure(attempt, error, retries); }
    protected boolean shouldRetryOnFailure(int attempt, Throwable error, int retries) { return retryServer(attempt, error, retries); }
    protected boolean retryServer(int attempt, Throwable error, int retries) { return retryOnServerError(attempt, error, retries); }
    protected boolean retryOnServerError(int attempt, Throwable error, int retries) { return isNonRetryable(attempt, error, retries); }
    protected boolean isNonRetryable(int attempt, Throwable error, int retries) { return matchesRetryCondition(attempt, error, retries); }
    protected boolean matchesRetryCondition(int attempt, Throwable error, int retries) { return shouldRetryOnError(attempt, error, retries); }
    protected boolean shouldRetryOnError(int attempt, Throwable error, int retries) { return shouldRetry(attempt, error, retries); }

    protected boolean shouldRetry(int attempt, Throwable error, int retries) { return false; }

    /** Whether the call needs the session token; a request that doesn't runs with a null token. */
    public boolean requiresSession() {
        return true;
    }

    // ---- as the queue sees it

    public final Function function(RequestQueue queue) {
        return toFunction(queue);
    }

    public final boolean givesUp(int attempt, Throwable error) {
        return shouldRetryAuth(attempt, error, attempt);
    }

    public final boolean relogsIn(int attempt, Throwable error) {
        return shouldReauthenticate(attempt, error, attempt);
    }

    public final boolean retries(int attempt, Throwable error) {
        return shouldRetryServer(attempt, error, attempt);
    }

    // ---- options

    public void setCallback(ApiCallback callback) {
        this.callback = callback;
    }

    public void attachCallback(ApiCallback callback) {
        setCallback(callback);
    }

    public ApiCallback getCallback() {
        return callback;
    }

    /**
     * Runs the call on the given executor (null: the queue's own); the callback comes on the main
     * thread when deliverOnMainThread is true, else on the thread that ran the call.
     */
    public void attachExecutor(ExecutorService executor, boolean deliverOnMainThread) {
        this.executor = executor;
        this.deliverOnMainThread = deliverOnMainThread;
    }

    public void configure(ExecutorService executor, boolean deliverOnMainThread) {
        attachExecutor(executor, deliverOnMainThread);
    }

    public void setOptions(ExecutorService executor, boolean deliverOnMainThread) {
        attachExecutor(executor, deliverOnMainThread);
    }

    public void setProgressDialog(ExecutorService executor, boolean deliverOnMainThread) {
        attachExecutor(executor, deliverOnMainThread);
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public boolean isDeliveredOnMainThread() {
        return deliverOnMainThread;
    }
}
