/*
 * Extends BaseFileStore on the given path and adds no behaviour of its own.
 */
package app.storage2;

import java.io.File;

import app.storage.BaseFileStore;

public class FileCache extends BaseFileStore {
    public FileCache(File path) {
        super(path);
    }
}
