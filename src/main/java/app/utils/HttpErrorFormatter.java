/*
 * Builds readable text from a Retrofit HTTP error: the success body's toString on one line, then
 * the error body decoded as UTF-8. A null exception or a null response gives an empty string.
 */
package app.utils;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class HttpErrorFormatter {
    public static String describeHttpError(HttpException httpException) {
        String errorLog = "";
        if (httpException != null) {
            Response response = httpException.response();
            if (response != null) {
                Object responseBody = response.body();
                ResponseBody errorBody = response.errorBody();
                if (responseBody != null)
                    errorLog += "Body: " + responseBody.toString() + "\n";
                if (errorBody != null) {
                    try {
                        // bytes() consumes the error body, so it cannot be read again; if reading
                        // fails, only the success-body part remains.
                        errorLog += "Error body: " + new String(errorBody.bytes(), "UTF-8");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return errorLog;
    }
}
