/*
 * Holds five string values, one per field, each read through a getter with the matching
 * capitalized name and never set within this class.
 */
package com.talronor.apiclient2.models.model.partner;

public class PartnerProductOption {
    private String pl;
    private String en;
    private String fr;
    private String es;
    private String de;

    public String getDe() {
        return de;
    }

    public String getEn() {
        return en;
    }

    public String getEs() {
        return es;
    }

    public String getFr() {
        return fr;
    }

    public String getPl() {
        return pl;
    }

}
