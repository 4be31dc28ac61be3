/*
 * Package-private base holding the response code and message that every ParamsResponse inherits.
 */
package com.talronor.apiclient.models;

abstract class ApiResponse {
    private long code;
    private String message;
}
