/*
 * Holds one email address of a contact together with its kind, as two strings with plain getters
 * and setters.
 */
package com.talronor.apiclient2.models.model.mws;

public  class ApiContactEmail {

    private  String EmailAddress;
    private String Kind;

    public String getEmailAddress() {
        return EmailAddress;
    }

    public String getKind() {
        return Kind;
    }

    public  void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }

    public void setKind(String kind) {
        Kind = kind;
    }
}
