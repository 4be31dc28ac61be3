/*
 * Command that authenticates a session over a SyncConnection, using a path string fixed at
 * construction.
 */
package app.transfer;

import com.talronor.rsync.communication.packages.SessionAuthenticationPackage;
import com.talronor.rsync.communication.packages.UncheckedPackage;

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

public class SendPackageCommand extends PackageCommand {

    private String path;

    public SendPackageCommand(String path) {
        this.path = path;
    }

    @Override
    public void execute(SyncConnection connection) throws AuthenticationFailedException,
            FileAccessDeniedException, FileAlreadyExistsException, FileLockedException,
            RemoteFileNotFoundException, UnknownPackageCodeException, UserQuotaExceededException,
            SyncAlreadyAddedException, TransferLimitExhaustedException, UnknownErrorCodeException, IOException {
        // A null or empty path fails before anything is sent, with AuthenticationFailedException.
        if (path == null || path.equals(""))
            throw new AuthenticationFailedException();

        // The unchecked package goes first, then the session authentication package built from the
        // path. The single receive waits for one reply, whose content is not inspected here.
        connection.send(new UncheckedPackage());
        connection.send(new SessionAuthenticationPackage(path));
        connection.receive();
    }
}
