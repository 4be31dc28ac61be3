/*
 * Job outcomes whose lowercase names must match the stored text exactly, with UNKNOWN as the
 * fallback.
 */
package com.talronor.apiclient2.models.model.backup;

public enum BackupJobStatusOutcome {

    success, error, warning, UNKNOWN
}
