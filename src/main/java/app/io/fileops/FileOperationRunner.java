/*
 * Runs FileOperations against one shared FileTransfer and ConnectionManager and turns failures
 * into sync exceptions. Sync errors from an operation are passed on unchanged, and I/O errors
 * become ConnectionLostException. Both cases disconnect first. Whatever the outcome, the transfer
 * is reset and the idle timer restarted, so the next operation starts from a clean state.
 */
package app.io.fileops;

import app.sync.error.AuthenticationFailedException;
import app.sync.error.ConnectionLostException;
import app.sync.error.FileAccessDeniedException;
import app.sync.error.FileAlreadyExistsException;
import app.sync.error.FileLockedException;
import app.sync.error.LocalFileIOException;
import app.sync.error.RemoteFileNotFoundException;
import app.sync.error.SyncAlreadyAddedException;
import app.sync.error.SyncException;
import app.sync.error.TransferLimitExhaustedException;
import app.sync.error.UnknownErrorCodeException;
import app.sync.error.UnknownPackageCodeException;
import app.sync.error.UserQuotaExceededException;

import java.io.IOException;
import java.net.NoRouteToHostException;

public class FileOperationRunner {
    FileTransfer fileTransfer;
    ConnectionManager connectionManager;

    public FileOperationRunner(FileTransfer fileTransfer, ConnectionManager connectionManager) {
        this.fileTransfer = fileTransfer;
        this.connectionManager = connectionManager;
    }

    public void runOperation(FileOperation operation) throws AuthenticationFailedException,
            ConnectionLostException, FileAccessDeniedException, FileAlreadyExistsException,
            FileLockedException, RemoteFileNotFoundException, LocalFileIOException,
            UnknownPackageCodeException, UserQuotaExceededException, SyncAlreadyAddedException,
            TransferLimitExhaustedException, UnknownErrorCodeException {

        try {
            // Passes this runner's shared objects to the operation.
            operation.execute(fileTransfer, connectionManager);
        } catch(SyncException e) {
            // Disconnects before rethrowing, so the next operation does not reuse a connection
            // left in an unknown state.
            connectionManager.disconnect();
            throw e;
        } catch(NoRouteToHostException e) {
            connectionManager.disconnect();
            throw new ConnectionLostException();
        } catch(IOException e) {
            e.printStackTrace();
            connectionManager.disconnect();
            throw new ConnectionLostException();
        } finally {
            fileTransfer.reset();
            connectionManager.resetIdleTimer();
        }
    }
}
