/*
 * Callback interface taking a raw Collection together with an int count.
 */
package users;

import java.util.Collection;

public interface CollectionChangeListener {
    void onCollectionChanged(Collection collection, int count);
}
