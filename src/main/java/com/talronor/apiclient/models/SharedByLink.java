/*
 * Link-sharing details of a file: a URL hash, a password flag and the share id.
 */
package com.talronor.apiclient.models;

public class SharedByLink {
    private String urlHash;
    private boolean hasPassword;
    private long sharedId;
}
