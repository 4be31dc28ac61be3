package app.filelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import api.ApiCallback;
import app.files.browser.FileNode;
import app.files.model.SortOrder;
import app.net.config.RequestConfig;
import app.throwing.Source;
import client.AppEnvironment;
import logging.LoggingInterceptor;
import queue.RequestQueue;
import retrofit2.HttpException;
import stub.FilesHandlers;
import stub.StubServer;

/** My files: the list view model the disc's first tab runs, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyFilesTest {
    private StubServer server;
    private FilesHandlers files;
    private FileListViewModel viewModel;

    @Before
    public void setUp() {
        server = StubServer.start(FilesHandlers::register);
        StubServer.User anna = server.accounts.addUser("anna", "secret");
        server.accounts.sessions.put("sid-anna", anna);
        files = FilesHandlers.of(server, anna);
        RequestQueue queue = new RequestQueue.Builder(RuntimeEnvironment.getApplication())
                .setUrl(server.baseUrl())
                .setCookieName("ib24session")
                .setEnvironment(AppEnvironment.PROD)
                .setRequestConfig(new RequestConfig(false, LoggingInterceptor.RetryPolicy.BODY, Duration.ofSeconds(5), Duration.ofSeconds(5), Duration.ofSeconds(5)))
                .setConverter(new Gson())
                .setTokenProvider(new Source() {
                    public Object load() { return "sid-anna"; }
                    public Object fetch() { return "sid-anna"; }
                })
                .build();
        viewModel = new FileListViewModel(RuntimeEnvironment.getApplication());
        viewModel.init(RuntimeEnvironment.getApplication(), queue, new MutableLiveData<>(SortOrder.NAME_ASC));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private FileNode listing() {
        return (FileNode) viewModel.getMutableState().getValue();
    }

    private List<String> names() {
        List<String> out = new ArrayList<>();
        for (Object item : listing().getItems()) out.add(((FileLocalModel) item).getFileName());
        return out;
    }

    private void awaitListing(long parentId, int size) throws InterruptedException {
        await(() -> listing() != null && listing().getParentId() == parentId && listing().isComplete()
                && listing().getItems() != null && listing().getItems().size() == size);
    }

    private Object call(java.util.function.Consumer<ApiCallback> action) throws InterruptedException {
        AtomicReference<Object> outcome = new AtomicReference<>();
        action.accept(new ApiCallback<Object>() {
            public void onSuccess(Object result) { outcome.set(result == null ? "ok" : result); }
            public void onError(Throwable error) { outcome.set(error); }
            public void onCancel() { outcome.set("cancelled"); }
        });
        await(() -> outcome.get() != null);
        return outcome.get();
    }

    @Test
    public void browsesDownIntoAFolderAndBackUp() throws Exception {
        FilesHandlers.Node docs = files.add(FilesHandlers.ROOT, "Docs", true, null);
        files.add(FilesHandlers.ROOT, "notes.txt", false, "hi".getBytes());
        files.add(docs.fileId, "cv.pdf", false, "pdf".getBytes());

        awaitListing(0, 2);
        assertEquals(List.of("Docs", "notes.txt"), names());

        viewModel.openFile((FileLocalModel) listing().getItems().get(0));
        awaitListing(docs.fileId, 1);
        assertEquals(List.of("cv.pdf"), names());
        assertEquals("Docs", viewModel.getTitle().getValue());

        viewModel.clearSelection();
        awaitListing(0, 2);
        assertTrue(viewModel.isEditing());
    }

    @Test
    public void aLongFolderArrivesInPagesAsTheListAsksForMore() throws Exception {
        for (int i = 0; i < 60; i++) files.add(FilesHandlers.ROOT, String.format("f%02d", i), false, null);

        await(() -> listing() != null && listing().getItems() != null && listing().getItems().size() == 50);
        assertEquals(false, listing().isComplete());

        viewModel.start();
        awaitListing(0, 60);
        assertEquals("f59", names().get(59));
    }

    @Test
    public void createsAFolderAndRefusesAnEmptyName() throws Exception {
        awaitListing(0, 0);

        Object refused = call(cb -> viewModel.createFolder("", cb));
        assertEquals(400, ((HttpException) refused).code());
        assertTrue(((HttpException) refused).response().errorBody().string().contains("invalidItemName"));
        assertNull(files.find(FilesHandlers.ROOT, ""));

        call(cb -> viewModel.createFolder("Photos", cb));
        awaitListing(0, 1);
        assertEquals(List.of("Photos"), names());
        assertTrue(files.find(FilesHandlers.ROOT, "Photos").folder);
    }

    @Test
    public void movesASelectionToTheTrash() throws Exception {
        files.add(FilesHandlers.ROOT, "a.txt", false, null);
        files.add(FilesHandlers.ROOT, "b.txt", false, null);
        files.add(FilesHandlers.ROOT, "c.txt", false, null);
        awaitListing(0, 3);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class);
        screen.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        screen.setup();

        List<Object> selection = new ArrayList<>(listing().getItems().subList(0, 2));
        viewModel.openItems(selection, screen.get(), screen.get().findViewById(android.R.id.content));
        awaitListing(0, 1);
        assertEquals(List.of("c.txt"), names());
        assertEquals(2, files.children(FilesHandlers.ROOT, true).size());
    }

    @Test
    public void renamesAFile() throws Exception {
        FilesHandlers.Node file = files.add(FilesHandlers.ROOT, "draft.txt", false, null);
        awaitListing(0, 1);

        call(cb -> viewModel.rename(file.fileId, "final.txt", cb));
        await(() -> names().equals(List.of("final.txt")));
        assertNotNull(files.find(FilesHandlers.ROOT, "final.txt"));
    }
}
