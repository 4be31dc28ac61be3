/*
 * Drives uploads to a sync server and reports progress to observers. The four file operations hand
 * an action object to a FileOperationRunner that shares this object's ConnectionManager.
 * syncWithDelta works on that connection directly: it reads the remote block size and block
 * checksums, then slides a window over the local file. It sends copy packages for runs of blocks
 * the remote side already holds and write packages for the local bytes in between. Progress lives
 * in one TransferProgress, updated as file bytes are read and pushed to observers through
 * Observable.
 */
package app.io.fileops;

import com.talronor.rsync.communication.packages.NumberValuePackage;
import com.talronor.rsync.communication.packages.Packet;

import app.sync.error.AuthenticationFailedException;
import app.sync.error.ConnectionLostException;
import app.sync.error.FileAccessDeniedException;
import app.sync.error.FileAlreadyExistsException;
import app.sync.error.FileLockedException;
import app.sync.error.LocalFileIOException;
import app.sync.error.RemoteFileNotFoundException;
import app.sync.error.SyncAlreadyAddedException;
import app.sync.error.TransferLimitExhaustedException;
import app.sync.error.UnknownErrorCodeException;
import app.sync.error.UnknownPackageCodeException;
import app.sync.error.UserQuotaExceededException;

import app.rsync.action.AddFileAction;
import app.rsync.action.AddFileWithSynchronizationAction;
import app.rsync.action.OverwriteFileAction;
import app.rsync.action.OverwriteFileWithSynchronizationAction;
import app.rsync.packets.BlockChecksum;
import app.rsync.packets.CancelUploadPackage;
import app.rsync.packets.ChecksumsListPackage;
import app.rsync.packets.CopyFileChunkPackage;
import app.rsync.packets.WriteFileChunkPackage;
import app.checksum.ChecksumUtil;
import app.transfer.PackageCommand;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FileTransfer extends Observable implements Observer {
    /**
     * This is the number of bytes between progress notifications, and nextProgressMark is the byte
     * count that triggers the next one. setChunkSize sets both, and reset zeroes the mark.
     */
    int progressStep = 32000;
    int nextProgressMark = 32_000;
    /**
     * syncWithDelta checks this at the start of each round. It then sends a cancel package,
     * releases the file and executor, clears the flag and returns.
     */
    boolean aborted = false;
    TransferProgress progress = new TransferProgress();
    ConnectionManager connection;
    FileOperationRunner runner;

    public FileTransfer(String hostname, int portNumber, PackageCommand stateListener) {
        connection = new ConnectionManager(hostname, portNumber);
        runner = new FileOperationRunner(this, connection);
        setListener(stateListener);
    }

    /**
     * Fires at most once per call and advances the mark by a single step, so a jump past several
     * marks catches up over later calls. Example with a step of 32000 and a 100000-byte file: at
     * 40000 bytes the mark moves from 32000 to 64000 and observers get 40.0 percent.
     */
    private void reportProgress(long fileSize, long bytesDone) {
        if (bytesDone >= nextProgressMark) {
            nextProgressMark += progressStep;
            setChanged();
            progress.setPercent(((float) bytesDone / fileSize) * 100.0f);
            notifyProgress();
        }
    }

    /**
     * The four runOperation wrappers differ only in the action they pass: add or overwrite, each
     * with or without synchronization.
     */
    public void sendFile(File file, long chunkSize)
            throws AuthenticationFailedException, ConnectionLostException, FileAccessDeniedException, FileAlreadyExistsException, FileLockedException, RemoteFileNotFoundException, LocalFileIOException, UnknownPackageCodeException, UserQuotaExceededException, SyncAlreadyAddedException, TransferLimitExhaustedException, UnknownErrorCodeException {
        runner.runOperation(new AddFileAction(file, chunkSize));
    }

    public void receiveFile(File fileToReceive, long chunkSize) throws AuthenticationFailedException, ConnectionLostException, FileAccessDeniedException, FileAlreadyExistsException, FileLockedException, RemoteFileNotFoundException, LocalFileIOException, UnknownPackageCodeException, UserQuotaExceededException, SyncAlreadyAddedException, TransferLimitExhaustedException, UnknownErrorCodeException {
        runner.runOperation(new AddFileWithSynchronizationAction(fileToReceive, chunkSize));
    }

    /**
     * Builds a file: URL from the raw path and returns the type the JDK's URLConnection reports,
     * or null when it can't tell.
     */
    public String detectContentType(File file) throws IOException {
        return new URL("file:" + file.getPath()).openConnection().getContentType();
    }

    /**
     * If a transfer is active, observers first get a final 100 percent notice, then a second
     * notice with the counters zeroed. A mark of zero makes the next reportProgress call fire at
     * once.
     */
    public void reset() {
        if (progress.isActive()) {
            progress.setActive(false);
            progress.setPercent(100.0f);
            notifyProgress();
        }
        progress.setBytesDone(0);
        progress.setPercent(0.0f);
        nextProgressMark = 0;
        notifyProgress();
    }

    /**
     * Stores totalBytes in the bytesDone field and marks progress active, which makes a later
     * reset() send its 100 percent notice.
     */
    public void startTransfer(long totalBytes) {
        progress.setBytesDone(totalBytes);
        progress.setActive(true);
        notifyProgress();
    }

    /**
     * Observable delivers only after setChanged(), so it is set on every call. Observers receive
     * the shared TransferProgress object itself.
     */
    public void notifyProgress() {
        setChanged();
        notifyObservers(progress);
    }

    public void patchFile(File file, long chunkSize) throws AuthenticationFailedException, ConnectionLostException, FileAccessDeniedException, FileAlreadyExistsException, FileLockedException, RemoteFileNotFoundException, LocalFileIOException, UnknownPackageCodeException, UserQuotaExceededException, SyncAlreadyAddedException, TransferLimitExhaustedException, UnknownErrorCodeException {
        runner.runOperation(new OverwriteFileAction(file, chunkSize));
    }

    public void copyFile(File file, long chunkSize) throws AuthenticationFailedException, ConnectionLostException, FileAccessDeniedException, FileAlreadyExistsException, FileLockedException, RemoteFileNotFoundException, LocalFileIOException, UnknownPackageCodeException, UserQuotaExceededException, SyncAlreadyAddedException, TransferLimitExhaustedException, UnknownErrorCodeException {
        runner.runOperation(new OverwriteFileWithSynchronizationAction(file, chunkSize));
    }

    public void syncWithDelta(File file) throws UnknownErrorCodeException, TransferLimitExhaustedException, SyncAlreadyAddedException, UserQuotaExceededException, UnknownPackageCodeException, LocalFileIOException, RemoteFileNotFoundException, FileLockedException, FileAlreadyExistsException, FileAccessDeniedException, AuthenticationFailedException, IOException {

        aborted = false;
        long bytesDone;

        long fileSize = file.length();
        // the first response is read and discarded
        connection.readResponse();
        Packet blockSizePacket = connection.readResponse();
        NumberValuePackage blockSizePkg = new NumberValuePackage(blockSizePacket);
        // The upper bound keeps the doubled buffer size within int range for the cast below.
        if (blockSizePkg.getValue() <= 0 || blockSizePkg.getValue() > Integer.MAX_VALUE / 2) {
            throw new IOException("Invalid block size: " + blockSizePkg.getValue());
        }
        Packet totalChecksumsPacket = connection.readResponse();
        NumberValuePackage totalChecksumsPkg = new NumberValuePackage(totalChecksumsPacket);
        // Checksums are bucketed by weak checksum so a window's rolling sum finds its candidates
        // in one lookup. Several blocks may share a bucket.
        HashMap<Long, ArrayList<BlockChecksum>> checksumsMap = new HashMap<>();
        long checksumsMax = totalChecksumsPkg.getValue();
        long checksumsDone = 0;
        while (checksumsDone < checksumsMax) {
            ChecksumsListPackage checksumsPkg = new ChecksumsListPackage(connection.readResponse());
            checksumsDone += checksumsPkg.getChecksums().size();
            ArrayList<BlockChecksum> checksums = checksumsPkg.getChecksums();
            for (BlockChecksum checksum : checksums) {
                if (!checksumsMap.containsKey(checksum.weakChecksum)) {
                    checksumsMap.put(checksum.weakChecksum, new ArrayList<>());
                }
                checksumsMap.get(checksum.weakChecksum).add(checksum);
            }
        }
        boolean hasChecks = checksumsMap.keySet().size() > 0;
        // File reads run on this single worker so each can be bounded: a read that takes over 10
        // seconds, fails or is interrupted becomes a LocalFileIOException.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        FileInputStream reader = null;
        try {
            reader = new FileInputStream(file);
            // The buffer holds two blocks, or at least 64 KiB. Example: a block size of 700 gives
            // 65536 bytes, and 100000 gives 200000. Fewer than blockSize bytes are carried between
            // rounds.
            int chunkSize = (int) (Math.max(blockSizePkg.getValue(), 32768L) * 2L);
            byte[] fileBuffer = new byte[chunkSize];
            // Milliseconds at which the pending copy range started; ranges older than 20 seconds
            // are not extended.
            double lastMatchTime = 0.0d;
            bytesDone = 0;
            // Holds a run of consecutive matched blocks not yet sent, so adjacent matches merge
            // into one copy package.
            CopyFileChunkPackage pendingCopyPkg = null;
            long blockSize;
            int bytesInBuffer = 0;
            // The byte that left the window on the last one-byte slide, needed to roll the weak
            // checksum.
            byte byteToRemove = 0;
            while (true) {
                if (aborted) {

                    connection.sendPacket(new CancelUploadPackage());
                    aborted = false;
                    try {
                        reader.close();
                    } catch (IOException e2) {
                    }
                    if (executor != null) {
                        executor.shutdownNow();
                    }
                    return;
                } else {
                    int numOfBytes = 0;
                    // Reads until at least one block of new data has arrived this round, appending
                    // after any tail carried from the last round. A result of -1 marks end of file
                    // and is kept in numOfBytes as a flag.
                    while (((long) numOfBytes) < blockSizePkg.getValue()) {
                        Future<Integer> result = executor.submit(new ReadTask(reader, fileBuffer, bytesInBuffer, chunkSize));
                        try {

                            int readBytes = result.get(10, TimeUnit.SECONDS).intValue();
                            if (readBytes != -1) {
                                bytesInBuffer += readBytes;
                                bytesDone += (long) readBytes;
                                reportProgress(fileSize, bytesDone);
                                numOfBytes += readBytes;
                            } else {
                                numOfBytes = readBytes;
                                break;
                            }
                        } catch (TimeoutException e) {
                            throw new LocalFileIOException();
                        } catch (ExecutionException e) {
                            throw new LocalFileIOException();
                        } catch (InterruptedException e) {
                            throw new LocalFileIOException();
                        }
                    }
                    if (numOfBytes == -1) {
                        // end of file: flush the pending copy and send the rest of the buffer as is
                        if (pendingCopyPkg != null) {
                            // The pending copy goes first because its blocks precede the leftover
                            // bytes in the file. Everything still buffered, including this round's
                            // last reads, is sent as literal data without matching.
                            connection.sendPacket(pendingCopyPkg.toPacket());
                        }
                        if (bytesInBuffer > 0) {
                            connection.sendPacket(new WriteFileChunkPackage(Arrays.copyOfRange(fileBuffer, 0, bytesInBuffer), bytesInBuffer).toPacket());
                        }
                        try {
                            reader.close();
                        } catch (IOException e2) {
                        }
                        if (executor != null) {
                            executor.shutdownNow();
                        }
                        return;
                    }
                    int offset;
                    int lastUsedByte;
                    if (hasChecks) {
                        offset = 0;
                        lastUsedByte = 0;
                        BlockChecksum blockChecksum = new BlockChecksum();
                        boolean hasSum = true;
                        // Each pass tests the blockSize window at offset. The loop stops once a
                        // full window no longer fits, leaving the tail for the next round, or when
                        // pruning empties the map.
                        while (hasChecks) {
                            blockSize = blockSizePkg.getValue();
                            if (offset + blockSize > ((long) bytesInBuffer)) {

                                break;
                            }
                            // A fresh window, at round start or right after a match, gets a full
                            // weak checksum. After a one-byte slide the previous sum is rolled
                            // forward instead.
                            if (hasSum) {
                                blockChecksum.weakChecksum = ChecksumUtil.weakChecksum(fileBuffer, offset, blockSizePkg.getValue());
                                hasSum = false;
                            } else {
                                // roll the weak checksum: drop the leading byte, add the new last byte of the block
                                blockChecksum.weakChecksum = ChecksumUtil.rollingHash(blockChecksum.weakChecksum, blockSizePkg.getValue(), byteToRemove, fileBuffer[(int) (offset + blockSize - 1)]);
                            }

                            ArrayList<BlockChecksum> possible = checksumsMap.get(blockChecksum.weakChecksum);
                            if (possible == null ? false : true) {

                                // A weak hit is only a candidate: the window's MD5 is compared
                                // byte by byte with each candidate's strong checksum, and the
                                // first full match wins.
                                blockChecksum.strongChecksum = ChecksumUtil.md5Digest(fileBuffer, offset, blockSizePkg.getValue());
                                Iterator<BlockChecksum> it = possible.iterator();
                                BlockChecksum checksum = null;
                                while (true) {
                                    if (!it.hasNext()) {
                                        break;
                                    }

                                    BlockChecksum check = it.next();
                                    if (check.weakChecksum == blockChecksum.weakChecksum) {
                                        boolean equals = true;
                                        int k = 0;
                                        while (true) {
                                            if (k < check.strongChecksum.length) {
                                                if (check.strongChecksum[k] != blockChecksum.strongChecksum[k]) {
                                                    equals = false;
                                                    break;
                                                } else {
                                                    k++;
                                                }
                                            } else {
                                                break;
                                            }
                                        }
                                        if (equals) {
                                            checksum = check;
                                            break;
                                        }
                                    }
                                }
                                if (checksum != null) {
                                    // Unmatched bytes since the last match go out first. They come
                                    // from one-byte slides, each of which already flushed the
                                    // pending copy, so packets stay in file order.
                                    int notMatchingBytes = offset - lastUsedByte;
                                    if (notMatchingBytes > 0) {

                                        connection.sendPacket(new WriteFileChunkPackage(Arrays.copyOfRange(fileBuffer, lastUsedByte, lastUsedByte + notMatchingBytes), notMatchingBytes).toPacket());
                                    }
                                    if (pendingCopyPkg != null) {
                                        // The pending range grows only when this block directly
                                        // follows its last block and the range is under 20 seconds
                                        // old. Example: pending 5..5 plus a match on block 6
                                        // becomes 5..6. A match on block 9 sends 5..6 and starts
                                        // 9..9.
                                        if (pendingCopyPkg.getLength() + 1 != checksum.blockIndex || new Date().getTime() - lastMatchTime > 20000.0d) {
                                            connection.sendPacket(pendingCopyPkg.toPacket());
                                            // forget every block up to the matched one
                                            ArrayList<BlockChecksum> removeChecksums = new ArrayList<>();
                                            Iterator<ArrayList<BlockChecksum>> buckets = checksumsMap.values().iterator();
                                            while (buckets.hasNext()) {
                                                ArrayList<BlockChecksum> bucket = buckets.next();
                                                for (BlockChecksum chk : bucket) {
                                                    if (chk.blockIndex <= checksum.blockIndex) {
                                                        removeChecksums.add(chk);
                                                    }
                                                }
                                            }
                                            Iterator<BlockChecksum> staleIterator = removeChecksums.iterator();
                                            while (staleIterator.hasNext()) {
                                                BlockChecksum stale = staleIterator.next();
                                                ArrayList<BlockChecksum> owningBucket = checksumsMap.get(Long.valueOf(stale.weakChecksum));
                                                if (owningBucket != null) {
                                                    owningBucket.remove(stale);
                                                    if (owningBucket.isEmpty()) {
                                                        checksumsMap.remove(Long.valueOf(stale.weakChecksum));
                                                    }
                                                }
                                            }
                                            hasChecks = checksumsMap.size() > 0;

                                            pendingCopyPkg = new CopyFileChunkPackage(checksum.blockIndex, checksum.blockIndex);
                                            lastMatchTime = new Date().getTime();
                                        } else {
                                            pendingCopyPkg.setLength(checksum.blockIndex);
                                        }
                                    } else {

                                        pendingCopyPkg = new CopyFileChunkPackage(checksum.blockIndex, checksum.blockIndex);
                                        lastMatchTime = new Date().getTime();
                                    }
                                    // A match consumes the whole window, so the next window starts
                                    // right after it with a fresh checksum.
                                    offset += (int) blockSizePkg.getValue();
                                    lastUsedByte = offset;
                                    hasSum = true;
                                } else {

                                    // With no strong match, the window slides one byte and
                                    // remembers the byte that left. Any pending copy is sent,
                                    // because literal bytes now separate it from later matches.
                                    byteToRemove = fileBuffer[offset];
                                    offset++;
                                    if (pendingCopyPkg != null) {
                                        connection.sendPacket(pendingCopyPkg.toPacket());
                                        pendingCopyPkg = null;
                                    }
                                }
                            } else {

                                byteToRemove = fileBuffer[offset];
                                offset++;
                                if (pendingCopyPkg != null) {
                                    connection.sendPacket(pendingCopyPkg.toPacket());
                                    pendingCopyPkg = null;
                                }
                            }
                        }
                    } else {
                        offset = bytesInBuffer;
                        lastUsedByte = 0;
                        if (pendingCopyPkg != null) {
                            connection.sendPacket(pendingCopyPkg.toPacket());
                            pendingCopyPkg = null;
                        }
                    }
                    // Bytes that slid out of the window unmatched are sent now. Bytes of the last
                    // partial window are kept, since they may still match once more data is read.
                    if (offset > lastUsedByte) {
                        connection.sendPacket(new WriteFileChunkPackage(Arrays.copyOfRange(fileBuffer, lastUsedByte, lastUsedByte + (offset - lastUsedByte)), offset - lastUsedByte).toPacket());
                    } else {
                        offset = lastUsedByte;
                    }
                    // move the unprocessed tail to the start of the buffer
                    blockSize = bytesInBuffer - offset;
                    // Example: with a block size of 700 and 65536 bytes buffered, a scan that
                    // stopped at offset 64900 moves the 636-byte tail to the front, and that tail
                    // becomes bytesInBuffer.
                    if (blockSize > 0) {
                        for (int from = offset; from < bytesInBuffer; from++) {
                            fileBuffer[from - offset] = fileBuffer[from];
                        }
                    }
                    bytesInBuffer = (int) blockSize;
                }
            }
        } catch (Throwable th) {
            // Any failure closes the file and stops the worker before it is rethrown; the normal
            // returns above clean up for themselves. Java's precise rethrow lets this Throwable
            // carry only the checked exceptions the try block can throw.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e2) {
                }
            }
            if (executor != null) {
                executor.shutdownNow();
                throw th;
            }
            throw th;
        }
    }

    public void setListener(PackageCommand listener) {
        connection.setStateListener(listener);
    }

    /**
     * val is in KiB, so 64 sets both step and first mark to 65536 bytes. The product is an int, so
     * values above 2097151 wrap.
     */
    public void setChunkSize(int val) {
        nextProgressMark = val * 1024;
        progressStep = nextProgressMark;
    }

    /**
     * Prints this transfer's own percent and byte count, ignoring both arguments.
     */
    @Override
    public void update(Observable observable, Object data) {
        System.out.println(progress.percent + " " + progress.bytesDone);
    }
}
