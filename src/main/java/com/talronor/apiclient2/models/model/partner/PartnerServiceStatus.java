/*
 * Enumerates five partner service states, ending with UNKNOWN.
 */
package com.talronor.apiclient2.models.model.partner;

public enum PartnerServiceStatus {
    ACTIVATED,
    SUSPENDED,
    WAITING_FOR_ACTIVATION,
    WAITING_FOR_MODIFICATION,
    UNKNOWN,
}
