/*
 * Adds a params payload of type T to GenericResponse's code and message.
 */
package com.talronor.apiclient2.models.response;

public class ParamsResponse <T> extends GenericResponse<T> {
    private T params;
}
