package app.io.fileops;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.sync.error.AuthenticationFailedException;
import app.sync.error.RemoteFileNotFoundException;
import app.sync.error.UserQuotaExceededException;
import app.transfer.PackageCommandFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import standin.RsyncPeer;

/** Uploads over the TLS channel to the stand-in peer: add, delta overwrite, and the peer's error codes. */
public class FileTransferTest {

    private static RsyncPeer peer;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startPeer() throws Exception {
        peer = new RsyncPeer("session-1"::equals);
        peer.start();
        peer.trustInThisJvm();
    }

    @AfterClass
    public static void stopPeer() throws Exception {
        peer.stop();
    }

    private FileTransfer transfer(String token) {
        return new FileTransfer("localhost", peer.getPort(), new PackageCommandFactory().create(token));
    }

    private File write(String name, byte[] content) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), content);
        return file;
    }

    @Test
    public void addThenOverwriteSendsOnlyTheChangedBlocks() throws Exception {
        byte[] content = new byte[20000];
        new Random(1).nextBytes(content);
        FileTransfer transfer = transfer("session-1");
        transfer.sendFile(write("photo.jpg", content), 77);
        RsyncPeer.StoredFile stored = peer.find(77, "photo.jpg");
        assertArrayEquals(content, stored.content);

        byte[] changed = content.clone();
        changed[10000] ^= 1;
        long literalBefore = peer.literalBytes.get();
        transfer.patchFile(write("photo2.jpg", changed), stored.id);
        assertArrayEquals(changed, stored.content);
        assertTrue(peer.copiedBlocks.get() > 0);
        assertTrue(peer.literalBytes.get() - literalBefore < 4096);
    }

    @Test
    public void aBlockMovedToTheFrontStaysBeforeTheNewDataThatFollowsIt() throws Exception {
        byte[] content = new byte[20480];
        new Random(2).nextBytes(content);
        FileTransfer transfer = transfer("session-1");
        transfer.sendFile(write("notes.bin", content), 78);
        RsyncPeer.StoredFile stored = peer.find(78, "notes.bin");

        // the first block, the last block, then more new data than one buffer holds
        byte[] added = new byte[100000];
        new Random(3).nextBytes(added);
        byte[] changed = new byte[2048 + added.length];
        System.arraycopy(content, 0, changed, 0, 1024);
        System.arraycopy(content, content.length - 1024, changed, 1024, 1024);
        System.arraycopy(added, 0, changed, 2048, added.length);
        transfer.patchFile(write("notes2.bin", changed), stored.id);
        assertArrayEquals(changed, stored.content);
    }

    @Test
    public void anEmptyFileAddedAsASyncRootLeavesTheChannelInStep() throws Exception {
        FileTransfer transfer = transfer("session-1");
        transfer.receiveFile(write("empty.txt", new byte[0]), 79);
        transfer.sendFile(write("next.bin", new byte[] {4, 5, 6}), 80);
        assertArrayEquals(new byte[] {4, 5, 6}, peer.find(80, "next.bin").content);
    }

    @Test(timeout = 60000) // without the reply it waits for, the client would wait for ever
    public void anEmptyFileCopiedOverAStoredOneEmptiesIt() throws Exception {
        RsyncPeer.StoredFile stored = peer.put(81, "old.txt", new byte[] {7});
        transfer("session-1").copyFile(write("old.txt", new byte[0]), stored.id);
        assertEquals(0, stored.content.length);
    }

    @Test
    public void serverErrorCodesBecomeTheirExceptions() throws Exception {
        FileTransfer transfer = transfer("session-1");
        peer.failNextWith(1008);
        try {
            transfer.sendFile(write("big.bin", new byte[100]), 1);
            fail();
        } catch (UserQuotaExceededException expected) {
        }
        try {
            transfer.patchFile(write("gone.bin", new byte[10]), 424242);
            fail();
        } catch (RemoteFileNotFoundException expected) {
        }
        // the channel still works after the errors
        transfer.sendFile(write("after.bin", new byte[] {1, 2, 3}), 1);
        assertArrayEquals(new byte[] {1, 2, 3}, peer.find(1, "after.bin").content);
    }

    @Test
    public void aSessionTheServerDoesNotKnowFailsAuthentication() throws Exception {
        try {
            transfer("stale").sendFile(write("a.txt", new byte[] {1}), 1);
            fail();
        } catch (AuthenticationFailedException expected) {
        }
        assertEquals(null, peer.find(1, "a.txt"));
    }
}
