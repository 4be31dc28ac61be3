/*
 * Registers the given id as a synchronization root and then overwrites that file's content. The
 * transfer is started with the id right after connecting, before any packet is sent; the sync root
 * request follows, then the overwrite header with size, modification time and content type, then
 * the delta when there is data.
 */
package app.rsync.action;

import app.io.fileops.ConnectionManager;
import app.io.fileops.FileOperation;
import app.io.fileops.FileTransfer;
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

import java.io.File;
import java.io.IOException;

public class OverwriteFileWithSynchronizationAction extends FileOperation {

    public OverwriteFileWithSynchronizationAction(File file, long id) {
        super(file, id);
    }

    @Override
    public void execute(FileTransfer fileTransfer, ConnectionManager connectionManager) throws AuthenticationFailedException, FileAccessDeniedException, FileAlreadyExistsException, FileLockedException, LocalFileIOException, RemoteFileNotFoundException, SyncAlreadyAddedException, TransferLimitExhaustedException, UnknownErrorCodeException, UnknownPackageCodeException, UserQuotaExceededException, IOException {
        System.out.println("RSyncConnectorJ" + Thread.currentThread().getId() + " - OverwriteFileWithSynchronizationAction " + file.getName() + " Id=" + id);
        ErrorDetails errorDetails = new ErrorDetails(id.longValue(), file.getName());
        // Set first so that any error from the steps below reports this id and file name.
        connectionManager.setErrorDetails(errorDetails);

        connectionManager.connect();
        // No reply is awaited before this call, in contrast to the add actions, which take their
        // transfer id from the server.
        fileTransfer.startTransfer(id);

        AddSynchronizationRootPackage synchronizationRootPackage = new AddSynchronizationRootPackage(id);
        connectionManager.sendPacket(synchronizationRootPackage.toPacket());
        // Two replies follow the sync root request; both are read and discarded before the
        // overwrite header goes out, which keeps the last readResponse paired with the overwrite.
        connectionManager.readResponse();

        connectionManager.readResponse();

        OverwriteFilePackage overwriteFilePackage = new OverwriteFilePackage(id, file.getName(), file.length(), file.lastModified(), (byte) 1,
                fileTransfer.detectContentType(file), (byte) 0, false);
        connectionManager.sendPacket(overwriteFilePackage.toPacket());
        // A zero-length file skips the delta, as in OverwriteFileAction. The single reply below is
        // read either way.
        if (file.length() > 0) {
            fileTransfer.syncWithDelta(file);
        }
        connectionManager.readResponse();
    }
}
