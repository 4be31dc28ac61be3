/*
 * One device of the account, with its owner ids and its last login details held in LoginMetaData.
 */
package com.talronor.apiclient.models;

public class IbardDevice {
    private long accountId;
    private long adminUserId;
    private long id;
    private LoginMetaData lastLogin;
    private String name;
    private String sid;
    private String type;
    private long userId;
}
