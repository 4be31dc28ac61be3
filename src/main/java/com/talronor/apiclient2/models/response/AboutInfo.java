/*
 * Holds account details: disk usage and capacity, personal and company fields, role and partner
 * flags, expiration, UI visibility flags and a map of account names. Only a few values have
 * getters; this class stores the rest but never reads them.
 */
package com.talronor.apiclient2.models.response;

import java.util.HashMap;

public class AboutInfo {

    /**
     * No unit is stated. getDiskUsage and getDiskCapacity return the values as they are, and
     * nothing here checks that usage stays within capacity.
     */
    private long diskUsage;
    private String login;
    private long diskCapacity;
    private String name;
    private String surname;
    private String email;
    private String address;
    private String postalCode;
    private String city;
    private String area;
    private String country;
    private String company;
    private long nip;
    private String userHash;
    private String accountTypeName;
    private boolean admin;
    private boolean receiveEmailFromClients;
    /**
     * isPartner and hasPartner are separate flags; evreLioAccess is the only partner flag
     * with a getter.
     */
    private boolean isPartner;
    private boolean hasPartner;
    private boolean evreLioAccess;
    private boolean hasExpirationDate;
    /**
     * Kept as a string next to a separate hasExpirationDate flag; nothing here parses the string
     * or ties the two together.
     */
    private String expirationDate;
    private long logoModificationDate;
    private boolean notificationSettingsVisible;
    private boolean serviceHashVisible;
    private boolean serviceLabelVisible;
    /**
     * Maps string keys to string names, and stays null unless filled.
     */
    private HashMap<String, String> accountNames;
    private boolean nameVisible;
    private boolean surnameVisible;
    private boolean emailVisible;
    private boolean loginVisible;
    private boolean companyDataVisible;
    private boolean logoVisible;
    private boolean changeEmailVisible;
    private boolean specificUserManagement;
    private boolean hasAvatar;

    public String getAccountTypeName() {
        return accountTypeName;
    }

    public long getDiskCapacity() {
        return diskCapacity;
    }

    public long getDiskUsage() {
        return diskUsage;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getUserHash() {
        return userHash;
    }

    public boolean isAdmin() {
        return admin;
    }

    public boolean isEvreLioAccess() {
        return evreLioAccess;
    }
}
