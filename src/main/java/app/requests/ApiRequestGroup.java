package app.requests;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import api.ApiCallback;
import api.ApiRequest;
import io.reactivex.Single;
import queue.RequestQueue;

/**
 * Runs requests one after another as one queue entry, each with its own callback (on the main
 * thread); the first failure ends the group.
 */
public class ApiRequestGroup extends ApiRequest {
    private final List<ApiRequest> requests;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ApiRequestGroup(List<ApiRequest> requests) {
        this.requests = requests;
        setCallback(new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onCancel() {
                for (ApiRequest request : requests) {
                    if (request.getCallback() != null) request.getCallback().onCancel();
                }
            }
        });
    }

    public static ApiRequestGroup of(ApiRequest... requests) {
        return new ApiRequestGroup(Arrays.asList(requests));
    }

    @Override
    public Function toFunction(RequestQueue queue) {
        return token -> Single.fromCallable(() -> {
            for (ApiRequest request : requests) {
                ApiCallback callback = request.getCallback();
                Object result;
                try {
                    result = ((Single) request.function(queue).apply(token)).blockingGet();
                } catch (RuntimeException e) {
                    Throwable error = e.getClass() == RuntimeException.class && e.getCause() != null ? e.getCause() : e;
                    if (callback != null) mainHandler.post(() -> callback.onError(error));
                    throw e;
                }
                if (callback != null) mainHandler.post(() -> callback.onSuccess(result));
            }
            return Boolean.TRUE;
        });
    }
}
