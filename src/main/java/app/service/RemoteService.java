/*
 * Runs a remote call for a path string as an RxJava Single and hands the retry decisions of its
 * ApiRequest base to three injected retry objects. Instances come only from the Builder, which
 * fixes the retry objects and can attach an executor and a callback. createCallFunction wraps the
 * service in a ServiceCallFunction whose apply calls executeCall with each path.
 */
package app.service;

import io.reactivex.Single;

import java.util.concurrent.ExecutorService;
import java.util.function.Function;

import retrofit2.Call;

import app.resolver.Resolver;
import queue.RequestQueue;
import api.ApiCallback;
import api.ApiRequest;
import retry.RetryCheck;
import retry.RetryCondition;
import retry.RetryPredicate;

public class RemoteService extends ApiRequest {

    private final RetryCheck policy;
    private final RetryCondition strategy;
    private final RetryPredicate factory;
    private final Resolver retrofit;

    /**
     * Each of the three retry hooks passes its arguments unchanged to one of the retry objects and
     * returns its answer.
     */
    @Override
    protected boolean matchesRetryCheck(int i, Throwable th, int i2) {
        return policy.shouldRetry(i, th, i2);
    }

    @Override
    protected boolean matchesRetryPredicate(int i, Throwable th, int i2) {
        return factory.shouldRetry(i, th, i2);
    }

    @Override
    protected boolean matchesRetryCondition(int i, Throwable th, int i2) {
        return strategy.shouldRetry(i, th, i2);
    }

    private RemoteService(
            Resolver retrofit,
            RetryCheck policy,
            RetryCondition strategy,
            RetryPredicate factory
    ) {
        this.policy = policy;
        this.strategy = strategy;
        this.factory = factory;
        this.retrofit = retrofit;
    }

    public static Single executeCall(RemoteService service, String path) {
        // The work is deferred: resolve and execute run once for each subscription, synchronously
        // on the subscribing thread, and an exception thrown by execute is passed to the
        // subscriber as an error by Single.create.
        return Single.create(emitter ->
                emitter.onSuccess(((Call) service.retrofit.resolve(path)).execute().body())
        );
    }


    @Override
    public Function<String, Single> createCallFunction(RequestQueue queue) {
        return new ServiceCallFunction(this);
    }


    public static class Builder {
        private RetryCheck policy;
        private RetryCondition strategy;
        private RetryPredicate factory;
        private ApiCallback listener;
        private ExecutorService executor;
        private final Resolver retrofit;

        public Builder(Resolver retrofit) {
            this.retrofit = retrofit;
            // The builder has setters only for the listener and the executor, so every built
            // service gets these three retry objects.
            policy = RetryCheck.NEVER;
            strategy = RetryCondition.ONCE;
            factory = RetryPredicate.NEVER_RETRY;
            listener = null;
            executor = null;
        }

        public Builder setListener(ApiCallback listener) {
            this.listener = listener;
            return this;
        }

        public Builder setExecutor(ExecutorService executor) {
            this.executor = executor;
            return this;
        }

        public RemoteService build() {
            RemoteService remote = new RemoteService(retrofit, policy, strategy, factory);

            // The executor and the callback are attached only when they were set, so a bare
            // builder leaves both unattached.
            if (executor != null) {
                remote.attachExecutor(executor, false);
            }
            if (listener != null) {
                remote.attachCallback(listener);
            }
            return remote;
        }
    }
}
