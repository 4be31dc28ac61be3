/*
 * One backup history record that keeps its date as text and parses it through GenericDateUtil on
 * every getDate call. equals and hashCode use the same six fields, so records that are equal also
 * have equal hashes.
 */
package com.talronor.apiclient2.models.model.backup;

import com.talronor.apiclient2.models.model.GenericDateUtil;

import java.util.Objects;

import java.util.Date;

public class BackupHistory {

    BackupActionOutcomeCounts actionOutcomeCounts;
    boolean backupExecutionDetailsAvailable;
    String backupId;
    String date;
    BackupJobStatusOutcome outcome;
    BackupHistorySingleIssue singleIssue;

    public Date getDate() {
        return GenericDateUtil.parseDate(date);
    }

    public BackupJobStatusOutcome getOutcome() {
        return outcome;
    }

    public BackupHistorySingleIssue getSingleIssue() {
        return singleIssue;
    }

    @Override
    public boolean equals(Object o) {
        // The classes must match exactly, so an instance of a subclass never equals a
        // BackupHistory.
        if (o == null || getClass() != o.getClass()) return false;
        BackupHistory that = (BackupHistory) o;
        // actionOutcomeCounts and singleIssue have no equals of their own, so they match only when
        // both refer to the same object or both are null.
        return backupExecutionDetailsAvailable == that.backupExecutionDetailsAvailable &&
                Objects.equals(backupId, that.backupId) &&
                Objects.equals(date, that.date) &&
                outcome == that.outcome &&
                Objects.equals(actionOutcomeCounts, that.actionOutcomeCounts) &&
                Objects.equals(singleIssue, that.singleIssue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(backupId, date, outcome, backupExecutionDetailsAvailable, actionOutcomeCounts, singleIssue);
    }

    @Override
    public String toString() {
        // Prints only the raw date text.
        return "BH{" +
                date +
                '}';
    }
}
