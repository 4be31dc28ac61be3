/*
 * Read-only view of a group member with an email, name, user hash and id; nothing here assigns the
 * fields, and the logo modification date has no getter.
 */
package com.talronor.apiclient2.models.model.admin;

public class UserGroupUser {

    private String email;

    private long logoModificationDate;

    private String name;

    private String userHash;

    private long userId;

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getUserHash() {
        return userHash;
    }

    public long getUserId() {
        return userId;
    }
}
