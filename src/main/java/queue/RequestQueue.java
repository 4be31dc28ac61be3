package queue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import api.ApiCallback;
import api.ApiRequest;
import app.injection.RetrofitMembersInjector;
import app.net.config.RequestConfig;
import app.network.ApiModule;
import app.network.ContextHolder;
import app.network.RepositoryModule;
import app.requests.ServiceClient;
import app.throwing.Source;
import app.throwing.SourceException;
import client.AppEnvironment;
import client.RequestListener;

import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.function.Function;

import io.reactivex.Single;
import logging.Logger;
import retrofit2.HttpException;
import retrofit2.Retrofit;

/**
 * Runs ApiRequests against one server. Each request gets the session token from the token
 * source, is run off the main thread, retried as its checks say (a 401 renews the session through
 * the token source first), and its result is handed to its callback on the main thread. When the
 * session can't be renewed, the listener's onSessionExpired is called.
 */
public class RequestQueue {

    private static final ExecutorService SHARED_EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "RequestQueue");
        thread.setDaemon(true);
        return thread;
    });

    private final String cookieName;
    private final Source tokenProvider;
    private final RequestListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<ApiRequest, Future<?>> running = new ConcurrentHashMap<>();

    ServiceClient serviceClient;
    Retrofit retrofit;

    private RequestQueue(Builder builder) {
        this.cookieName = builder.cookieName;
        this.tokenProvider = builder.tokenProvider;
        this.listener = builder.listener;
    }

    public <T> T getService(Class<T> service) {
        return retrofit.create(service);
    }

    /** The session cookie's name; calls send "name=token". */
    public String getTokenKey() {
        return cookieName;
    }

    public String getTokenName() {
        return cookieName;
    }

    public String getAuthKey() {
        return cookieName;
    }

    public String getKeyPrefix() {
        return cookieName;
    }

    public String getTagKey() {
        return cookieName;
    }

    public String getKey() {
        return cookieName;
    }

    /** The requests running now. */
    public List<ApiRequest> getQueue() {
        return new ArrayList<>(running.keySet());
    }

    public void enqueue(ApiRequest request) {
        ExecutorService executor = request.getExecutor() != null ? request.getExecutor() : SHARED_EXECUTOR;
        FutureTask<Void> task = new FutureTask<>(() -> run(request), null);
        running.put(request, task);
        executor.execute(task);
    }

    public void execute(ApiRequest request) {
        enqueue(request);
    }

    public void add(ApiRequest request) {
        enqueue(request);
    }

    public void send(ApiRequest request) {
        enqueue(request);
    }

    public void submit(ApiRequest request) {
        enqueue(request);
    }

    /** Stops the request; its callback gets onCancel instead of a result. */
    public void cancel(ApiRequest request) {
        Future<?> future = running.remove(request);
        if (future != null) {
            future.cancel(true);
            deliver(request, callback -> callback.onCancel());
        }
    }

    private void run(ApiRequest request) {
        try {
            Function call = request.function(this);
            String token = null;
            if (request.requiresSession() && tokenProvider != null) {
                token = (String) tokenProvider.load();
                if (token == null || token.isEmpty()) {
                    token = (String) tokenProvider.fetch();
                }
            }
            for (int attempt = 0; ; attempt++) {
                try {
                    Object result = ((Single) call.apply(token)).blockingGet();
                    finish(request, callback -> callback.onSuccess(result));
                    return;
                } catch (RuntimeException e) {
                    Throwable error = unwrap(e);
                    if (Thread.currentThread().isInterrupted() || !running.containsKey(request)) {
                        return;
                    }
                    if (request.givesUp(attempt, error) || !request.retries(attempt, error)) {
                        Logger.e(error, "request %s failed", request.getClass().getSimpleName());
                        finish(request, callback -> callback.onError(error));
                        return;
                    }
                    if (isUnauthorized(error) && request.relogsIn(attempt, error) && tokenProvider != null) {
                        token = (String) tokenProvider.fetch();
                    }
                }
            }
        } catch (SourceException e) {
            if (listener != null) {
                mainHandler.post(listener::onSessionExpired);
            }
            finish(request, callback -> callback.onError(e));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static boolean isUnauthorized(Throwable error) {
        return error instanceof HttpException && ((HttpException) error).code() == HttpURLConnection.HTTP_UNAUTHORIZED;
    }

    private static Throwable unwrap(RuntimeException e) {
        // blockingGet wraps checked exceptions in a plain RuntimeException
        return e.getClass() == RuntimeException.class && e.getCause() != null ? e.getCause() : e;
    }

    private void finish(ApiRequest request, java.util.function.Consumer<ApiCallback> outcome) {
        if (running.remove(request) != null) {
            deliver(request, outcome);
        }
    }

    private void deliver(ApiRequest request, java.util.function.Consumer<ApiCallback> outcome) {
        ApiCallback callback = request.getCallback();
        if (callback == null) {
            return;
        }
        if (request.isDeliveredOnMainThread()) {
            mainHandler.post(() -> outcome.accept(callback));
        } else {
            outcome.accept(callback);
        }
    }

    public static class Builder {
        private final Context context;
        private String url;
        private String cookieName;
        private AppEnvironment environment = AppEnvironment.PROD;
        private RequestConfig config;
        private Gson gson;
        private Source tokenProvider;
        private RequestListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setBaseUrl(String url) {
            return setUrl(url);
        }

        public Builder baseUrl(String url) {
            return setUrl(url);
        }

        public Builder setCookieName(String cookieName) {
            this.cookieName = cookieName;
            return this;
        }

        public Builder setSessionCookieName(String cookieName) {
            return setCookieName(cookieName);
        }

        public Builder sessionCookieName(String cookieName) {
            return setCookieName(cookieName);
        }

        public Builder setEnvironment(AppEnvironment environment) {
            this.environment = environment;
            return this;
        }

        public Builder environment(AppEnvironment environment) {
            return setEnvironment(environment);
        }

        public Builder setRequestConfig(RequestConfig config) {
            this.config = config;
            return this;
        }

        public Builder setHttpClient(RequestConfig config) {
            return setRequestConfig(config);
        }

        public Builder setConnection(RequestConfig config) {
            return setRequestConfig(config);
        }

        public Builder client(RequestConfig config) {
            return setRequestConfig(config);
        }

        public Builder setConverter(Gson gson) {
            this.gson = gson;
            return this;
        }

        public Builder setSerializer(Gson gson) {
            return setConverter(gson);
        }

        public Builder setGson(Gson gson) {
            return setConverter(gson);
        }

        public Builder converter(Gson gson) {
            return setConverter(gson);
        }

        public Builder setTokenProvider(Source tokenProvider) {
            this.tokenProvider = tokenProvider;
            return this;
        }

        public Builder tokenProvider(Source tokenProvider) {
            return setTokenProvider(tokenProvider);
        }

        public Builder setListener(RequestListener listener) {
            this.listener = listener;
            return this;
        }

        public RequestQueue build() {
            RequestQueue queue = new RequestQueue(this);
            RetrofitMembersInjector.builder()
                    .setRetrofitModule(new ApiModule(url, gson, config))
                    .setInjectionModule(new RepositoryModule(queue))
                    .setNetworkModule(new ContextHolder(context, environment))
                    .build()
                    .inject(queue);
            return queue;
        }
    }
}
