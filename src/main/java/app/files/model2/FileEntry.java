/*
 * Describes one file or folder whose fields are mostly final, made through the nested Builder,
 * copied through a protected copy constructor, and turned to and from JSON with Gson. A Builder
 * can be seeded from an existing entry so that a few setter calls and build give an altered copy;
 * build passes every field to the protected constructor and then sets imageExtensions. Equality
 * needs the same uniqueKey and cached flag, and hashing uses uniqueKey alone. FOLDER_FIRST_ORDER
 * sorts nulls first, then folders before files, then names without regard to case.
 */
package app.files.model2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.Comparator;

public class FileEntry implements Serializable {

    /**
     * Raw Comparator, so any argument that is not a FileEntry fails the cast in compare; being
     * static, it is left out of both Java and Gson serialization.
     */
    public static final transient Comparator FOLDER_FIRST_ORDER = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            return compareEntries((FileEntry) o1, (FileEntry) o2);
        }

        // Order is null before non-null, two nulls equal, then folders before files, then names by
        // compareToIgnoreCase; e.g. folder "b" precedes file "a", and files "Apple" and "apple"
        // compare as 0.
        public int compareEntries(FileEntry left, FileEntry right) {
            int result = 0;
            if (left == null && right != null) {
                result = -1;
            }
            if (left == null && right == null) {
                result = 0;
            }
            if (left != null && right == null) {
                result = 1;
            }
            if (left != null && right != null) {
                // When both entries are the same kind, their names are compared, so both names
                // must be non-null.
                if (left.isFolder() && !right.isFolder()) result = -1;
                else if (!left.isFolder() && right.isFolder()) result = 1;
                else result = left.getName().compareToIgnoreCase(right.getName());
            }
            return result;
        }
    };

    /**
     * Takes every field except imageExtensions, which keeps its field default until Builder.build
     * overwrites it.
     */
    protected FileEntry(String name, String directory, boolean isFolder, long size, String extension, String mimeType,
                        boolean isShared, String title, String caption, long modifiedTime, boolean isDeleted,
                        int sortIndex, String groupId, SyncMode syncMode, long uniqueKey, boolean isCached) {
        this.name = name;
        this.directory = directory;
        this.folder = isFolder;
        this.size = size;
        this.extension = extension;
        this.mimeType = mimeType;
        this.shared = isShared;
        this.title = title;
        this.caption = caption;
        this.modifiedTime = modifiedTime;
        this.deleted = isDeleted;
        this.sortIndex = sortIndex;
        this.groupId = groupId;
        this.syncMode = syncMode;
        this.uniqueKey = uniqueKey;
        this.cached = isCached;
    }

    /**
     * Builds a fresh Gson on each call and fills the entry from the JSON fields, bypassing the
     * Builder and its defaults.
     */
    public static FileEntry fromJson(String json) {
        Gson g = new GsonBuilder().create();
        return g.fromJson(json, FileEntry.class);
    }

    /**
     * imageExtensions is the same array object, not a copy, so changes to it show through both
     * entries; notified is not copied and starts false.
     */
    protected FileEntry(FileEntry fileEntry) {
        this.name = fileEntry.name;
        this.directory = fileEntry.directory;
        this.folder = fileEntry.folder;
        this.size = fileEntry.size;
        this.extension = fileEntry.extension;
        this.mimeType = fileEntry.mimeType;
        this.shared = fileEntry.shared;
        this.title = fileEntry.title;
        this.caption = fileEntry.caption;
        this.modifiedTime = fileEntry.modifiedTime;
        this.deleted = fileEntry.deleted;
        this.sortIndex = fileEntry.sortIndex;
        this.groupId = fileEntry.groupId;
        this.syncMode = fileEntry.syncMode;
        this.uniqueKey = fileEntry.uniqueKey;
        this.cached = fileEntry.cached;
        this.imageExtensions = fileEntry.imageExtensions;
    }

    /**
     * Collects field values with defaults (empty directory and extension, size 0, NORMAL sync
     * mode, four image extensions) and makes entries in build; name, key and time come from a
     * constructor.
     */
    public static class Builder {
        private String name;
        /**
         * Key and time are final here, so no setter exists for them and an altered copy keeps the
         * source's values.
         */
        private final long modifiedTime;
        private final long uniqueKey;
        private String directory = "";
        private boolean folder;
        private long size = 0;
        private String extension = "";
        private String mimeType;
        private boolean shared;
        private String[] imageExtensions = {"jpg", "jpeg", "png", "gif"};
        private boolean cached;
        private String title;
        private String caption;
        private boolean deleted;
        private int sortIndex;
        private String groupId = null;
        private SyncMode syncMode = SyncMode.NORMAL;

        /**
         * Fields not set afterwards keep the defaults above; mimeType, title and caption start
         * null.
         */
        public Builder(String name, long uniqueKey, long modifiedTime) {
            this.name = name;
            this.uniqueKey = uniqueKey;
            this.modifiedTime = modifiedTime;
        }

        /**
         * Each build makes a new entry but hands over this builder's imageExtensions array itself,
         * so entries from one builder share it.
         */
        public FileEntry build() {
            FileEntry entry = new FileEntry(name, directory, folder, size, extension, mimeType, shared, title,
                    caption, modifiedTime, deleted, sortIndex, groupId, syncMode, uniqueKey, cached);
            entry.imageExtensions = imageExtensions;
            return entry;
        }

        public Builder setCaption(String caption) {
            this.caption = caption;
            return this;
        }

        public Builder setCached(boolean cached) {
            this.cached = cached;
            return this;
        }

        public Builder setShared(boolean shared) {
            this.shared = shared;
            return this;
        }

        public Builder setExtension(String extension) {
            this.extension = extension;
            return this;
        }

        public Builder setSyncMode(SyncMode syncMode) {
            this.syncMode = syncMode;
            return this;
        }

        public Builder setSize(long size) {
            this.size = size;
            return this;
        }

        public Builder setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        /**
         * Stores the given array itself, so later edits by the caller reach built entries.
         */
        public Builder setImageExtensions(String[] imageExtensions) {
            this.imageExtensions = imageExtensions;
            return this;
        }

        public Builder setFolder(boolean folder) {
            this.folder = folder;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setSortIndex(int sortIndex) {
            this.sortIndex = sortIndex;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder setDirectory(String directory) {
            this.directory = directory;
            return this;
        }

        public Builder setDeleted(boolean deleted) {
            this.deleted = deleted;
            return this;
        }

        /**
         * Seeds every field from an existing entry; getTitle and getCaption turn null into "", so
         * the copy holds "" where the source held null.
         */
        public Builder(FileEntry fileEntry) {
            this.name = fileEntry.getName();
            this.modifiedTime = fileEntry.getModifiedTime();
            this.uniqueKey = fileEntry.getUniqueKey();
            this.directory = fileEntry.getDirectory();
            this.folder = fileEntry.isFolder();
            this.size = fileEntry.getSize();
            this.extension = fileEntry.getExtension();
            this.mimeType = fileEntry.getMimeType();
            this.shared = fileEntry.isShared();
            this.cached = fileEntry.isCached();
            this.title = fileEntry.getTitle();
            this.caption = fileEntry.getCaption();
            this.deleted = fileEntry.isDeleted();
            this.sortIndex = fileEntry.getSortIndex();
            this.imageExtensions = fileEntry.imageExtensions;
            this.groupId = fileEntry.getGroupId();
            this.syncMode = fileEntry.getSyncMode();
        }
    }

    /**
     * Serializes with a new Gson each call; the transient notified flag is left out, while
     * imageExtensions is written.
     */
    public String toJson() {
        Gson g = new GsonBuilder().create();
        return g.toJson(this);
    }

    public enum SyncMode {
        NORMAL, BACKUP, SYNC;

        /**
         * Exact, case-sensitive match on the constant name: "SYNC" gives SYNC, while "sync", null
         * or unknown text give null.
         */
        public static SyncMode parseEnumString(String value) {
            for (SyncMode s : values()) if (s.toString().equals(value)) return s;
            return null;
        }
    }

    private final String name;

    private final String directory;

    private final boolean folder;

    private final long size;

    private final String extension;

    private final String mimeType;

    private final boolean shared;

    private final long modifiedTime;

    private final String title;

    private final String caption;

    private final boolean deleted;

    private final int sortIndex;

    private final String groupId;

    private final SyncMode syncMode;

    private final boolean cached;

    private final long uniqueKey;

    /**
     * Neither final nor transient, so it is part of JSON and Java serialization, and Builder.build
     * replaces it after construction.
     */
    private String[] imageExtensions = {"jpg", "jpeg", "png", "gif"};

    /**
     * Transient, so neither Java serialization nor Gson writes it; nothing in this class sets it.
     */
    private transient boolean notified = false;

    public String getExtension() {
        return extension;
    }

    public SyncMode getSyncMode() {
        return syncMode;
    }

    /**
     * Two entries are equal when keys and cached flags match, whatever their names, paths or other
     * fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof FileEntry))
            return false;
        FileEntry other = (FileEntry) obj;
        if (cached != other.cached)
            return false;
        return uniqueKey == other.uniqueKey;
    }

    public long getSize() {
        return size;
    }

    public long getUniqueKey() {
        return uniqueKey;
    }

    public String getGroupId() {
        return groupId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit key into 32 bits by XOR of its halves, e.g. key 0x100000002 gives 3;
        // equal entries share a key, so they share a hash.
        return (int) (uniqueKey ^ (uniqueKey >>> 32));
    }

    /**
     * A null title reads as an empty string.
     */
    public String getTitle() {
        if (title != null)
            return title;
        return "";
    }

    public String getName() {
        return name;
    }

    /**
     * Adds the extension after a dot only when it is non-empty: name "report" with extension "pdf"
     * gives "report.pdf", while an empty or null extension gives just "report".
     */
    public String getFullName() {
        if (extension != null && extension.length() > 0)
            return name + "." + extension;
        return name;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getDirectory() {
        return directory;
    }

    public boolean isCached() {
        return cached;
    }

    public boolean isFolder() {
        return folder;
    }

    public boolean isShared() {
        return shared;
    }

    public String getCaption() {
        if (caption != null)
            return caption;
        return "";
    }

    public boolean isDeleted() {
        return deleted;
    }
}
