package cache;

import java.io.File;

/**
 * A document's file in the cache, kept while its download is in progress or done.
 */
public class CachedFile {

    private final File file;

    public CachedFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
