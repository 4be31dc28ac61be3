package app.callbacks;

import java.util.List;

import app.state.ErrorCodeException;

/**
 * The outcome of one legacy HTTP request: the parsed reply, a failure, an HTTP error status or a
 * cancel. A failure reaches whichever of onFailure and onError the callback overrides.
 */
public interface RequestCallback<T> {

    void onSuccess(List<T> result);

    default void onFailure(Exception e) {
        onError(e);
    }

    default void onError(Exception e) {
        boolean failureOverridden;
        try {
            failureOverridden = getClass().getMethod("onFailure", Exception.class)
                    .getDeclaringClass() != RequestCallback.class;
        } catch (NoSuchMethodException ignored) {
            failureOverridden = false;
        }
        if (failureOverridden) {
            onFailure(e);
        }
    }

    void onHttpError(ErrorCodeException e);

    void onCancel();
}
