/*
 * Chooses between showing files as a list or as a grid.
 */
package app.files.model;

public enum  ViewMode {
    LIST,
    GRID;
}
