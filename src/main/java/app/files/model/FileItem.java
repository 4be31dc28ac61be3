package app.files.model;

/**
 * A listed file or folder as the browsers open and select it.
 */
public interface FileItem extends FileNode {
}
