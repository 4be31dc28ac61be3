/*
 * Stores key-value pairs in their own table through DaoTasks. It acts as the TaskHost, supplying
 * the DAO, a single-thread executor and createValue for building KeyValueData rows.
 */
package app.storage.tasks;

import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.db.models.KeyValueData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.db.dao.GenericDao;
import app.tasks.DaoTasks;
import app.tasks.TaskHost;
import app.tasks.ValueHolder;

public class KeyValueStore implements TaskHost {

    private final GenericDao keyValueDao;

    /**
     * Work submitted to this executor runs one task at a time, in order.
     */
    private final ExecutorService executor =
            Executors.newSingleThreadExecutor();

    @Override
    public GenericDao getDao() {
        return keyValueDao;
    }




    public KeyValueStore(IBCApplication app) {
        this.keyValueDao = app.getRoomDatabase().getKeyValueDao();
    }

    @Override
    public ExecutorService getExecutor() {
        return executor;
    }
    @Override
    public ValueHolder createValue(Object key, Object value) {
        // Key and value must be Strings; other types throw ClassCastException.
        return createKeyValue((String) key,(String) value);
    }

    @Override
    public Object getOrCreate(Object k, Object def) {
        // Lookup with a fallback: def is what the caller gets when DaoTasks.getOrDefault returns
        // it.
        return DaoTasks.getOrDefault(this, k, def);
    }

    public void clear() {
        DaoTasks.clearAll(this);
    }

    public KeyValueData createKeyValue(String key, String value) {
        KeyValueData dt = new KeyValueData();
        dt.setKey(key);
        dt.setStoredValue(value);
        return dt;
    }






}
