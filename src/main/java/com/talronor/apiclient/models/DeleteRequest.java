/*
 * Request body for deleting files: the ids to delete and a force flag.
 */
package com.talronor.apiclient.models;

public class DeleteRequest {
    private long[] fileIds;
    private boolean force;
}
