/*
 * Stores settings in the auth-data table through DaoTasks. It acts as the TaskHost, supplying the
 * DAO, a single-thread executor and createValue for building rows. String and boolean setters
 * store text under the SettingKey's string form. putKey removes an entry.
 */
package app.storage.tasks;

import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.db.models.AuthData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.db.dao.GenericDao;
import app.settings.SettingKey;
import app.tasks.DaoTasks;
import app.tasks.TaskHost;
import app.tasks.ValueHolder;

public class AuthDataStore implements TaskHost {
    private final GenericDao authDao;
    /**
     * A single-thread executor runs submitted work one task at a time, in submission order.
     */
    private final ExecutorService executor =
            Executors.newSingleThreadExecutor();


    public AuthDataStore(IBCApplication app) {
        this.authDao = app.getRoomDatabase().getAuthDataDao();
    }

    @Override
    public ExecutorService getExecutor() {
        return executor;
    }

    @Override
    public GenericDao getDao() {
        return authDao;
    }

    public String getString(SettingKey key) {
        // The raw value is cast to String. putString and putBoolean both store strings.
        return (String) getRaw(key.toString());
    }

    public void putString(SettingKey key, String value) {
        putRawValue(key.toString(), value);
    }


    public void putBoolean(SettingKey key, boolean value) {
        // The boolean is stored as text, for example true becomes "true".
        putRawValue(key.toString(), ((Boolean) value).toString());
    }

    /**
     * Despite its name, putKey ends in DaoTasks.delete with the key's string form.
     */
    public void putKey(SettingKey key) {
        putRaw(key.toString());
    }

    @Override
    public ValueHolder createValue(Object key, Object value) {
        // Key and value are cast to String, so any other type throws ClassCastException.
        return createAuthData((String) key, (String) value);
    }

    @Override
    public Object getOrCreate(Object k, Object def) {
        return DaoTasks.getOrDefault(this, k, def);
    }

    public void clear() {
        DaoTasks.clearAll(this);
    }

    public AuthData createAuthData(String k, String value) {
        AuthData dt = new AuthData();
        dt.setKey(k);
        dt.setStoredValue(value);
        return dt;
    }

    public void putRaw(Object value) {
        // putRaw forwards its argument to DaoTasks.delete.
        DaoTasks.delete(this, value);
    }

    public void putRawValue(Object k, Object value) {
        DaoTasks.put(this, k, value);
    }

    public Object getRaw(Object key) {
        return DaoTasks.get(this, key);
    }

    public Boolean getBooleanValue(Object key, boolean defaultVal) {
        return DaoTasks.getBoolean(this, key, defaultVal);
    }

    public Boolean getBooleanValue(SettingKey key, boolean defaultVal) {
        // Converts the key to its string form, then uses the Object overload.
        return getBooleanValue(key.toString(), defaultVal);
    }
}
