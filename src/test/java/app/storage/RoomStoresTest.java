package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.talronor.v6.ibardcore.db.AppRoomDatabase;
import com.talronor.v6.ibardcore.db.models.KeyValueData;
import com.talronor.v6.ibardcore.db.models.RSyncData;
import com.talronor.v6.repo.db.FileDatabase;
import com.talronor.v6.repo.db.enitities.OfflineFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The two Room databases open through their checked-in _Impl code and keep what is written. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomStoresTest {

    /** Room refuses the main thread, as the app's own store tasks do. */
    private static void offMain(Runnable body) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            executor.submit(body).get();
        } finally {
            executor.shutdown();
        }
    }

    @Test
    public void upsertOfAnExistingKeyReplacesItsValue() throws Exception {
        offMain(() -> {
        AppRoomDatabase db = AppRoomDatabase.getDatabase(RuntimeEnvironment.getApplication());
        KeyValueData first = new KeyValueData();
        first.setKey("k");
        first.setValue("1");
        db.getKeyValueDao().upsert(first);
        KeyValueData second = new KeyValueData();
        second.setKey("k");
        second.setValue("2");
        db.getKeyValueDao().upsert(second);
        assertEquals("2", db.getKeyValueDao().findByKey("k").getValue());
        assertEquals(1, db.getKeyValueDao().getAll().size());

        RSyncData host = new RSyncData();
        host.setKey("LAST_ROOT");
        host.setValue("a");
        db.getRSyncDataDao().upsert(host);
        host.setValue("b");
        db.getRSyncDataDao().upsert(host);
        assertEquals("b", db.getRSyncDataDao().findByKey("LAST_ROOT").getValue());
        });
    }

    @Test
    public void offlineFileRoundTripsThroughTheFileDatabase() throws Exception {
        offMain(() -> {
        FileDatabase db = FileDatabase.getInstance(RuntimeEnvironment.getApplication());
        OfflineFile file = new OfflineFile();
        file.setFileId(7);
        file.setParentId(3);
        file.setName("a.txt");
        file.setModifiedDate(new Date(1000));
        file.setLastKnownRevision(5);
        db.offlineFileDao().insertFile(file);
        OfflineFile read = db.offlineFileDao().findFileById(7);
        assertNotNull(read);
        assertEquals(3, read.getParentId());
        assertEquals(5, read.getLastKnownRevision());
        assertEquals(new Date(1000), read.getModifiedDate());
        });
    }
}
