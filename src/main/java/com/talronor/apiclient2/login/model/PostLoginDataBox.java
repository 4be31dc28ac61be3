/*
 * Payload for the login POST. rid, tgt, device id, system, client version and device name are
 * fixed by the constructor, while accountId, accountHash and lang are never assigned in this class
 * and stay 0, null and null.
 */
package com.talronor.apiclient2.login.model;

public class PostLoginDataBox {
    private final String rid;
    private final String tgt;
    private final String deviceId;
    private final String system;
    private final String clientVersion;
    private long accountId;
    private String accountHash;
    private final String deviceName;
    private String lang;

    public PostLoginDataBox(String rid, String tgt, String deviceId, String system, String clientVersion, String deviceName) {
        this.rid = rid;
        this.tgt = tgt;
        this.deviceId = deviceId;
        this.system = system;
        this.clientVersion = clientVersion;
        this.deviceName = deviceName;
    }

    /**
     * Prints all nine fields, tgt included, in declaration order.
     */
    @Override
    public String toString() {
        return "PostLoginDataBox{" +
                "rid='" + rid + '\'' +
                ", tgt='" + tgt + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", system='" + system + '\'' +
                ", clientVersion='" + clientVersion + '\'' +
                ", accountId=" + accountId +
                ", accountHash='" + accountHash + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", lang='" + lang + '\'' +
                '}';
    }
}
