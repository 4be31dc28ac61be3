package app.model3;

import java.io.IOException;

/**
 * Receives the outcome of an enqueued Call, either an IOException or a response.
 */
public interface Callback {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, okhttp3.Response response);

}
