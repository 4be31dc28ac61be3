package app.upload2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;


import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.files.FilesStandIn;
import download.DownloadQueue;
import download.FileDownloader;
import download2.DownloadManager;
import download2.DownloadState;
import download2.DownloadTask;
import stub.FilesHandlers;

/** The disc's download manager against the stand-in: a file the server no longer has ends the download in error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransfersTest {
    private FilesStandIn standIn;

    @Before
    public void setUp() {
        standIn = new FilesStandIn();
        // the device's public download folder
        new java.io.File(android.os.Environment.getExternalStorageDirectory(), android.os.Environment.DIRECTORY_DOWNLOADS).mkdirs();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void aMissingFileEndsTheDownloadInError() throws Exception {
        DownloadManager downloads = new DownloadManager(new FileDownloader(new DownloadQueue(2, new OkHttpClient.Builder().build()),
                id -> standIn.server.baseUrl() + "download/files/" + id + "?token=sid-anna"));

        DownloadTask task = downloads.download(new FileLocalModel(999, FilesHandlers.ROOT, "gone.txt", false, null, null, 1));
        FilesStandIn.await(() -> task.getState().getValue() == DownloadState.FINISHED || task.getState().getValue() == DownloadState.ERROR);
        assertEquals(DownloadState.ERROR, task.getState().getValue());
    }
}
