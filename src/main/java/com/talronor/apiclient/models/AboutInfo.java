/*
 * Holds the account profile payload of the about endpoint. It has no constructor arguments,
 * setters or getters, so its private fields can only be filled and read reflectively, for example
 * by a converter.
 */
package com.talronor.apiclient.models;

import java.util.HashMap;

public class AboutInfo {
    /**
     * A map of names keyed by string, shaped like Account.names.
     */
    private HashMap<String, String> accountNames;
    private String accountTypeName;
    private String address;
    private String area;
    private String city;
    private String company;
    private String country;
    /**
     * Disk capacity and usage are held as longs, so values beyond the int range fit. No unit is
     * fixed in this class.
     */
    private long diskCapacity;
    private long diskUsage;
    private String email;
    private String expirationDate;
    private String login;
    private long logoModificationDate;
    private String name;
    private long nip;
    private String postalCode;
    private String surname;
    private String userHash;
    private boolean admin;
    private boolean changeEmailVisible;
    private boolean companyDataVisible;
    private boolean emailVisible;
    private boolean hasAvatar;
    private boolean hasExpirationDate;
    private boolean hasPartner;
    private boolean isPartner;
    private boolean loginVisible;
    private boolean logoVisible;
    private boolean nameVisible;
    private boolean notificationSettingsVisible;
    private boolean receiveEmailFromClients;
    private boolean serviceHashVisible;
    private boolean serviceLabelVisible;
    private boolean specificUserManagement;
    private boolean surnameVisible;
}
