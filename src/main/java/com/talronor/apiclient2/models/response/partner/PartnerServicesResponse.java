/*
 * Wraps a params payload with a code and message, of which only params has a getter.
 */
package com.talronor.apiclient2.models.response.partner;

public class PartnerServicesResponse {
    private PartnerServicesResponseParams params;
    private int code;
    private String message;

    public PartnerServicesResponseParams getParams() {
        return params;
    }
}
