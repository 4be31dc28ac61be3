/*
 * Base type for a file operation that works on one local file and carries a numeric id. Subclasses
 * put the work in execute, which receives the transfer object and connection from whoever runs it.
 * Its declared exceptions cover sync errors and plain IOException, so a caller can tell failures
 * reported by the remote side from failures of the connection.
 */
package app.io.fileops;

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

import java.io.File;
import java.io.IOException;

public abstract class FileOperation {

    protected File file;
    /**
     * Boxed from the constructor's long, so it is never null when set there.
     */
    protected Long id;

    public FileOperation(File file, long id) {
        this.file = file;
        this.id = id;
    }

    /**
     * Receives the transfer and connection each time it runs instead of keeping them, so one
     * runner's objects can be shared by many operations.
     */
    public abstract void execute(FileTransfer fileTransfer, ConnectionManager connectionManager)
            throws AuthenticationFailedException, FileAccessDeniedException, FileAlreadyExistsException,
                FileLockedException, RemoteFileNotFoundException, LocalFileIOException,
                UnknownPackageCodeException, UserQuotaExceededException, SyncAlreadyAddedException,
                TransferLimitExhaustedException, UnknownErrorCodeException, IOException;
}
