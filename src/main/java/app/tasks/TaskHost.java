/*
 * Gives DaoTasks its DAO, an executor for DAO work, and a way to look up or create values.
 */
package app.tasks;

import app.db.dao.GenericDao;

import java.util.concurrent.ExecutorService;

public interface TaskHost {
    Object getOrCreate(Object key, Object defaultValue);

    ValueHolder createValue(Object key, Object value);

    ExecutorService getExecutor();

    GenericDao getDao();
}
