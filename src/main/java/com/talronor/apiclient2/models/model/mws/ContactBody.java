/*
 * Pairs a platform string with an ApiContactWrapper holding contact changes.
 */
package com.talronor.apiclient2.models.model.mws;

public class ContactBody {
    private String platform;
    private ApiContactWrapper contact;

}
