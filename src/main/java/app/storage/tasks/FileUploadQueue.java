/*
 * Runs upload-task database work on a background thread, in the same pattern as the download
 * queue. Tasks wrap a FileUpTaskEntity and a QueueAction in a static queue. One worker at a time
 * drains that queue, inserting or deleting rows and reporting to a ResultListener when one is
 * given. The queue and running flag are static and shared by all instances. getAllTasks reads
 * directly on the caller's thread.
 */
package app.storage.tasks;

import android.app.Application;

import app.db.dao.FileUpTaskDao;
import app.storage.callbacks.QueueAction;
import app.storage.callbacks.ResultListener;

import com.talronor.v6.ibardcore.db.AppRoomDatabase;
import com.talronor.v6.ibardcore.db.models.FileUpTaskEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class FileUploadQueue {

    /**
     * Shared FIFO of pending tasks for every instance.
     */
    private static final ConcurrentLinkedQueue<UploadTask> pendingTasks = new ConcurrentLinkedQueue<>();
    private static volatile boolean running = false;
    private static Thread workerThread = null;

    private FileUpTaskDao uploadDao;

    private Thread createWorker() {
        return new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        while (!pendingTasks.isEmpty()) {
                            UploadTask task = pendingTasks.poll();
                            // GET_ALL hands the full table to the listener and skips the other
                            // action checks.
                            if (task.getAction() == QueueAction.GET_ALL) {
                                if (task.getListener() != null)
                                    task.getListener().onResult(uploadDao.getAll());
                                continue;
                            }
                            if (task.getAction() == QueueAction.ADD) {
                                FileUpTaskEntity dt = task.getEntity();
                                // Whatever insert returns is turned to text and parsed as an int.
                                // For example, 42 becomes "42" and then 42; a value beyond int
                                // range throws NumberFormatException.
                                int taskId = Integer.parseInt(String.valueOf(uploadDao.insert(task.getEntity())));
                                // The new row id is written back onto the same entity object the
                                // caller passed in.
                                dt.setId(taskId);
                                if (task.getListener() != null)
                                    task.getListener().onResult((List) null);
                            } else if (task.getAction() == QueueAction.DELETE_BY_ID) {
                                uploadDao.deleteById(task.getEntity().getId());
                                // DELETE_BY_ID reports a one-element list holding the deleted id.
                                if (task.getListener() != null)
                                    task.getListener().onResult(new ArrayList() {
                                            {
                                                add(task.getEntity().getId());
                                            }
                                        });
                            } else if (task.getAction() == QueueAction.DELETE_BY_FILE) {
                                // DELETE_BY_FILE removes rows by the entity's path.
                                uploadDao.delete(task.getEntity().getPath());
                            }
                        }
                    } finally {
                        // Clears the flag under the class lock and restarts if tasks arrived while
                        // draining, even when a DAO call threw.
                        synchronized (FileUploadQueue.class) {
                            setRunning(false);
                            if (!pendingTasks.isEmpty())
                                FileUploadQueue.this.startWorker();
                        }
                    }
                }
            });
    }

    /**
     * Adding first and then checking under the class lock means a task is never left waiting with
     * no worker.
     */
    private void enqueue(UploadTask task) {
        pendingTasks.add(task);

        synchronized (FileUploadQueue.class) {
            if (!FileUploadQueue.isRunning())
                startWorker();
        }
    }

    public FileUploadQueue(Application application) {
        this.uploadDao = AppRoomDatabase.getDatabase(application)
                .getFileUpTaskDao();
    }

    /**
     * Inner class, so each task keeps a reference to the queue instance that built it.
     */
    private class UploadTask {
        private final ResultListener listener;
        private FileUpTaskEntity entity;
        private final QueueAction action;

        public QueueAction getAction() {
            return action;
        }

        public FileUpTaskEntity getEntity() {
            return entity;
        }

        public ResultListener getListener() {
            return listener;
        }

        private UploadTask(FileUpTaskEntity entity, QueueAction action, ResultListener listenr) {
            this.entity = entity;
            this.action = action;
            this.listener = listenr;
        }
    }

    static synchronized boolean isRunning() {
        return running;
    }

    static synchronized void setRunning(boolean running) {
        FileUploadQueue.running = running;
    }
    
    /**
     * Callers hold the class lock, so setRunning(true) lands before the worker's finally can clear
     * it.
     */
    private synchronized void startWorker() {

        workerThread = createWorker();
        workerThread.start();
        setRunning(true);
    }


    public void deleteUploadTaskById(int taskId, ResultListener listener) {
        // Only the id of this entity is read by the DELETE_BY_ID branch.
        enqueue(new UploadTask(new FileUpTaskEntity(taskId, new File(""), -1), QueueAction.DELETE_BY_ID, listener));
    }
    public java.util.List getAllTasks() {
        return uploadDao.getAll();
    }





}
