/*
 * Holds the sort order applied when none is chosen: name, ascending.
 */
package app.constants;

import app.files.model.SortOrder;

public abstract class SortDefaults {
    public static final SortOrder defaultSort = SortOrder.NAME_ASC;
}
