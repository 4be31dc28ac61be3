/*
 * Three package-visible counters with no methods; with no equals override, instances compare by
 * identity.
 */
package com.talronor.apiclient2.models.model.backup;

public class BackupActionOutcomeCounts {

    long errors;
    long successes;
    long warnings;
}
