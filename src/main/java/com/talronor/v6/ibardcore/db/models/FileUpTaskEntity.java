/*
 * Room entity for a queued upload: a file path, a parent id and an override id, identified by an
 * integer id. Equality and hash code use only the id. Two tasks with the same id but different
 * paths therefore count as one entry in sets and maps.
 */
package com.talronor.v6.ibardcore.db.models;

import androidx.room.Entity;

import java.io.File;

@Entity(tableName = "file_upload_tasks_table")
public class FileUpTaskEntity
{
    private int id;
    private String path;

    private int overrideId;

    private int parentId;

    public int getId()
    {
        return id;
    }

    public int getOverrideId()
    {
        return overrideId;
    }

    public int getParentId()
    {
        return parentId;
    }

    public String getPath()
    {
        return path;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * Leaves id at zero, so callers assign it later through setId.
     */
    public FileUpTaskEntity(String path, int overrideId, int parentId)
    {
        this.path = path;
        this.overrideId = overrideId;
        this.parentId = parentId;
    }

    /**
     * Stores the file's absolute path and sets overrideId to -1.
     */
    public FileUpTaskEntity(int id, File path, int parentId)
    {
        this.id = id;
        this.path = path.getAbsolutePath();
        this.overrideId = -1;
        this.parentId = parentId;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (!(obj instanceof FileUpTaskEntity)) return false;

        FileUpTaskEntity taskEntity = (FileUpTaskEntity) obj;
        return id == taskEntity.id;
    }

    @Override
    public int hashCode()
    {
        // Hashes only id, which keeps it consistent with equals.
        return Integer.valueOf(id).hashCode();
    }

    @Override
    public String toString()
    {
        return "FileUpTaskEntity{" +
                "id=" + id +
                ", path='" + path + '\'' +
                ", overrideID=" + overrideId +
                ", parentID=" + parentId +
                '}';
    }
}
