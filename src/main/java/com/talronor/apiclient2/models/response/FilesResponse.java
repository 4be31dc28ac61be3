/*
 * Holds one page of items of type T with a nextPageUrl string; auditRevision has no getter.
 */
package com.talronor.apiclient2.models.response;

import java.util.List;

public class FilesResponse <T> {
    private List<T> items;
    private String nextPageUrl;

    private String auditRevision;

    public List getItems() {
        return items;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }
}
