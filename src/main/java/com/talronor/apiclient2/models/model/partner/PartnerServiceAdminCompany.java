/*
 * Holds a company's member count, nip and name for display.
 */
package com.talronor.apiclient2.models.model.partner;

public class PartnerServiceAdminCompany {

    private Long membersQuantity;
    private String nip;
    private String name;

    /**
     * Falls back to "-" when the count is null, so the result is never null.
     */
    public String getMembersQuantityText(){
        String result;

        if ( membersQuantity != null) {
            result = String.valueOf(membersQuantity);
        } else{
            result = "-";
        }
        return result;
    }
    public String getName(){
        return this.name;
    }

    public String getNip(){
        return this.nip;
    }
}
