/*
 * Runs a file-transfer action and, if it fails authentication, reconnects through the
 * application's tenant config and runs it again. The constructor gets that config from the
 * application context and creates a factory that makes the session listener set after a reconnect.
 */
package ibar;

import android.content.Context;

import com.talronor.v6.ibardcore.IBCApplication;

import app.io.fileops.FileTransfer;

import app.api.request.RetryingRequest;

import app.transfer.PackageCommandFactory;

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
 * Utility class used to execute an action which can be retried on {@link app.sync.error.AuthenticationFailedException}.
 *
 */

public class ActionRetrier {

	private final Context context;
	private final PackageCommandFactory tracker;
	private final FileTransfer session;
	private final RetryingRequest policy;
	
	public ActionRetrier (Context context, FileTransfer session)
	{
		this.context = context;
		this.tracker = new PackageCommandFactory();
		this.session = session;
		// Throws ClassCastException if the application context is not an IBCApplication.
		IBCApplication application = (IBCApplication)context.getApplicationContext();
		this.policy = application.getTenantConfig();
	}
	
	public void execute (RetryableAction action)
		throws AuthenticationFailedException, ConnectionLostException, FileAccessDeniedException,
		FileAlreadyExistsException, FileLockedException, RemoteFileNotFoundException,
		LocalFileIOException, UnknownPackageCodeException, UserQuotaExceededException,
		SyncAlreadyAddedException, TransferLimitExhaustedException, UnknownErrorCodeException,
		java.io.IOException
	{
		// Only AuthenticationFailedException is caught here, and every other exception goes
		// straight to the caller.
		try {
			action.run (session);
		}
		catch (AuthenticationFailedException e)
		{
			// There is at most one retry: the second run sits outside the try, so a second
			// authentication failure propagates. If reconnect returns false, the original
			// exception is rethrown.
			if (policy.reconnect(context)) {
				// Before the retry, the session gets a listener built for the session id returned
				// after the reconnect.
				session.setListener(tracker.create (policy.getSessionId()));
				action.run (session);
			}
			else {
				throw e;
			}
		}
	}
}
