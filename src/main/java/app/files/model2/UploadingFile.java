/*
 * Represents an upload task as a FileEntry, taking name and extension from the file path and using
 * the negated task id as the unique key.
 */
package app.files.model2;

import device.FileUtils;

public class UploadingFile extends FileEntry {
    private final int uploadTaskId;
    private final UploadStatus uploadStatus;

    public UploadingFile(String filePath, int timeMillis, int uploadTaskId, UploadStatus uploadStatus) {
        // Task 12 gives unique key -12 and modifiedTime from the int timeMillis; other fields keep
        // Builder defaults, and the built entry is copied through the protected copy constructor.
        super(new FileEntry.Builder(FileUtils.getBaseName(filePath), -1*uploadTaskId, timeMillis)
                .setExtension(FileUtils.getExtension(filePath))
                .build());

        this.uploadTaskId = uploadTaskId;
        this.uploadStatus = uploadStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UploadingFile)) return false;
        if (!super.equals(o)) return false;

        UploadingFile that = (UploadingFile) o;

        if (uploadTaskId != that.uploadTaskId) return false;
        // UploadStatus does not override equals, so statuses match only when they are the same
        // object.
        return uploadStatus != null ? uploadStatus.equals(that.uploadStatus) : that.uploadStatus == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + uploadTaskId;
        result = 31 * result + (uploadStatus != null ? uploadStatus.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UploadingFVM{" +
                "uploadTaskId=" + uploadTaskId +
                ", uploadStatus=" + uploadStatus +
                '}';
    }
}
