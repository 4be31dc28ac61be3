/*
 * Immutable folder header read from a files response: name, parent id and revision.
 * FilesResponseParser builds it from the nested files object.
 */
package app.files.parse;

public class FolderInfo {
    private final String name;
    private final long parentId;
    private final int revision;

    public FolderInfo(String name, long parentId, int revision) {
        this.name = name;
        this.parentId = parentId;
        this.revision = revision;
    }

    public long getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public int getRevision() {
        return revision;
    }
}
