/*
 * Profile data of a user referenced by shares: email, hash, id and logo modification time.
 */
package com.talronor.apiclient.models;

public class User {
    private String email;
    private long logoModificationDate;
    private String userHash;
    private long userId;
}
