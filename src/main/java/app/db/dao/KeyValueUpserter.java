package app.db.dao;

import com.talronor.v6.ibardcore.db.models.KeyValueData;

public abstract class KeyValueUpserter {
    // A key without a row is inserted, a key with one is updated. A failed insert inside the
    // caller's transaction would roll the whole transaction back, so no insert is tried first.
    public static void upsert(KeyValueDao dao, KeyValueData data) {
        if (dao.findByKey(data.getKey()) == null) {
            dao.insert(data);
        } else {
            dao.update(data);
        }
    }
}
