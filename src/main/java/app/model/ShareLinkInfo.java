/*
 * Pairs a file entry with the state of its share link: the URL, whether download is allowed, a
 * progress value and a read-only flag. Instances are made only through the nested builder. The
 * builder starts either from a plain file entry or from an existing link info whose link fields it
 * copies, so single values can be changed before build(). Equality and hashing depend only on the
 * link URL.
 */
package app.model;

import app.files.model2.FileEntry;

public class ShareLinkInfo extends FileEntry {

    private final String linkUrl;
    private final boolean allowDownload;
    private final double progress;
    private final boolean readOnly;

    /**
     * Private, so the builder is the only way in; the file entry goes to the FileEntry constructor
     * through super.
     */
    private ShareLinkInfo(FileEntry fileLocalModel, String linkUrl, boolean allowDownload, double progress, boolean readOnly) {
        super(fileLocalModel);
        this.linkUrl = linkUrl;
        this.allowDownload = allowDownload;
        this.progress = progress;
        this.readOnly = readOnly;
    }

    public double getProgress() {
        return progress;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShareLinkInfo)) return false;
        ShareLinkInfo that = (ShareLinkInfo) o;
        // Two infos with the same URL are equal even when their file data differ, and two null
        // URLs also count as equal.
        return linkUrl != null ? linkUrl.equals(that.linkUrl) : that.linkUrl == null;
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: a null URL hashes to 0.
        return linkUrl != null ? linkUrl.hashCode() : 0;
    }

    public static class ShareLinkInfoBuilder {
        private final FileEntry parent;
        private double progress;
        private boolean allowDownload;
        private String linkUrl;
        /**
         * A builder made from a plain file entry starts with read-only off, zero progress, no
         * download and no URL.
         */
        private boolean readOnly = false;

        public ShareLinkInfoBuilder(FileEntry parent) {
            this.parent = parent;
        }

        /**
         * The source info itself becomes the parent, so build() hands it to the FileEntry
         * constructor while the link fields start as its values.
         */
        public ShareLinkInfoBuilder(ShareLinkInfo info) {
            this.progress = info.progress;
            this.allowDownload = info.allowDownload;
            this.linkUrl = info.linkUrl;
            this.parent = info;
            this.readOnly = info.readOnly;
        }

        public ShareLinkInfoBuilder setProgress(double progress) {
            this.progress = progress;
            return this;
        }


        public ShareLinkInfoBuilder setReadOnly(boolean readOnly) {
            this.readOnly = readOnly;
            return this;
        }

        public ShareLinkInfoBuilder setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
            return this;
        }

        public ShareLinkInfoBuilder setAllowDownload(boolean allowDownload) {
            this.allowDownload = allowDownload;
            return this;
        }

        public ShareLinkInfo build() {
            return new ShareLinkInfo(parent, linkUrl, allowDownload, progress, readOnly);
        }

    }
}
