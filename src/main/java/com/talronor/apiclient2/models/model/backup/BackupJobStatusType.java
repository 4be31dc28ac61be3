/*
 * Job states matched exactly against stored text, with UNKNOWN as the fallback.
 */
package com.talronor.apiclient2.models.model.backup;

public enum BackupJobStatusType {

    pending, active, completed, suspended, UNKNOWN
}
