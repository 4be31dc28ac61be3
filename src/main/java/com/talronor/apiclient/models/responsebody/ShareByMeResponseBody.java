/*
 * Response model holding a numeric shared id and a URL hash string.
 */
package com.talronor.apiclient.models.responsebody;

public class ShareByMeResponseBody {
    private long sharedId;
    private String urlHash;
}
