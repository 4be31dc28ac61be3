/*
 * Abstract single transfer operation run against a SyncConnection. Subclasses implement execute,
 * which may raise the listed sync errors for authentication, access, existing, locked or missing
 * files, unknown codes, quota, duplicate sync and transfer limits, or an IOException from the
 * connection.
 */
package app.transfer;

import app.sync.error.AuthenticationFailedException;
import app.sync.error.FileAccessDeniedException;
import app.sync.error.FileAlreadyExistsException;
import app.sync.error.FileLockedException;
import app.sync.error.RemoteFileNotFoundException;
import app.sync.error.UnknownPackageCodeException;
import app.sync.error.UserQuotaExceededException;
import app.sync.error.SyncAlreadyAddedException;
import app.sync.error.TransferLimitExhaustedException;
import app.sync.error.UnknownErrorCodeException;

import app.sync.net.SyncConnection;

import java.io.IOException;

/**
 * Defines object that handles single transfer operation.
 */
public abstract class PackageCommand {

    /**
     * Callers must handle each declared checked exception, since this type has no default
     * handling.
     */
    public abstract void execute(SyncConnection connection)
            throws AuthenticationFailedException, FileAccessDeniedException,
            FileAlreadyExistsException, FileLockedException, RemoteFileNotFoundException,
            UnknownPackageCodeException, UserQuotaExceededException, SyncAlreadyAddedException,
            TransferLimitExhaustedException, UnknownErrorCodeException, IOException;
}
