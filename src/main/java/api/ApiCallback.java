package api;

/**
 * The result of one ApiRequest, delivered by the RequestQueue (on the main thread unless the
 * request asks otherwise).
 */
public interface ApiCallback<T> {

    void onSuccess(T result);

    void onError(Throwable error);

    void onCancel();
}
