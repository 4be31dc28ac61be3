/*
 * Generic keyed storage contract: upsert, find by key, delete, delete all, list.
 */
package app.db.dao;

import java.util.List;

public interface GenericDao<Type, Key> {

    void upsert(Type s);
    Type findByKey(Key key);
    void delete(Type tp);
    void deleteAll();
    List<Type> getAll();
}
