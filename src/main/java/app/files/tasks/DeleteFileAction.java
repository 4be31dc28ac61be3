/*
 * Wraps a file and a byte offset as a RetryableAction whose run step passes both to
 * FileTransfer.copyFile, so the retry machinery can repeat the call. Every sync exception that
 * copyFile declares passes straight out of run to whatever runs the action.
 */
package app.files.tasks;

import app.io.fileops.FileTransfer;
import app.sync.error.AuthenticationFailedException;
import app.sync.error.ConnectionLostException;
import app.sync.error.FileAccessDeniedException;
import app.sync.error.FileAlreadyExistsException;
import app.sync.error.FileLockedException;
import app.sync.error.RemoteFileNotFoundException;
import app.sync.error.LocalFileIOException;
import app.sync.error.UnknownPackageCodeException;
import app.sync.error.UserQuotaExceededException;
import app.sync.error.SyncAlreadyAddedException;
import app.sync.error.TransferLimitExhaustedException;
import app.sync.error.UnknownErrorCodeException;
import ibar.RetryableAction;

import java.io.File;

public class DeleteFileAction extends RetryableAction {

    private File file;

    /**
     * Stored as given and never changed, so every attempt passes the same position.
     */
    private long offset;

    public DeleteFileAction(final File file, final long offset) {
        this.file = file;
        this.offset = offset;
    }


    @Override
    public void run(FileTransfer transfer) throws AuthenticationFailedException, ConnectionLostException, FileAccessDeniedException, FileAlreadyExistsException, FileLockedException, RemoteFileNotFoundException, LocalFileIOException, UnknownPackageCodeException, UserQuotaExceededException, SyncAlreadyAddedException, TransferLimitExhaustedException, UnknownErrorCodeException {
        // Each run repeats the same copyFile call with the stored file and offset, and nothing
        // here records progress between attempts.
        transfer.copyFile(file, offset);
    }
}
