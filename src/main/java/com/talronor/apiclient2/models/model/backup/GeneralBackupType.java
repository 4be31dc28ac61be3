/*
 * Broad backup categories, with UNKNOWN as the catch-all.
 */
package com.talronor.apiclient2.models.model.backup;

public enum GeneralBackupType {

    database, file, UNKNOWN
}
