package ibar;

import app.io.fileops.FileTransfer;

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

/**
 * Callback class for functionality which can be retried in case it failed on {@link app.sync.error.AuthenticationFailedException}.
 * 
 * @see ActionRetrier#execute(RetryableAction) 
 */

public abstract class RetryableAction {

	/**
	 * This method is executed by {@link ActionRetrier} which adds support for {@link app.sync.error.AuthenticationFailedException}.
	 * 
	 * @param fileTransfer file transfer provider.
	 */

	public abstract void run (FileTransfer fileTransfer)
		throws AuthenticationFailedException, ConnectionLostException, FileAccessDeniedException,
		FileAlreadyExistsException, FileLockedException, RemoteFileNotFoundException,
		LocalFileIOException, UnknownPackageCodeException, UserQuotaExceededException,
		SyncAlreadyAddedException, TransferLimitExhaustedException, UnknownErrorCodeException;
}
