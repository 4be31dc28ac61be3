package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the provider's binary upload server ("RSC"): a TLS peer on loopback that speaks the
 * app's framing (short code, int32 LE length, payload; strings as int32 length + UTF-8), checks the
 * session token, and keeps the files it receives in memory. Uploads run the rsync delta: the peer
 * sends block size, count and (index, weak, MD5) checksums of the stored content, then rebuilds the
 * file from the client's copy (block range) and write (literal bytes) packets.
 * <p>
 * Its certificate is made at start with the JDK's keytool for localhost/127.0.0.1;
 * {@link #trustInThisJvm()} makes the app's platform-trust TLS accept it.
 */
public class RsyncPeer {

    static final int OK = 5001, NUMBER = 5003, ERROR = 5005, COPY = 5006, WRITE = 5007, CHECKSUMS = 5008,
            CANCEL = 5310, ADD_EMPTY_DAMAGED = 5436, ADD_V6 = 5667, OVERWRITE_V6 = 5668, SYNC_ROOT = 5780,
            SESSION_AUTH = 5900;
    static final int AUTHENTICATION_FAILED = 1000, FILE_NOT_FOUND = 1002;

    /** One stored file. */
    public static class StoredFile {
        public final long id;
        public final long parentId;
        public volatile String name;
        public volatile byte[] content = new byte[0];
        public volatile boolean syncRoot;
        public volatile int version;

        StoredFile(long id, long parentId, String name) {
            this.id = id;
            this.parentId = parentId;
            this.name = name;
        }
    }

    public final Map<Long, StoredFile> files = new ConcurrentHashMap<>();
    /** Tokens the upload channel accepts (the request stand-in adds the sessions it opens). */
    public final Predicate<String> tokenCheck;
    /** Number of literal bytes and of copied blocks received, for delta checks. */
    public final AtomicLong literalBytes = new AtomicLong();
    public final AtomicLong copiedBlocks = new AtomicLong();
    public final AtomicInteger connections = new AtomicInteger();

    private final AtomicLong nextId = new AtomicLong(1000);
    private volatile int blockSize = 1024;
    private volatile int failNextWith;
    private ServerSocket serverSocket;
    private File keyStore;

    public RsyncPeer(Predicate<String> tokenCheck) {
        this.tokenCheck = tokenCheck;
    }

    public void setBlockSize(int blockSize) {
        this.blockSize = blockSize;
    }

    /** The next file command is answered with an ERROR packet carrying this code. */
    public void failNextWith(int errorCode) {
        failNextWith = errorCode;
    }

    public StoredFile put(long parentId, String name, byte[] content) {
        StoredFile file = new StoredFile(nextId.incrementAndGet(), parentId, name);
        file.content = content;
        files.put(file.id, file);
        return file;
    }

    public StoredFile find(long parentId, String name) {
        for (StoredFile file : files.values()) {
            if (file.parentId == parentId && file.name.equals(name)) {
                return file;
            }
        }
        return null;
    }

    public synchronized void start() throws Exception {
        keyStore = File.createTempFile("rsync-peer", ".p12");
        keyStore.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "peer", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=localhost",
                "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", keyStore.getPath(),
                "-storepass", "changeit", "-keypass", "changeit").redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, "changeit".toCharArray());
        // Under Robolectric, Conscrypt is the first provider and the JDK's TLS can no longer start
        // (it asks the first provider for every named curve), so the peer then uses Conscrypt too.
        Provider conscrypt = Security.getProvider("Conscrypt");
        SSLContext context = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        serverSocket = context.getServerSocketFactory().createServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "rsync-peer");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Makes this JVM's default trust managers accept the peer's certificate. */
    public void trustInThisJvm() throws Exception {
        System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // Conscrypt (first provider under Robolectric) keeps one default trust manager per JVM
        // and reads no trust store setting: it gets one that trusts this key store.
        Provider conscrypt = Security.getProvider("Conscrypt");
        if (conscrypt != null) {
            Class<?> parameters = Class.forName("org.conscrypt.SSLParametersImpl", true, conscrypt.getClass().getClassLoader());
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStore)) {
                ks.load(in, "changeit".toCharArray());
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", conscrypt);
            tmf.init(ks);
            Field field = parameters.getDeclaredField("defaultX509TrustManager");
            field.setAccessible(true);
            field.set(null, tmf.getTrustManagers()[0]);
        }
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public synchronized void stop() throws IOException {
        if (serverSocket != null) {
            serverSocket.close();
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                connections.incrementAndGet();
                Thread worker = new Thread(() -> serve(socket), "rsync-peer-connection");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    // ---- one connection ----

    private static final class Frame {
        final int code;
        final ByteBuffer body;

        Frame(int code, byte[] payload) {
            this.code = code;
            this.body = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
        }

        String string() {
            byte[] bytes = new byte[body.getInt()];
            body.get(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            byte[] hello = new byte[2];
            in.readFully(hello);
            if (hello[0] != 9 || hello[1] != 0) {
                return;
            }
            boolean authenticated = false;
            while (true) {
                Frame frame = read(in);
                if (frame.code == SESSION_AUTH) {
                    authenticated = tokenCheck.test(frame.string());
                    if (authenticated) {
                        send(out, OK, new byte[0]);
                    } else {
                        sendError(out, AUTHENTICATION_FAILED);
                    }
                    continue;
                }
                if (frame.code == OK) {
                    continue; // the client's farewell before it closes
                }
                if (!authenticated) {
                    sendError(out, AUTHENTICATION_FAILED);
                    continue;
                }
                int failure = failNextWith;
                if (failure != 0 && frame.code != SYNC_ROOT) {
                    failNextWith = 0;
                    sendError(out, failure);
                    continue;
                }
                handle(frame, in, out);
            }
        } catch (EOFException e) {
            // connection closed by the client
        } catch (IOException e) {
            // connection dropped
        }
    }

    private void handle(Frame frame, DataInputStream in, OutputStream out) throws IOException {
        switch (frame.code) {
            case ADD_V6: {
                FileHeader header = FileHeader.read(frame, true, true);
                StoredFile file = new StoredFile(nextId.incrementAndGet(), header.targetId, header.path);
                sendNumber(out, file.id);
                byte[] content = receiveDelta(in, out, new byte[0], header.size);
                if (content != null) {
                    file.content = content;
                    files.put(file.id, file);
                    send(out, OK, new byte[0]);
                }
                break;
            }
            case ADD_EMPTY_DAMAGED: {
                FileHeader header = FileHeader.read(frame, false, true);
                StoredFile file = new StoredFile(nextId.incrementAndGet(), header.targetId, header.path);
                files.put(file.id, file);
                sendNumber(out, file.id);
                send(out, OK, new byte[0]);
                break;
            }
            case SYNC_ROOT: {
                StoredFile file = files.get(frame.body.getLong());
                if (file == null) {
                    sendError(out, FILE_NOT_FOUND);
                    break;
                }
                file.syncRoot = true;
                send(out, OK, new byte[0]);
                send(out, OK, new byte[0]);
                break;
            }
            case OVERWRITE_V6: {
                FileHeader header = FileHeader.read(frame, true, false);
                StoredFile file = files.get(header.targetId);
                if (file == null) {
                    sendError(out, FILE_NOT_FOUND);
                    break;
                }
                byte[] content = header.size > 0 ? receiveDelta(in, out, file.content, header.size) : new byte[0];
                if (content != null) {
                    file.content = content;
                    file.name = header.path;
                    file.version++;
                    send(out, OK, new byte[0]);
                }
                break;
            }
            default:
                sendError(out, 1011); // ProtocolViolation
        }
    }

    /** Fields of the add/overwrite packets: mtime ticks, type, attributes, [new version], size, checksum, id, [path]. */
    private static final class FileHeader {
        long size;
        long targetId;
        String path;

        static FileHeader read(Frame frame, boolean hasVersionFlag, boolean hasPath) {
            FileHeader header = new FileHeader();
            frame.body.getLong();
            frame.body.get();
            frame.body.get();
            if (hasVersionFlag) {
                frame.body.get();
            }
            header.size = frame.body.getLong();
            frame.string();
            header.targetId = frame.body.getLong();
            header.path = hasPath ? frame.string() : null;
            return header;
        }
    }

    /**
     * Sends the checksums of base, then rebuilds the new content from the client's packets until
     * size bytes stand. Returns null when the client cancels.
     */
    private byte[] receiveDelta(DataInputStream in, OutputStream out, byte[] base, long size) throws IOException {
        int block = blockSize;
        int count = (base.length + block - 1) / block;
        send(out, OK, new byte[0]);
        sendNumber(out, block);
        sendNumber(out, count);
        for (int first = 0; first < count; first += 100) {
            int last = Math.min(count, first + 100);
            ByteBuffer list = ByteBuffer.allocate(4 + (last - first) * 28).order(ByteOrder.LITTLE_ENDIAN);
            list.putInt(last - first);
            for (int index = first; index < last; index++) {
                int from = index * block;
                int to = Math.min(base.length, from + block);
                list.putInt(index);
                list.putInt(weakChecksum(base, from, to));
                list.putInt(16);
                list.put(md5(base, from, to));
            }
            send(out, CHECKSUMS, list.array());
        }
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        while (content.size() < size) {
            Frame frame = read(in);
            if (frame.code == WRITE) {
                byte[] data = new byte[frame.body.getInt()];
                frame.body.get(data);
                content.write(data);
                literalBytes.addAndGet(data.length);
            } else if (frame.code == COPY) {
                long firstBlock = frame.body.getLong();
                long lastBlock = frame.body.getLong();
                for (long index = firstBlock; index <= lastBlock; index++) {
                    int from = (int) index * block;
                    content.write(base, from, Math.min(base.length, from + block) - from);
                    copiedBlocks.incrementAndGet();
                }
            } else if (frame.code == CANCEL) {
                return null;
            } else {
                sendError(out, 1011);
                return null;
            }
        }
        return content.toByteArray();
    }

    static int weakChecksum(byte[] data, int from, int to) {
        int a = 0, b = 0;
        int length = to - from;
        for (int i = from; i < to; i++) {
            int value = data[i] & 0xff;
            a = (a + value) & 0xffff;
            b = (b + (length - (i - from)) * value) & 0xffff;
        }
        return a | (b << 16);
    }

    static byte[] md5(byte[] data, int from, int to) {
        try {
            return MessageDigest.getInstance("MD5").digest(Arrays.copyOfRange(data, from, to));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Frame read(DataInputStream in) throws IOException {
        byte[] head = new byte[6];
        in.readFully(head);
        ByteBuffer header = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
        int code = header.getShort() & 0xffff;
        int length = header.getInt();
        byte[] payload = new byte[length];
        in.readFully(payload);
        return new Frame(code, payload);
    }

    private static void send(OutputStream out, int code, byte[] payload) throws IOException {
        ByteBuffer frame = ByteBuffer.allocate(6 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
        frame.putShort((short) code).putInt(payload.length).put(payload);
        out.write(frame.array());
        out.flush();
    }

    private static void sendNumber(OutputStream out, long value) throws IOException {
        send(out, NUMBER, ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
    }

    /** ERROR: int32 code, then a GUID as int32 length 16 and 16 bytes. */
    private static void sendError(OutputStream out, int code) throws IOException {
        ByteBuffer body = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        body.putInt(code).putInt(16).put(new byte[16]);
        send(out, ERROR, body.array());
    }
}
