/*
 * Holds one exception entry with a general type, a specificType and params holding a users list.
 * The getters expose specificType and params, but not type.
 */
package com.talronor.apiclient2.models.response;

public class ErrorBodyParamsExceptions {
    private String type;
    private String specificType;
    private ErrorBodyParamsExceptionsParams params;

    public ErrorBodyParamsExceptionsParams getParams() {
        return params;
    }

    public String getSpecificType() {
        return specificType;
    }

    @Override
    public String toString() {
        // Params has no toString override, so it prints in Object's default form.
        return "ErrorBodyParamsExceptions{" +
                "type='" + type + '\'' +
                ", specificType='" + specificType + '\'' +
                ", params=" + params +
                '}';
    }
}
