/*
 * Holds an admin's email, name, user hash and company; only the company and name have getters.
 */
package com.talronor.apiclient2.models.model.partner;

public class PartnerServiceAdmin {

    private String email;
    private String name;
    private String userHash;
    private PartnerServiceAdminCompany company;

    public PartnerServiceAdminCompany getCompany() {
        return company;
    }

    public String getName() {
        return name;
    }
}
