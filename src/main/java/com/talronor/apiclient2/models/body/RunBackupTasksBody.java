/*
 * Payload of backup commands; commands stays null until setCommands supplies a list.
 */
package com.talronor.apiclient2.models.body;

import java.util.List;

public class RunBackupTasksBody {
    private List<RunBackupTasksBodyCommands> commands;

    public void setCommands(List<RunBackupTasksBodyCommands> commands) {
        this.commands = commands;
    }
}
