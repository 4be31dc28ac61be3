/*
 * Kinds of file entry: plain file, folder, scan, image or video.
 */
package app.model4;

public enum FileKind {
    FILE,
    FOLDER,
    SCAN,
    IMAGE,
    VIDEO
}
