/*
 * String-keyed storage of KeyValueData, adding explicit insert and update operations.
 */
package app.db.dao;

import com.talronor.v6.ibardcore.db.models.KeyValueData;

public interface KeyValueDao extends GenericDao<KeyValueData, String> {
    void insert(KeyValueData settings);

    void update(KeyValueData settings);
}
