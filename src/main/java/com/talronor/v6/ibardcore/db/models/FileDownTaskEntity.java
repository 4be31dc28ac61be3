/*
 * Room entity for a queued download: the requested FileEntry, the destination string and an
 * integer id that is set after construction through setId.
 */
package com.talronor.v6.ibardcore.db.models;

import androidx.room.Entity;

import app.files.model2.FileEntry;

@Entity(tableName = "file_download_tasks_table")
public class FileDownTaskEntity
{
    private FileEntry request;

    /**
     * Stays zero until setId is called, because the constructor never assigns it.
     */
    private int id;

    private String destination;

    public FileDownTaskEntity(FileEntry request, String destination)
    {
        this.request = request;
        this.destination = destination;
    }

    public FileEntry getRequest()
    {
        return request;
    }

    public int getId()
    {
        return id;
    }

    public String getDestination()
    {
        return destination;
    }

    public void setId(int id)
    {
        this.id = id;
    }
}
