/*
 * Counts of backups in total and per state (success, warning, error, active, pending), exposed
 * only through getters. Nothing here assigns the counts or checks that the per-state counts add up
 * to all.
 */
package com.talronor.apiclient2.models.model.backup;

public class BackupStatus {

    private int active;

    private int all;

    private int error;

    private int pending;

    private int success;

    private int warning;

    public int getActive() {
        return active;
    }

    public int getAll() {
        return all;
    }

    public int getError() {
        return error;
    }

    public int getPending() {
        return pending;
    }

    public int getSuccess() {
        return success;
    }

    public int getWarning() {
        return warning;
    }

    @Override
    public String toString() {
        return "BackupStatus{" +
                "all=" + all +
                ", success=" + success +
                ", warning=" + warning +
                ", error=" + error +
                ", active=" + active +
                ", pending=" + pending +
                '}';
    }
}
