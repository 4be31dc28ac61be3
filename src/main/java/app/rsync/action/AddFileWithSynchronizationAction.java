/*
 * Adds a file as a synchronization root and then uploads its content. An empty damaged-file header
 * with the local id obtains a number from the server; that number, not the local id, is then used
 * to start the transfer, register the sync root and send the overwrite header with the file's
 * size, time and content type. Replies are read in a fixed order and discarded, except the first.
 */
package app.rsync.action;

import app.io.fileops.ConnectionManager;
import app.io.fileops.FileOperation;
import app.io.fileops.FileTransfer;
import app.rsync.packets.EmptyDamagedFilePackage;
import app.rsync.packets.OverwriteFilePackage;
import app.sync.error.AuthenticationFailedException;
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
import app.sync.net.ErrorDetails;

import com.talronor.rsync.communication.packages.AddSynchronizationRootPackage;
import com.talronor.rsync.communication.packages.NumberValuePackage;
import com.talronor.rsync.communication.packages.Packet;

import java.io.File;
import java.io.IOException;

public class AddFileWithSynchronizationAction extends FileOperation {

    public AddFileWithSynchronizationAction(File file, long id) {
        super(file, id);
    }

    @Override
    public void execute(FileTransfer fileTransfer, ConnectionManager connectionManager) throws AuthenticationFailedException, FileAccessDeniedException, FileAlreadyExistsException, FileLockedException, LocalFileIOException, RemoteFileNotFoundException, SyncAlreadyAddedException, TransferLimitExhaustedException, UnknownErrorCodeException, UnknownPackageCodeException, UserQuotaExceededException, IOException {
        System.out.println("RSyncConnectorJ" + Thread.currentThread().getId() + " - AddFileWithSynchronizationAction " + file.getName() + " Id=" + id);
        // Set before connecting so errors in this exchange report the local id and file name.
        ErrorDetails errorDetails = new ErrorDetails(id.longValue(), file.getName());
        connectionManager.setErrorDetails(errorDetails);

        connectionManager.connect();
        EmptyDamagedFilePackage damagedFilePackage = new EmptyDamagedFilePackage(id, file.getName(), (byte) 0);
        connectionManager.sendPacket(damagedFilePackage.toPacket());

        // Parsed as a NumberValuePackage; its value is the id used for every later packet in this
        // method.
        Packet numberValuePacket = connectionManager.readResponse();
        NumberValuePackage valuePackage = new NumberValuePackage(numberValuePacket);
        fileTransfer.startTransfer(valuePackage.getValue());

        AddSynchronizationRootPackage synchronizationRootPackage = new AddSynchronizationRootPackage(valuePackage.getValue());
        connectionManager.sendPacket(synchronizationRootPackage.toPacket());
        // Three replies follow the sync root request and each is read before the overwrite header
        // is sent, so the last readResponse sees the overwrite reply.
        connectionManager.readResponse();

        connectionManager.readResponse();

        connectionManager.readResponse();

        // Carries the number from the server as the file id; the local id only appears in the
        // first header and the error details.
        OverwriteFilePackage overwriteFilePackage = new OverwriteFilePackage(valuePackage.getValue(), file.getName(), file.length(), file.lastModified(), (byte) 1, fileTransfer.detectContentType(file), (byte) 0, false);
        connectionManager.sendPacket(overwriteFilePackage.toPacket());
        // For an empty file only the overwrite header is sent. There is no delta, but the
        // server's reply to the overwrite is read either way.
        if (file.length() > 0) {
            fileTransfer.syncWithDelta(file);
        }
        connectionManager.readResponse();
    }
}
