/*
 * Two sort orders, one by date and one by version.
 */
package app.meta;

public enum SortMode {
    DATE,
    VERSION
}
