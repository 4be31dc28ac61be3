/*
 * Holder for one file or folder entry. Its id, folder flag, name, path and extension are set once
 * in the constructor and read only through getters, since the class has no setters.
 */
package navigation.args;

public class FileItemInfo {
    private int id;
    private boolean isFolder;
    private String path;
    private String name;
    private String extension;

    /**
     * Name comes before path here, unlike the field order, so callers pass name third and path
     * fourth.
     */
    public FileItemInfo(int id, boolean isFolder, String name, String path, String extension) {
        this.id = id;
        this.isFolder = isFolder;
        this.name = name;
        this.path = path;
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getId() {
        return id;
    }

    public boolean isFolder() {
        return isFolder;
    }
}
