/*
 * Package-private abstract base holding a numeric code and a message.
 */
package com.talronor.apiclient2.models.response;

abstract class GenericResponse <T> {
    private long code;
    private String message;
}
