/*
 * Pairs a file id with one user's hash, name and write flag. Gson maps the three annotated fields
 * from the JSON keys userHash, username and writePrivilege.
 */
package com.talronor.apiclient2.models.model.shared;

import com.google.gson.annotations.SerializedName;

public class SharedFileUserInfo {
    private long fileId;
    @SerializedName("userHash")
    private String userHash;
    @SerializedName("username")
    private String username;
    @SerializedName("writePrivilege")
    private boolean writePrivilege;

    public long getFileId() {
        return fileId;
    }

    public String getUserHash() {
        return userHash;
    }

    public String getUsername() {
        return username;
    }

    public boolean isWritePrivilege() {
        return writePrivilege;
    }

    /**
     * Only fileId and writePrivilege can change after creation, because userHash and username have
     * no setters.
     */
    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setWritePrivilege(boolean writePrivilege) {
        this.writePrivilege = writePrivilege;
    }
}
