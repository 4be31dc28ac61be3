/*
 * Four private fields: file id, shared filename, expiration date and password strings.
 */
package com.talronor.apiclient.models.requestbody;

public class ShareByMyRequestBody {
    private long fileId;
    private String sharedFilename;
    private String expirationDate;
    private String password;
}
