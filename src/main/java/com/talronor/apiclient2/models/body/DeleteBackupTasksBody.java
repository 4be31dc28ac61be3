/*
 * Payload listing task id strings; the passed list is kept without copying.
 */
package com.talronor.apiclient2.models.body;

import java.util.List;

public class DeleteBackupTasksBody {

    private List<String> taskIds;

    public DeleteBackupTasksBody(List<String> taskIds) {
        this.taskIds = taskIds;
    }
}
