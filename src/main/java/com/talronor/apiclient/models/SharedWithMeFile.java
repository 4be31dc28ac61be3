/*
 * A FileWrapper entry shared with the user, carrying the sharer's id and a write flag.
 */
package com.talronor.apiclient.models;

public class SharedWithMeFile extends FileWrapper {
    private long sharedBy;
    private boolean writePrivilege;
}
