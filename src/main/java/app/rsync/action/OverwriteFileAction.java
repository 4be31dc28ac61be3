/*
 * Replaces the content of a file the server already knows by the given id: sends an overwrite
 * header with the file's size, modification time and content type, starts the transfer under that
 * same id, streams the delta when the file has data, and reads one closing reply.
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

import java.io.File;
import java.io.IOException;

public class OverwriteFileAction extends FileOperation {

    public OverwriteFileAction(File file, long id) {
        super(file, id);
    }

    @Override
    public void execute(FileTransfer fileTransfer, ConnectionManager connectionManager) throws AuthenticationFailedException, FileAccessDeniedException, FileAlreadyExistsException, FileLockedException, LocalFileIOException, RemoteFileNotFoundException, SyncAlreadyAddedException, TransferLimitExhaustedException, UnknownErrorCodeException, UnknownPackageCodeException, UserQuotaExceededException, IOException {
        System.out.println("RSyncConnectorJ" + Thread.currentThread().getId() + " - OverwriteFileAction " + file.getName() + " Id=" + id);
        // Set before connecting so that errors raised later in this exchange carry the id and file
        // name.
        ErrorDetails errorDetails = new ErrorDetails(id.longValue(), file.getName());
        connectionManager.setErrorDetails(errorDetails);

        connectionManager.connect();
        OverwriteFilePackage overwriteFilePackage = new OverwriteFilePackage(id, file.getName(), file.length(),
                file.lastModified(), (byte) 1, fileTransfer.detectContentType(file), (byte) 0, false);
        connectionManager.sendPacket(overwriteFilePackage.toPacket());

        // Unlike AddFileAction, no number is read back after the header; the given id starts the
        // transfer directly.
        fileTransfer.startTransfer(id);
        // A zero-length file sends only the header; the closing reply below is read in both cases.
        if (file.length() > 0) {
            fileTransfer.syncWithDelta(file);
        }

        connectionManager.readResponse();
    }
}
