package app.model3;

import java.io.IOException;

/**
 * Receives the outcome of an enqueued Call2, either an IOException or a response.
 */
public interface Callback {
    void onFailure(Call2 call, IOException e);

    void onResponse(Call2 call, okhttp3.Response response);

}
