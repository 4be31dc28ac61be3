/*
 * Describes one file or folder entry as listed by the service, and serves as the base for the
 * shared-file entry types. Equality compares every field except emptyDir, while hashCode uses only
 * fileId. The two stay consistent because equal objects always have the same id.
 */
package com.talronor.apiclient.models;

/**
 * Attributes fields names: case sensitive
 */
public class FileWrapper {
    private long fileId;
    private String name;
    private String extension;
    private boolean folder;
    private long size;
    private boolean encrypted;
    private long sync;
    private boolean damaged;
    private String moddate;
    private String adddate;
    private long revision;
    private boolean emptyDir;


    public long getFileId() {
        return fileId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check admits subclasses such as SharedByMeFile, but the fields those
        // subclasses add are not compared here.
        if (!(o instanceof FileWrapper)) return false;

        FileWrapper that = (FileWrapper) o;

        if (fileId != that.fileId) return false;
        if (folder != that.folder) return false;
        if (size != that.size) return false;
        if (encrypted != that.encrypted) return false;
        if (sync != that.sync) return false;
        if (damaged != that.damaged) return false;
        if (revision != that.revision) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (extension != null ? !extension.equals(that.extension) : that.extension != null)
            return false;
        if (moddate != null ? !moddate.equals(that.moddate) : that.moddate != null) return false;
        // emptyDir is left out of both equality and toString, so two entries that differ only in
        // that flag compare equal.
        return adddate != null ? adddate.equals(that.adddate) : that.adddate == null;
    }

    @Override
    public int hashCode() {
        // The cast keeps only the low 32 bits of the long id. For example, ids 1 and 4294967297
        // both hash to 1, which causes a hash collision but does not break equality.
        return (int) fileId;
    }

    @Override
    public String toString() {
        return "FileWrapper{" +
                "fileId=" + fileId +
                ", name='" + name + '\'' +
                ", extension='" + extension + '\'' +
                ", folder=" + folder +
                ", size=" + size +
                ", encrypted=" + encrypted +
                ", sync=" + sync +
                ", damaged=" + damaged +
                ", moddate='" + moddate + '\'' +
                ", adddate='" + adddate + '\'' +
                ", revision=" + revision +
                '}';
    }
}
