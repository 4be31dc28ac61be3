/*
 * Holds the exceptions list of an ErrorBody, returned as a typed List.
 */
package com.talronor.apiclient2.models.response;

import java.util.List;

public class ErrorBodyParams {

    private List<ErrorBodyParamsExceptions> exceptions;

    public List<ErrorBodyParamsExceptions> getExceptions() {
        return exceptions;
    }

    @Override
    public String toString() {
        // Prints each exception through its own toString.
        return "ErrorBodyParams{" +
                "exceptions=" + exceptions +
                '}';
    }
}
