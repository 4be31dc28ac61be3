package com.talronor.ibard.fragments_v6.disc;

import java.io.IOException;
import java.util.function.Function;

import okhttp3.ResponseBody;

/**
 * Reads an error body as text (null when it cannot be read).
 */
public final class ErrorJsonUnwrapper implements Function<ResponseBody, String> {

    @Override
    public String apply(ResponseBody body) {
        try {
            return body.string();
        } catch (IOException e) {
            return null;
        }
    }
}
