/*
 * Uploads a new file over the sync connection: announces it with an add header, reads back a
 * number that starts the transfer, sends the file through the delta sync, then waits for the
 * server's reply. Failures surface as the declared exceptions.
 */
package app.rsync.action;

import app.io.fileops.ConnectionManager;
import app.io.fileops.FileOperation;
import app.io.fileops.FileTransfer;
import app.rsync.packets.AddPackage;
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

import com.talronor.rsync.communication.packages.NumberValuePackage;
import com.talronor.rsync.communication.packages.Packet;

import java.io.File;
import java.io.IOException;

public class AddFileAction extends FileOperation {

    public AddFileAction(File file, long id) {
        super(file, id);
    }

    @Override
    public void execute(FileTransfer fileTransfer, ConnectionManager connectionManager) throws AuthenticationFailedException, FileAccessDeniedException, FileAlreadyExistsException, FileLockedException, LocalFileIOException, RemoteFileNotFoundException, SyncAlreadyAddedException, TransferLimitExhaustedException, UnknownErrorCodeException, UnknownPackageCodeException, UserQuotaExceededException, IOException {
        System.out.println("RSyncConnectorJ" + Thread.currentThread().getId() + " - AddFileAction " + file.getName() + " Id=" + id);
        // Registered before connecting so that an error raised later in this exchange can report
        // the file id and name.
        ErrorDetails errorDetails = new ErrorDetails(id.longValue(), file.getName());
        connectionManager.setErrorDetails(errorDetails);

        connectionManager.connect();
        AddPackage addPackage = new AddPackage(id.longValue(), file.getName(), file.length(), file.lastModified(), (byte) 1, fileTransfer.detectContentType(file), (byte) 0, false);
        connectionManager.sendPacket(addPackage.toPacket());

        // The reply to the add header carries the number startTransfer needs before any file data
        // is sent, so it must be read here to keep requests and replies in order on the
        // connection.
        Packet responsePacket = connectionManager.readResponse();
        NumberValuePackage valuePackage = new NumberValuePackage(responsePacket);
        fileTransfer.startTransfer(valuePackage.getValue());
        fileTransfer.syncWithDelta(file);

        // Reads the server's reply to the delta data; its content is not used here.
        connectionManager.readResponse();
    }
}
