/*
 * Reads and writes settings in the rsync table through DaoTasks. It acts as the TaskHost for that
 * table, with its own DAO and a single-thread executor.
 */
package app.storage.tasks;

import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.db.models.RSyncData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.db.dao.GenericDao;
import app.settings.RSyncSettingKey;
import app.tasks.DaoTasks;
import app.tasks.TaskHost;
import app.tasks.ValueHolder;

/**
 * TaskHost over the rsync table. Keys are RSyncSettingKey string forms, and values are stored as
 * given.
 */
public class RSyncStore implements TaskHost {
    private final GenericDao rsyncDao;

    /**
     * Single-thread executor, so this store's submitted work runs in submission order.
     */
    private final ExecutorService executor =
            Executors.newSingleThreadExecutor();

    @Override
    public ExecutorService getExecutor() {
        return executor;
    }

    public RSyncStore(IBCApplication app) {
        this.rsyncDao = app.getRoomDatabase().getRSyncDataDao();
    }

    @Override
    public ValueHolder createValue(Object key, Object value) {
        // Key and value must be Strings, or the casts throw ClassCastException.
        return createRSync((String) key, (String) value);
    }

    @Override
    public Object getOrCreate(Object k, Object def) {
        return DaoTasks.getOrDefault(this, k, def);
    }

    public void clear() {
        DaoTasks.clearAll(this);
    }

    /**
     * The second argument is stored unchanged as the row's value.
     */
    public RSyncData createRSync(String k, String secret) {
        RSyncData dt = new RSyncData();
        dt.setKey(k);
        dt.setStoredValue(secret);
        return dt;

    }

    public String getStringValue(RSyncSettingKey key, String defValue) {
        // Looks the key up by its string form and casts the result to String, so defValue passes
        // through as given.
        return (String) getOrCreate((key).toString(), defValue);
    }


    @Override
    public GenericDao getDao() {
        return rsyncDao;
    }








    /** The stored value of key, or defValue; as getStringValue. */
    public String getSetting(RSyncSettingKey key, String defValue) {
        return getStringValue(key, defValue);
    }
}
