package app.upload2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.files.FilesStandIn;
import app.future.TransferListener;
import app.service.Cancellable2;
import download.DownloadQueue;
import download.FileDownloader;
import download2.DownloadManager;
import download2.DownloadState;
import download2.DownloadTask;
import stub.FilesHandlers;

/** Upload through the disc's uploader and download through its download manager, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransfersTest {
    private FilesStandIn standIn;
    private FilesHandlers files;

    @Before
    public void setUp() {
        standIn = new FilesStandIn();
        files = standIn.files;
        // the device's public download folder
        new java.io.File(android.os.Environment.getExternalStorageDirectory(), android.os.Environment.DIRECTORY_DOWNLOADS).mkdirs();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void uploadsAFileIntoTheFolder() throws Exception {
        FilesHandlers.Node docs = files.add(FilesHandlers.ROOT, "Docs", true, null);
        byte[] content = "hello, disc".getBytes();
        AtomicReference<Object> done = new AtomicReference<>();
        AtomicReference<Long> createdId = new AtomicReference<>();
        AtomicReference<Cancellable2> handle = new AtomicReference<>();

        new FileUploader(standIn.queue()).uploadStream("hello.txt", new ByteArrayInputStream(content), content.length, docs.fileId, new TransferListener() {
            public void onProgress(int progress) { }
            public void onStatus(FileUploader.UploadStatus status) { done.set(status); }
            public void onBytes(long fileId) { createdId.set(fileId); }
            public void onFile(Cancellable2 cancellable) { handle.set(cancellable); }
            public void onError(Throwable error) { done.set(error); }
            public void onSuccess() { done.set("ok"); }
        });
        FilesStandIn.await(() -> done.get() != null);

        assertEquals("ok", done.get());
        assertNotNull(handle.get());
        FilesHandlers.Node stored = files.find(docs.fileId, "hello.txt");
        assertEquals(createdId.get().longValue(), stored.fileId);
        assertFalse(stored.damaged);
        assertArrayEquals(content, stored.content);
    }

    @Test
    public void downloadsAFileToTheExportFolder() throws Exception {
        FilesHandlers.Node file = files.add(FilesHandlers.ROOT, "report.txt", false, "quarterly numbers".getBytes());
        DownloadManager downloads = new DownloadManager(new FileDownloader(new DownloadQueue(2, new OkHttpClient.Builder().build()),
                id -> standIn.server.baseUrl() + "download/files/" + id + "?token=sid-anna"));

        DownloadTask task = downloads.download(new FileLocalModel(file.fileId, FilesHandlers.ROOT, "report.txt", false, null, null, 1));
        FilesStandIn.await(() -> task.getState().getValue() == DownloadState.FINISHED || task.getState().getValue() == DownloadState.ERROR);

        assertEquals(DownloadState.FINISHED, task.getState().getValue());
        assertArrayEquals("quarterly numbers".getBytes(), Files.readAllBytes(task.getFile().toPath()));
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
