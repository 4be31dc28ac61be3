/*
 * Holds a sharing link with string share and expiration dates and a password flag; shareDate has
 * no getter.
 */
package com.talronor.apiclient2.models.response;

public class LinkSharingResponse {

    private String sharingLink;
    private String shareDate;
    private String expirationDate;
    private boolean hasPassword;

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getSharingLink() {
        return sharingLink;
    }

    public boolean hasPassword() {
        return hasPassword;
    }
}
