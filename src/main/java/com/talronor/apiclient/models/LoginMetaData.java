/*
 * Details of a device's last login: date, ip, system, version, and login time in minutes.
 */
package com.talronor.apiclient.models;

public class LoginMetaData {
    private String date;
    private String ip;
    private String system;
    private String version;
    private String specificSystem;
    private long loginTimeMinutes;
    private boolean isUpdateAvailable;
}
