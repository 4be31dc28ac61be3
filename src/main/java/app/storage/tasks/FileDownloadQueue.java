/*
 * Runs download-task database work in order on a background thread. Requests become task objects
 * in a static queue. One worker at a time drains that queue, dispatching each task on its
 * QueueAction to the DAO. Results go to a ResultListener when one is given. The queue, running
 * flag and worker are static, so a worker started by one instance also drains other instances'
 * tasks, using its own DAO. getAllTasks and the one-argument deleteTaskById bypass the queue and
 * call the DAO on the caller's thread.
 */
package app.storage.tasks;

import android.app.Application;

import app.db.dao.FileDownTaskDao;
import app.files.model2.FileEntry;
import app.storage.callbacks.QueueAction;
import app.storage.callbacks.ResultCallback;
import app.storage.callbacks.ResultListener;

import com.talronor.v6.ibardcore.db.AppRoomDatabase;
import com.talronor.v6.ibardcore.db.models.FileDownTaskEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class FileDownloadQueue {
    /**
     * Shared by all instances. ConcurrentLinkedQueue allows adding from callers while the worker
     * polls.
     */
    private static final ConcurrentLinkedQueue<DownloadTask> pendingTasks = new ConcurrentLinkedQueue();
    /**
     * Read and written through the static synchronized accessors, which hold the class lock.
     */
    private static volatile boolean running = false;
    private static Thread workerThread = null;

    private FileDownTaskDao downloadDao;

    private Thread createWorker() {

        return new Thread(() -> {
            try {
                // The loop stops once the queue is seen empty. Tasks added after that are picked
                // up by the restart check in finally or by enqueue.
                while (!pendingTasks.isEmpty()) {
                    DownloadTask task = pendingTasks.poll();
                    // GET_ALL passes getAll to the listener only when it is a ResultListener, then
                    // skips the action checks below.
                    if (task.getAction()== QueueAction.GET_ALL) {
                        if (task.getListener() != null) {
                            if (task.getListener() instanceof ResultListener) {

                            ((ResultListener) task.getListener()).onResult(downloadDao.getAll());
                        }}
                        continue;
                    }
                    if (task.getAction()== QueueAction.ADD) {
                        FileDownTaskEntity downloadTaskEntity = new FileDownTaskEntity(task.getFile(), task.getPath());
                        downloadDao.insert(downloadTaskEntity);
                        if (task.getListener() != null)
                            task.getListener();
                    } else if (task.getAction()== QueueAction.DELETE_BY_ID) {
                        task.getId();
                        // After deleting by id, a listener that is a ResultListener receives an
                        // empty list.
                        downloadDao.deleteById(task.getId());
                        if (task.getListener() != null)
                            if (task.getListener() instanceof ResultListener) {
                            ((ResultListener) task.getListener()).onResult(new ArrayList<>());
                            }
                    } else if (task.getAction()== QueueAction.DELETE_BY_FILE) {
                        FileEntry file = task.getFile();
                        // DELETE_BY_FILE is skipped for a null file. DELETE_BY_PATH below is
                        // skipped for a null or empty path.
                        if (file != null)
                            downloadDao.deleteByFile(file);
                    } else if (task.getAction()== QueueAction.DELETE_BY_PATH) {
                        String path = task.getPath();
                        if (path != null && path.length() > 0)
                            downloadDao.delete(path);
                    }
                }
            } finally {
                // The flag is cleared in finally, even when a DAO call throws, so the next enqueue
                // can start a worker. Tasks queued while this worker was finishing get a new worker.
                synchronized (FileDownloadQueue.class) {
                    setRunning(false);
                    if (!pendingTasks.isEmpty())
                        startWorker();
                }
            }
        });
    }

    /**
     * The task is added before the running check, and the check and start happen under the class
     * lock. So if the worker is in its finally block, either it sees this task and restarts, or
     * enqueue sees running false and starts a worker.
     */
    private void enqueue(DownloadTask task) {
        pendingTasks.add(task);
        synchronized (FileDownloadQueue.class) {
            if (!FileDownloadQueue.isRunning())
                startWorker();
        }

    }

    public FileDownloadQueue(Application application) {

        this.downloadDao = AppRoomDatabase.getDatabase(application)
                .getFileDownTaskDao();
    }

    private interface DownloadTask {

        Integer getId();

        FileEntry getFile();

        String getPath();

        QueueAction getAction();

        ResultCallback getListener();

    }

    static synchronized boolean isRunning() {
        return running;
    }

    static synchronized void setRunning(boolean running) {
        FileDownloadQueue.running = running;
    }

    /**
     * Both callers hold the class lock here. So the new worker's finally, which needs that lock,
     * cannot clear the flag before setRunning(true) below has run.
     */
    private synchronized void startWorker() {

        workerThread = createWorker();
        workerThread.start();
        setRunning(true);



    }

    public void deleteTaskById(int id, ResultListener listener) {

        // Queued with only an id; file and path are null.
        enqueue(new DownloadTaskImpl(id, null, null, QueueAction.DELETE_BY_ID, listener));
    }

    public void deleteTaskById(int id) {

        // Deletes on the caller's thread, not through the queue.
        downloadDao.deleteById(id);
    }

    public java.util.List getAllTasks() {

        return downloadDao.getAll();
    }

    /**
     * Immutable task; every field is set once in the constructor.
     */
    private class DownloadTaskImpl implements DownloadTask {
        private final QueueAction action;
        private final Integer taskId;
        private final FileEntry file;
        private final String path;
        private final ResultListener listener;

        @Override
        public Integer getId() {
            return taskId;
        }

        @Override
        public FileEntry getFile() {
            return file;
        }

        @Override
        public String getPath() {
            return path;
        }

        @Override
        public QueueAction getAction() {
            return action;
        }

        @Override
        public ResultListener getListener() {
            return listener;
        }

        private DownloadTaskImpl(Integer taskId, FileEntry file, String path, QueueAction action, ResultListener listener) {
            this.taskId = taskId;
            this.file = file;
            this.path = path;
            this.action = action;
            this.listener = listener;
        }
    }

}
