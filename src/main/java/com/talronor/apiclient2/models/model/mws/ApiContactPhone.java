/*
 * Holds one phone number of a contact with its kind, as two strings with getters and setters.
 */
package com.talronor.apiclient2.models.model.mws;

public class ApiContactPhone {

    private String Kind;
    private String PhoneNumber;

    public String getKind() {
        return Kind;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setKind(String kind) {
        Kind = kind;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    /**
     * Appears inside the contact's toString through its phone number list.
     */
    @Override
    public String toString() {
        return "ApiContactPhone{" +
                "Kind='" + Kind + '\'' +
                ", PhoneNumber='" + PhoneNumber + '\'' +
                '}';
    }
}
