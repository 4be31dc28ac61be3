package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.add;

import java.util.function.Function;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The error body of a failed HTTP response (null when it has none).
 */
public final class ErrorBodyExtractor implements Function<Response, ResponseBody> {

    @Override
    public ResponseBody apply(Response response) {
        return response.errorBody();
    }
}
