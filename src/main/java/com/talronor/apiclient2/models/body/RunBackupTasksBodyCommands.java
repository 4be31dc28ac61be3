/*
 * One backup command: a backup type, target task ids, a user hash and an optional account id.
 */
package com.talronor.apiclient2.models.body;

import java.util.List;

public class RunBackupTasksBodyCommands {
    private String backupType;
    private List<String> taskIds;
    private String userHash;
    private Long accountId;

    /**
     * Leaves accountId null; the boxed Long lets the account be absent, where a primitive would
     * default to 0.
     */
    public RunBackupTasksBodyCommands(String backupType, List<String> taskIds, String userHash) {
        this.backupType = backupType;
        this.taskIds = taskIds;
        this.userHash = userHash;
    }

    public RunBackupTasksBodyCommands(String backupType, List<String> taskIds, String userHash, Long accountId) {
        this.backupType = backupType;
        this.taskIds = taskIds;
        this.userHash = userHash;
        this.accountId = accountId;
    }
}
