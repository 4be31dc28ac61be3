/*
 * Holds one postal address of a contact as six strings: city, country, kind, state, street and
 * zip. Each field has a plain getter and setter, and instances sit in the contact's address list,
 * which diff compares as a whole.
 */
package com.talronor.apiclient2.models.model.mws;

public class ApiContactAddress {

    private String City;
    private String Country;
    private String Kind;
    private String State;
    private String Street;
    private String Zip;

    public String getCity() {
        return City;
    }

    public String getCountry() {
        return Country;
    }

    public String getKind() {
        return Kind;
    }

    public String getState() {
        return State;
    }

    public String getStreet() {
        return Street;
    }

    public String getZip() {
        return Zip;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setKind(String kind) {
        Kind = kind;
    }

    public void setState(String state) {
        State = state;
    }

    public void setStreet(String street) {
        Street = street;
    }

    public void setZip(String zip) {
        Zip = zip;
    }
}
