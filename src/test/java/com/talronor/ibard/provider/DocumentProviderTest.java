package com.talronor.ibard.provider;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;

import com.talronor.ibard.TestIBardApplication;
import com.talronor.ibard.activities.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import start.SignIn;
import stub.FilesHandlers;
import stub.LegacyFilesHandlers;
import stub.StubServer;

/**
 * Another app browses the cloud disc through the documents provider: the root, a folder's files,
 * and a file opened for reading. Its calls come on another thread, as binder calls do.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentProviderTest {

    private static final String AUTHORITY = "com.talronor.ibard.documents";
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(FilesHandlers::register, LegacyFilesHandlers::register);
        FilesHandlers files = FilesHandlers.of(server, server.accounts.addUser("anna", "secret"));
        files.add(FilesHandlers.ROOT, "Docs", true, null);
        files.add(FilesHandlers.ROOT, "notes.txt", false, "hello".getBytes(StandardCharsets.UTF_8));
        TestIBardApplication.beforeCreate = server::pointAppAt;
    }

    @AfterClass
    public static void stopServer() {
        TestIBardApplication.beforeCreate = null;
        server.stop();
    }

    private static <T> T fromAnotherApp(java.util.function.Supplier<T> call) {
        CompletableFuture<T> result = CompletableFuture.supplyAsync(call);
        SignIn.await(result::isDone);
        return result.join();
    }

    @Test
    public void anotherAppListsAndOpensCloudFiles() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignIn.signIn(activity, server, "anna", "secret");
        ContentResolver resolver = activity.getContentResolver();

        String root = fromAnotherApp(() -> {
            try (Cursor roots = resolver.query(DocumentsContract.buildRootsUri(AUTHORITY), null, null, null)) {
                roots.moveToFirst();
                return roots.getString(roots.getColumnIndex(DocumentsContract.Root.COLUMN_DOCUMENT_ID));
            }
        });
        List<String> names = new ArrayList<>();
        String notes = fromAnotherApp(() -> {
            String id = null;
            try (Cursor children = resolver.query(DocumentsContract.buildChildDocumentsUri(AUTHORITY, root), null, null, null)) {
                while (children.moveToNext()) {
                    String name = children.getString(children.getColumnIndex(DocumentsContract.Document.COLUMN_DISPLAY_NAME));
                    names.add(name + " " + children.getString(children.getColumnIndex(DocumentsContract.Document.COLUMN_MIME_TYPE)));
                    id = name.equals("notes.txt") ? children.getString(children.getColumnIndex(DocumentsContract.Document.COLUMN_DOCUMENT_ID)) : id;
                }
            }
            return id;
        });
        assertEquals(List.of("Docs " + DocumentsContract.Document.MIME_TYPE_DIR, "notes.txt text/plain"), names);

        String text = fromAnotherApp(() -> {
            try (ParcelFileDescriptor file = resolver.openFileDescriptor(DocumentsContract.buildDocumentUri(AUTHORITY, notes), "r");
                 FileInputStream in = new FileInputStream(file.getFileDescriptor())) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals("hello", text);
    }
}
