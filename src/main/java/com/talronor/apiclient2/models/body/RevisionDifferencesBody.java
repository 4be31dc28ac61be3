/*
 * Payload listing file revisions, each pairing a file id with a revision number; the list is kept
 * as passed.
 */
package com.talronor.apiclient2.models.body;

import java.util.List;

public class RevisionDifferencesBody {
    private List<FileRevisionInfo> fileRevisions;

    public RevisionDifferencesBody(List<FileRevisionInfo> fileRevisions) {
        this.fileRevisions = fileRevisions;
    }

    /**
     * Fields are package-private and set once by the constructor; the getters only read them.
     */
    public static class FileRevisionInfo {
        long fileId;
        long revision;

        public FileRevisionInfo(long fileId, long revision) {
            this.fileId = fileId;
            this.revision = revision;
        }

        public long getFileId() {
            return fileId;
        }

        public long getRevision() {
            return revision;
        }
    }

    public List<FileRevisionInfo> getFileRevisions() {
        return fileRevisions;
    }
}
