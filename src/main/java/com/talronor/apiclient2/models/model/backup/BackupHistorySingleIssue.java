/*
 * Holds an issue's reason and type as text and turns the reason into an enum constant when asked.
 */
package com.talronor.apiclient2.models.model.backup;

public class BackupHistorySingleIssue {

    private String reason;
    private String type;

    public BackupHistorySingleIssueReason getReason() {
        if (this.reason == null)
            return null;

        // Names are matched ignoring case, so "accountoutofspace" gives AccountOutOfSpace; text
        // that matches no constant gives UnknownProblem, and a null reason returns null.
        try {
            for (BackupHistorySingleIssueReason singleIssueReason : BackupHistorySingleIssueReason.values())
                if (singleIssueReason.name().equalsIgnoreCase(this.reason))
                    return singleIssueReason;
            return BackupHistorySingleIssueReason.UnknownProblem;
        } catch (Exception ex) {
            return BackupHistorySingleIssueReason.UnknownProblem;
        }
    }

    public String getType() {
        return type;
    }
}
