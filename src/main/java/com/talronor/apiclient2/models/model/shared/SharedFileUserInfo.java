package com.talronor.apiclient2.models.model.shared;

import wb.c_2;

public class SharedFileUserInfo {
    /**
     * fileId has no annotation, unlike the other three fields; setFileId is its only writer in
     * this class.
     */
    private long fileId;
    @c_2("userHash")
    private String userHash;
    @c_2("username")
    private String username;
    @c_2("writePrivilege")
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

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setWritePrivilege(boolean writePrivilege) {
        this.writePrivilege = writePrivilege;
    }
}
