/*
 * Payload of the info endpoint: information entries plus lists of InformationContent keyed by a
 * long id. Both are fixed at construction and have no getters.
 */
package com.talronor.apiclient.models;

import java.util.List;
import java.util.Map;

public class IbardInformation {
    private final List<IbardSingleInformation> information;
    private final Map<Long, List<InformationContent>> informationContents;

    public IbardInformation(List<IbardSingleInformation> information, Map<Long, List<InformationContent>> informationContents) {
        this.information = information;
        this.informationContents = informationContents;
    }
}
