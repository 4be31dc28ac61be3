/*
 * Groups paging inputs: an argument string, a file id, a file flag, a SortOrder and a sort key.
 */
package com.talronor.apiclient2.models.model;

public class NextPageParams {
    private String arg;
    private long fileId;
    private boolean isFile;
    private SortOrder order;
    private String sortBy;
}
