/*
 * Id and name of one folder in a folders listing.
 */
package com.talronor.apiclient.models;

public class Folder {
    private long fileId;
    private String name;
}
