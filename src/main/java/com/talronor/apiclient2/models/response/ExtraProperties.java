/*
 * Holds two nullable Boolean flags; unboxing getWritePrivilege's result while it is unset throws
 * NullPointerException.
 */
package com.talronor.apiclient2.models.response;

public class ExtraProperties {

    private Boolean belongsToBackup;
    private Boolean writePrivilege;

    public Boolean getWritePrivilege() {
        return writePrivilege;
    }
}
