/*
 * Wraps the OfflineFileDao from FileDatabase for OfflineFile records. Inserting, updating or
 * deleting a single file goes through AsyncTask subclasses that call the dao in doInBackground.
 * getFiles, findById and updateAll call the dao directly on the caller's thread. The LiveData from
 * observeAll is fetched once in the constructor and shared by every getLiveFiles caller.
 */
package app.garmetra;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.talronor.v6.repo.db.FileDatabase;
import com.talronor.v6.repo.db.enitities.OfflineFile;

import app.db.offline.OfflineFileDao;

import java.util.List;

public class OfflineFileRepository {

    private OfflineFileDao dao;
    private LiveData liveFiles;

    public OfflineFileRepository(Application app) {
        dao = FileDatabase.getInstance(app).offlineFileDao();
        liveFiles = dao.observeAll();
    }

    public void insert(OfflineFile offlineFile) {
        // A new task is built for each call because an AsyncTask instance can be executed only
        // once.
        new InsertTask(dao).execute(new OfflineFile[]{offlineFile});
    }

    public LiveData getLiveFiles() {
        return liveFiles;
    }

    public List getFiles() {
        return dao.getAllFiles();
    }

    public OfflineFile findById(long id) {
        return dao.findFileById(id);
    }

    public void delete(OfflineFile file) {
        new DeleteTask(dao).execute(new OfflineFile[]{file});
    }

    public void update(OfflineFile file) {
        new UpdateTask(dao).execute(new OfflineFile[]{file});
    }

    public void updateAll(OfflineFile... file) {
        // This runs synchronously and passes the whole varargs array to the dao. update, by
        // contrast, sends one file through UpdateTask.
        dao.updateFiles(file);
    }

    private static class DeleteTask extends android.os.AsyncTask {
        private OfflineFileDao dao;

        DeleteTask(OfflineFileDao dao) {
            this.dao = dao;
        }

        /**
         * Only notes[0] is used, so extra elements are ignored and an empty array throws
         * ArrayIndexOutOfBoundsException.
         */
        protected Void work(OfflineFile... notes) {
            dao.deleteFiles(notes[0]);
            return null;
        }

        // Background step of the task; the parameters are always an OfflineFile array
        @Override
        protected Object doInBackground(Object[] params) {
            return work((OfflineFile[]) params);
        }
    }

    private static class UpdateTask extends android.os.AsyncTask {
        private OfflineFileDao dao;

        UpdateTask(OfflineFileDao dao) {
            this.dao = dao;
        }

        /**
         * As in DeleteTask, only the first element of the array reaches the dao.
         */
        protected Void work(OfflineFile... notes) {
            dao.updateFiles(notes[0]);
            return null;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return work((OfflineFile[]) params);
        }
    }

    private static class InsertTask extends android.os.AsyncTask {
        private OfflineFileDao dao;

        InsertTask(OfflineFileDao dao) {
            this.dao = dao;
        }

        /**
         * Only note[0] is inserted. insert always passes an array holding exactly one file.
         */
        protected Void work(OfflineFile... note) {
            dao.insertFile(note[0]);
            return null;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return work((OfflineFile[]) params);
        }
    }
}
