/*
 * One information entry. isVisible is a boxed Boolean, so it may be null when unset.
 */
package com.talronor.apiclient.models;

import java.util.Map;

public class IbardSingleInformation {
    private String addDate;
    private long id;
    private long infoContentId;
    private Map<String, String> parameters;
    private String status;
    private Boolean isVisible;
}
