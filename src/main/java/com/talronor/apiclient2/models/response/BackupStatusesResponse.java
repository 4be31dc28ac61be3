/*
 * Wraps a single BackupStatus under the name statuses.
 */
package com.talronor.apiclient2.models.response;

import com.talronor.apiclient2.models.model.backup.BackupStatus;

public class BackupStatusesResponse {

    private BackupStatus statuses;

    public BackupStatus getStatuses() {
        return statuses;
    }

    @Override
    public String toString() {
        // Relies on BackupStatus's own toString, and prints null when no status is set.
        return "BackupStatusesResponse{" +
                "statuses=" + statuses +
                '}';
    }
}
