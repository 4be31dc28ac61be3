package app.model;

/**
 * A queued restore download (BackupDatabase table DownloadTasks): the remote file's id, its
 * display name on the server and the local path it is written to.
 */
public class DownloadTask {

    private long id;
    private String sourcePath;
    private String targetPath;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    /** The DisplayName column. */
    public void setDisplayName(String displayName) {
        this.sourcePath = displayName;
    }

    public String getTargetPath() {
        return targetPath;
    }

    /** The Path column. */
    public void setPath(String path) {
        this.targetPath = path;
    }
}
