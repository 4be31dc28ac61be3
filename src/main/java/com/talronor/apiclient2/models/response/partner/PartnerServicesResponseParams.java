/*
 * Holds product options keyed by string and a list of services; both getters return raw types, so
 * callers cast values to PartnerProductOption and PartnerService.
 */
package com.talronor.apiclient2.models.response.partner;

import com.talronor.apiclient2.models.model.partner.PartnerProductOption;
import com.talronor.apiclient2.models.model.partner.PartnerService;

import java.util.List;
import java.util.Map;

public class PartnerServicesResponseParams {
    private Map<String,  PartnerProductOption> productOptions;
    private List<PartnerService> services;

    public Map getProductOptions() {
        return productOptions;
    }

    public List getServices() {
        return services;
    }
}
