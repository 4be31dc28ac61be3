/*
 * Holds the fallback sort order, NAME_ASC.
 */
package app.sort;

import app.files.model.SortOrder;

public abstract class SortDefaults {
    public static final SortOrder defaultSort = SortOrder.NAME_ASC;
}
