/*
 * Exposes a remote file store to the Android Storage Access Framework as a DocumentsProvider. Each
 * query gets a MessageChannel from waitForClient. It then blocks on a CountDownLatch until a
 * callback delivers a FileEntry or a list of children, and addRow turns each entry into a cursor
 * row whose document id is the entry's unique key. openDocument downloads a document into a cache
 * file on a worker thread while holding the lock on the shared pendingFiles map, so later opens of
 * the same id reuse that file. Thumbnails are downloaded into memory and streamed back through a
 * pipe. Both download paths retry once after HTTP 401 by reconnecting and putting the new session
 * id into the URL.
 */
package com.talronor.ibard.provider;

import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsContract.Root;
import android.provider.DocumentsProvider;
import android.webkit.MimeTypeMap;

import androidx.annotation.RequiresApi;

import com.talronor.ibard.R;
import com.talronor.v6.ibardcore.IBCApplication;

import app.api.request.BaseApiRequests;
import cache.CachedFile;
import app.events.MessageChannel;
import app.files.model2.FileEntry;
import app.resources.StringRes2;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class IbardDocumentProvider extends DocumentsProvider {

    /**
     * Flag bit written into COLUMN_FLAGS by addRow for rows whose MIME type starts with image/;
     * openDocumentThumbnail serves the thumbnails for those rows.
     */
    final static private int FLAG_SUPPORTS_THUMBNAIL = 1;
    /**
     * Static, so every provider instance shares it: maps a boxed Long document id to the
     * CachedFile holding its downloaded copy. openDocument reads and writes it only inside
     * synchronized(pendingFiles), which makes check, download and put one step. Entries stay after
     * a successful download and are removed only on failure.
     */
    private final static Map pendingFiles = Collections.synchronizedMap(new HashMap<Long, CachedFile>());
    /**
     * Used when the caller passes a null projection; the literal names correspond to the Root
     * column constants filled in queryRoots.
     */
    private static final String[] ROOT_PROJECTION = new String[]{"root_id", "mime_types", "flags", "icon", "title", "summary", "document_id", "available_bytes"};
    private static final String[] DEFAULT_DOCUMENT_PROJECTION = new String[]{"document_id", "mime_type", "_display_name", "last_modified", "flags", "_size"};

    /**
     * Ignores null and prints and swallows a close failure, so it can run in finally blocks
     * without replacing the outcome already reached.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private File createCacheFile() throws IOException {
        // With a null suffix Java appends ".tmp"; the generated unique name keeps downloads of
        // different documents from colliding in the cache directory.
        return File.createTempFile("xxx", null, this.getCacheDirectory());
    }

    /**
     * Synchronous download of the whole body into memory, returning null on any IOException,
     * unknown host included. After a 401 it reconnects the tenant session and makes exactly one
     * more attempt with the rebuilt URL. A second failing status makes getInputStream throw, which
     * also ends in null.
     */
    private byte[] downloadBytes(URI uri) {
        URL u;
        HttpURLConnection c;
        try {
            u = uri.toURL();
            c = (HttpURLConnection) u.openConnection();
            c.connect();
            if (c.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                String token = IBCApplication.getInstance().getTenantConfig().getSessionId();
                IBCApplication.getInstance().getTenantConfig().reconnect(IBCApplication.getInstance());
                String newtoken = IBCApplication.getInstance().getTenantConfig().getSessionId();
                // Every occurrence of the old session id in the URL is replaced; for example
                // token=abc becomes token=xyz when reconnect changes the id from abc to xyz. If
                // the id is unchanged, the same URL is requested again.
                String newlink = uri.toString().replace(token, newtoken);
                u = new URL(newlink);
                c = (HttpURLConnection) u.openConnection();
                c.connect();

            }
            c.getResponseCode();
            int fileLength = c.getContentLength();
            ByteArrayOutputStream ms = new ByteArrayOutputStream();
            InputStream is = c.getInputStream(); // input file stream
            //write to memory stream
            int read = 0;
            byte[] bufferBytes = new byte[4096];
            try {
                // read returns -1 at end of stream and, for a non-empty buffer, never 0, so the
                // loop copies until the body is exhausted.
                while ((read = is.read(bufferBytes)) > 0) {
                    ms.write(bufferBytes, 0, read);
                }
            } finally {
                // Closes the stream even when a read fails; the IOException still reaches the
                // catch below, and the method returns null.
                is.close();
            }
            return ms.toByteArray();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Starts a thread and returns at once. The caller waits on l, which is counted down in finally
     * on every exit path: success, exception or cancellation. The file is kept only when the whole
     * body was copied; otherwise it is deleted, so the caller detects failure through
     * file.exists().
     */
    private void downloadToFile(URI uri, File file, AtomicBoolean cancelled, CountDownLatch l) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                URL u;
                HttpURLConnection c;
                InputStream is = null;
                BufferedOutputStream os = null;
                boolean done = false;
                try {
                    u = uri.toURL();
                    c = (HttpURLConnection) u.openConnection();
                    c.connect();
                    if (c.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        String token = IBCApplication.getInstance().getTenantConfig().getSessionId();
                        IBCApplication.getInstance().getTenantConfig().reconnect(IBCApplication.getInstance());
                        String newtoken = IBCApplication.getInstance().getTenantConfig().getSessionId();
                        String newlink = uri.toString().replace(token, newtoken);
                        u = new URL(newlink);
                        c = (HttpURLConnection) u.openConnection();
                        c.connect();
                    }

                    c.getResponseCode();
                    int fileLength = c.getContentLength();
                    // When Content-Length is absent (-1), the value falls back to the Content-Size
                    // header, or 0 if that header is missing too.
                    if (fileLength <= 0) {
                        fileLength = c.getHeaderFieldInt("Content-Size",0);
                    }

                    is = c.getInputStream(); // input file stream
                    os = new BufferedOutputStream(new FileOutputStream(file));

                    int read = 0;
                    byte[] bufferBytes = new byte[4096];
                    while ((read = is.read(bufferBytes)) > 0) {
                        // Checked between chunks; returning here leaves done false, so the finally
                        // block deletes the partial file.
                        if (cancelled.get())
                            return;
                        os.write(bufferBytes, 0, read);
                    }
                    // Both streams are closed before done is set, so a failed flush in os.close()
                    // still counts as failure and removes the file.
                    is.close();
                    os.close();
                    done = true;
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    closeQuietly(is);
                    closeQuietly(os);
                    if (!done)
                        file.delete();
                    l.countDown();
                }
            }
        }).start();
    }

    /**
     * Hands the channel a callback for directory a and blocks the calling thread until that
     * callback has added its items once. The wait has no timeout. If the thread is interrupted,
     * the list returned may be empty.
     */
    private ArrayList listChildren(FileEntry a, MessageChannel c) {
        ArrayList a1 = new ArrayList<FileEntry>();
        try {
            final CountDownLatch latch = new CountDownLatch(1);
            c.onMessage(a, items -> {
                a1.addAll(items);
                latch.countDown();
            });
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return a1;
    }

    /**
     * Same latch pattern, keyed by document id through onProgress. The one-element array lets the
     * lambda store the result, and null comes back if the wait is interrupted first.
     */
    private FileEntry fetchFile(long key, MessageChannel c) {
        final FileEntry[] a1 = {null};
        try {
            final CountDownLatch latch = new CountDownLatch(1);
            c.onProgress(key, item -> {
                a1[0] = (FileEntry) item;
                latch.countDown();
            });
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return a1[0];
    }

    /**
     * Polls until IBCApplication returns a channel, treating a NullPointerException as not ready
     * yet. The loop does not sleep between attempts.
     */
    private MessageChannel waitForClient() {
        MessageChannel c = null;
        while (c == null) try {
            c = IBCApplication.getMessageChannel();
        } catch (NullPointerException e) {
        }
        return c;
    }

    /**
     * Same latch pattern through onError; the entry it yields is what queryRoots publishes as the
     * root.
     */
    private FileEntry fetchRootFile(MessageChannel c) {
        final FileEntry[] a1 = {null};
        try {
            final CountDownLatch latch = new CountDownLatch(1);
            c.onError(item -> {
                a1[0] = (FileEntry) item;
                latch.countDown();
            });
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return a1[0];
    }

    /**
     * For itemId 42 this yields <base>mobileFile?token=S&fileId=42&size=tb, where S is the current
     * session id. That embedded token is the text downloadBytes replaces after a 401.
     */
    private String buildFileUrl(long itemId) {
        StringBuilder url = new StringBuilder();
        url.append(BaseApiRequests.getLocalizedString(StringRes2.BASE_URL)).append("mobileFile?");
        url.append("token=").append(((IBCApplication) getContext().getApplicationContext()).getTenantConfig().getSessionId());
        url.append("&");
        url.append("fileId=").append(itemId);
        url.append("&");
        url.append("size=tb");
        return url.toString();
    }

    private File getCacheDirectory() {
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache directory is used instead.
        File cache = getContext().getExternalCacheDir();
        if (cache == null) {
            cache = getContext().getCacheDir();
        }
        return cache;
    }

    private static String resolveMimeType(FileEntry a) {
        if (a.isFolder())
            return Document.MIME_TYPE_DIR;

        return mimeTypeFromName(a.getFullName());
    }

    /**
     * Looks up the text after the last dot. "report.final.pdf" gives extension "pdf" and so
     * "application/pdf"; "README", or an extension MimeTypeMap does not know, stays
     * application/octet-stream.
     */
    private static String mimeTypeFromName(String displayName) {
        String mimeType = "application/octet-stream";
        final int idx = displayName.lastIndexOf('.');
        if (idx >= 0) {
            String extension = displayName.substring(idx + 1);
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (mime != null) {
                mimeType = mime;
            }
        }
        return mimeType;
    }

    /**
     * Writes one row per entry. Later calls parse the document id with Long.valueOf, so unique
     * keys must be decimal longs. RowBuilder.add(column, value) ignores columns missing from the
     * projection, so COLUMN_ICON is dropped under the default projection.
     */
    private void addRow(MatrixCursor cursor, FileEntry a) {
        final String displayName = a.getFullName();
        final String mimeType = resolveMimeType(a);

        int flags = mimeType.startsWith("image/") ? FLAG_SUPPORTS_THUMBNAIL : 0;

        final MatrixCursor.RowBuilder row = cursor.newRow();
        row.add(Document.COLUMN_DOCUMENT_ID, a.getUniqueKey());
        row.add(Document.COLUMN_DISPLAY_NAME, displayName);
        row.add(Document.COLUMN_SIZE, a.getSize());
        row.add(Document.COLUMN_MIME_TYPE, mimeType);
        row.add(Document.COLUMN_LAST_MODIFIED, a.getModifiedTime());
        row.add(Document.COLUMN_FLAGS, flags);
        row.add(Document.COLUMN_ICON, R.drawable.ic_launcher);
    }

    @Override
    public boolean onCreate() {
        // No setup here; the channel and login state are looked up on each call.
        return true;
    }

    private boolean isSignedIn() {
        return IBCApplication.getInstance().isLoggedIn();
    }

    private static String[] resolveDocumentProjection(String[] projection) {
        return projection != null ? projection : DEFAULT_DOCUMENT_PROJECTION;
    }

    private static String[] resolveRootProjection(String[] projection) {
        return projection != null ? projection : ROOT_PROJECTION;
    }

    /**
     * Returns an empty cursor when no user is logged in, so no root appears. Otherwise it blocks
     * until the root entry arrives and uses its key as both root id and document id. That id comes
     * back as parentDocumentId in queryChildDocuments.
     */
    @Override
    public Cursor queryRoots(String[] projection) {
        MatrixCursor matrixCursor = new MatrixCursor(resolveRootProjection(projection));

        if (!isSignedIn())
            return matrixCursor;

        FileEntry a = fetchRootFile(waitForClient());
        final MatrixCursor.RowBuilder row = matrixCursor.newRow();
        row.add(Root.COLUMN_ROOT_ID, a.getUniqueKey()); // Root id's must be *globally* unique!
        row.add(Root.COLUMN_SUMMARY, IBCApplication.getInstance().loadUsername());
        row.add(Root.COLUMN_FLAGS, Root.FLAG_SUPPORTS_CREATE |
                Root.FLAG_SUPPORTS_RECENTS |
                Root.FLAG_SUPPORTS_SEARCH);
        row.add(Root.COLUMN_TITLE, getContext().getString(R.string.app_name));
        row.add(Root.COLUMN_DOCUMENT_ID, a.getUniqueKey());
        // Multiple MIME types are separated by newlines; this root advertises images and text.
        row.add(Root.COLUMN_MIME_TYPES, "image/*\ntext/*");
        row.add(Root.COLUMN_AVAILABLE_BYTES, 0);
        row.add(Root.COLUMN_ICON, R.drawable.ic_launcher);
        return matrixCursor;
    }

    @Override
    public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) {
        final MatrixCursor cursor = new MatrixCursor(resolveDocumentProjection(projection));

        long t1 = System.currentTimeMillis();
        FileEntry a = fetchFile(Long.valueOf(parentDocumentId), waitForClient());
        ArrayList<FileEntry> children = listChildren(a, waitForClient());
        for (FileEntry b : children) {
            addRow(cursor, b);
        }
        return cursor;
    }

    @Override
    public String createDocument(String parentDocumentId, String mimeType, String displayName) throws FileNotFoundException {
        // Creation always fails with FileNotFoundException, and no document is made.
        throw new FileNotFoundException();
    }

    @Override
    public void deleteDocument(String documentId) {
        long t1 = System.currentTimeMillis();
    }

    /**
     * Fetches the entry and applies the same MIME rule as addRow, so folders report the directory
     * type.
     */
    @Override
    public String getDocumentType(String documentId) {
        long t1 = System.currentTimeMillis();
        FileEntry a = fetchFile(Long.valueOf(documentId), waitForClient());
        return resolveMimeType(a);
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws FileNotFoundException {
        long t1 = System.currentTimeMillis();
        Long id = Long.valueOf(documentId);

        File cache = null;
        AtomicBoolean cancelled = null;
        synchronized (pendingFiles) {
            try {
                if (pendingFiles.containsKey(id))
                    cache = ((CachedFile) pendingFiles.get(id)).getFile();
                else {
                    cache = createCacheFile();
                    // Registered before the download starts; an entry left this way after failure
                    // is removed in the finally block.
                    pendingFiles.put(id, new CachedFile(cache));
                    URI u = IBCApplication.getFileApiClient().getFileUri(Long.valueOf(documentId));
                    CountDownLatch l = new CountDownLatch(1);
                    cancelled = new AtomicBoolean(false);
                    downloadToFile(u, cache, cancelled, l);
                    // Blocks until the worker's finally has run, whether the download succeeded or
                    // not.
                    l.await();
                    // A missing file means the worker deleted it after a failure. This
                    // FileNotFoundException is an IOException, so the catch below sets cache to
                    // null and the entry is removed.
                    if (!cache.exists())
                        throw new FileNotFoundException();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                cache = null;
            } catch (IOException e) {
                e.printStackTrace();
                cache = null;
            } catch (URISyntaxException e) {
                e.printStackTrace();
                cache = null;
            } finally {
                // When the await was interrupted, this tells the still-running worker to stop and
                // delete its partial file. cancelled stays null when the id was already cached.
                if (cancelled != null)
                    cancelled.set(true);
                // Removing the entry makes the next open of this id start a fresh download instead
                // of reusing a missing file.
                if (cache == null)
                    pendingFiles.remove(id);
            }

        }
        if (cache == null)
            throw new FileNotFoundException();
        return ParcelFileDescriptor.open(cache, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public AssetFileDescriptor openDocumentThumbnail(String documentId, Point sizeHint, CancellationSignal signal) {
        long t1 = System.currentTimeMillis();

        try {
            // The downloaded thumbnail is written into the pipe's write end on a separate
            // thread while the reader drains it. Closing that end lets the reader see end of stream.
            ParcelFileDescriptor[] pfds = ParcelFileDescriptor.createPipe();
            ParcelFileDescriptor.AutoCloseOutputStream outputStream = new ParcelFileDescriptor.AutoCloseOutputStream(pfds[1]);

            Bitmap icon = ((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.about)).getBitmap();

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            icon.compress(Bitmap.CompressFormat.JPEG, 100, stream);

            URI u = new URI(buildFileUrl(Long.valueOf(documentId)));

            byte[] bytes = downloadBytes(u);
            if (bytes == null) {
                outputStream.close();
                pfds[0].close();
                return null;
            }
            // A pipe holds only a small buffer. Writing a large thumbnail on this thread before
            // anyone reads could block, so the write happens on its own thread.
            new Thread(() -> {
                try {
                    outputStream.write(bytes);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    closeQuietly(outputStream);
                }
            }).start();
            // UNKNOWN_LENGTH, because a pipe has no size the reader can know in advance.
            return new AssetFileDescriptor(pfds[0], 0, AssetFileDescriptor.UNKNOWN_LENGTH);
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (URISyntaxException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public Cursor queryDocument(String documentId, String[] projection) {

        long t1 = System.currentTimeMillis();

        FileEntry a = fetchFile(Long.valueOf(documentId), waitForClient());
        final MatrixCursor cursor = new MatrixCursor(resolveDocumentProjection(projection));
        addRow(cursor, a);

        return cursor;
    }

    @Override
    public Cursor querySearchDocuments(String rootId, String query, String[] projection) {

        MatrixCursor cursor = new MatrixCursor(resolveDocumentProjection(projection));

        FileEntry a = fetchFile(Long.valueOf(rootId), waitForClient());
        final Iterator<FileEntry> children = listChildren(a, waitForClient()).iterator();

        while (children.hasNext()) {
            final FileEntry c = children.next();

            if (c.getName()
                    .toLowerCase()
                    .contains(query.toLowerCase()))
                addRow(cursor, c);
        }

        return cursor;
    }

    @Override
    public Cursor queryRecentDocuments(String rootId, String[] projection) {
        final MatrixCursor cursor = new MatrixCursor(resolveDocumentProjection(projection));

        FileEntry a = fetchFile(Long.valueOf(rootId), waitForClient());
        final LinkedList<FileEntry> recentFiles = new LinkedList<>();
        final PriorityQueue<File> recentFileQueue;

        recentFileQueue = new PriorityQueue<>(5, new Comparator<File>() {
            public int compare(File lhs, File rhs) {
                return Long.compare(lhs.lastModified(), rhs.lastModified());
            }
        });

        recentFiles.add(a);

        return cursor;
    }
}
