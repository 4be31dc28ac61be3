/*
 * Generic envelope whose params field carries the endpoint-specific payload, read via getParams().
 */
package com.talronor.apiclient.models;

public class ParamsResponse<T> extends ApiResponse {
    private T params;

    public T getParams() {
        return params;
    }
}
