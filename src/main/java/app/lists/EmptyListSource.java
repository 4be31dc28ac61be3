/*
 * Supplies a shared, immutable empty raw List through a static helper.
 */
package app.lists;

import java.util.Collections;
import java.util.List;

public abstract class EmptyListSource implements CustomTypeConverter {
    public static List emptyList() {
        return Collections.EMPTY_LIST;
    }
}
