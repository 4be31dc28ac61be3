/*
 * Specific backup source kinds, with UNKNOWN as the catch-all.
 */
package com.talronor.apiclient2.models.model.backup;

public enum SpecificBackupType {

    sqlServer, postgres, localFile, networkLocation, UNKNOWN
}
