/*
 * Holds one list of BackupHistory entries plus a nextPageUrl string; getList returns the list as a
 * raw List.
 */
package com.talronor.apiclient2.models.response;

import com.talronor.apiclient2.models.model.backup.BackupHistory;

import java.util.List;

public class BackupHistoryResponse {
    private List<BackupHistory> list;
    private String nextPageUrl;

    public List getList() {
        return list;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }
}
