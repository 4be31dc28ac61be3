/*
 * Top of a nested error structure: ErrorBody holds a type and an id, its params hold exceptions,
 * and each exception's params hold a list of users.
 */
package com.talronor.apiclient2.models.response;

public class ErrorBody {

    private String type;
    private String id;
    private ErrorBodyParams params;

    public ErrorBodyParams getParams() {
        return params;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ErrorBody{" +
                "type='" + type + '\'' +
                ", id='" + id + '\'' +
                ", params=" + params +
                '}';
    }

}
