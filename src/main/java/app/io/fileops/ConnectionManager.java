/*
 * Keeps one SyncConnection open while it is in use and closes it after an idle period. connect()
 * opens the transport on demand and runs the state listener on each newly opened connection.
 * resetIdleTimer() marks the manager idle and schedules an IdleTimeoutTask that disconnects unless
 * connect() runs first. State changes and the timer task lock this manager; sendPacket and
 * readResponse do not.
 */
package app.io.fileops;

import com.talronor.rsync.communication.packages.Packet;

import app.sync.error.AuthenticationFailedException;
import app.sync.error.FileAccessDeniedException;
import app.sync.error.FileAlreadyExistsException;
import app.sync.error.FileLockedException;
import app.sync.error.RemoteFileNotFoundException;
import app.sync.error.SyncAlreadyAddedException;
import app.sync.error.TransferLimitExhaustedException;
import app.sync.error.UnknownErrorCodeException;
import app.sync.error.UnknownPackageCodeException;
import app.sync.error.UserQuotaExceededException;

import app.sync.net.ErrorDetails;
import app.sync.net.SyncConnection;
import app.transfer.PackageCommand;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Lifecycle and idle-timeout wrapper around a {@link SyncConnection}.
 */
public class ConnectionManager {

    PackageCommand listener;
    IdleTimeoutTask idleTask;
    /**
     * This flag means in use, not socket state: connect() sets it, resetIdleTimer() clears it, and
     * the idle task disconnects only while it is false.
     */
    boolean connected = false;
    int idleTimeoutMs = 10000;

    Timer idleTimer = new Timer();
    SyncConnection transport;

    public ConnectionManager(String hostname, int portNumber) {
        transport = new SyncConnection(hostname, portNumber);
    }

    /**
     * Errors while stopping the timer or closing the transport are swallowed. The task and timer
     * are nulled regardless, because a cancelled Timer can't be reused and resetIdleTimer() must
     * build a new one.
     */
    synchronized void disconnect() {
        try {
            if (idleTask != null) {
                idleTask.cancel();
            }
            if (idleTimer != null) {
                idleTimer.purge();
                idleTimer.cancel();
            }
            transport.disconnect();
        } catch (Exception e) {
        } finally {
            idleTask = null;
            idleTimer = null;

        }
    }

    public Packet readResponse()
            throws AuthenticationFailedException, FileAccessDeniedException, FileAlreadyExistsException, FileLockedException, RemoteFileNotFoundException, UnknownPackageCodeException, UserQuotaExceededException, SyncAlreadyAddedException, TransferLimitExhaustedException, UnknownErrorCodeException, IOException {
        return transport.receive();
    }

    public void sendPacket(Packet packet) throws IOException {
        transport.send(packet);
    }

    public synchronized void setStateListener(PackageCommand listener) {
        this.listener = listener;
    }

    public synchronized void setErrorDetails(ErrorDetails errorDetails) {
        transport.setErrorDetails(errorDetails);
    }

    /**
     * Each call cancels the pending timeout and arms a new one for idleTimeoutMs (10 seconds), so
     * repeated calls push the deadline back. Nothing is armed once the transport is closed.
     */
    public synchronized void resetIdleTimer() {
        connected = false;
        if (idleTask != null) {
            idleTask.cancel();
            idleTimer.purge();
        }
        if (transport.isConnected()) {
            if (idleTimer == null) {
                idleTimer = new Timer();
            }
            idleTask = new IdleTimeoutTask(this);
            idleTimer.schedule(idleTask, idleTimeoutMs);
        }
    }

    /**
     * The listener must be set before a connect() that opens the transport, since it is called
     * without a null check. An idle task that is already scheduled is not cancelled here; it finds
     * the flag true and leaves the connection open.
     */
    public synchronized void connect()
            throws AuthenticationFailedException, FileAccessDeniedException, FileAlreadyExistsException, FileLockedException, RemoteFileNotFoundException, UnknownPackageCodeException, UserQuotaExceededException, SyncAlreadyAddedException, TransferLimitExhaustedException, UnknownErrorCodeException, IOException {
        connected = true;
        if (!transport.isConnected()) {
            transport.connect();
            listener.execute(transport);
        }
    }

    class IdleTimeoutTask extends TimerTask {

        ConnectionManager owner;

        public IdleTimeoutTask(ConnectionManager manager) {
            super();
            this.owner = manager;
        }

        @Override
        public void run() {
            // Locking the owner keeps connect() and resetIdleTimer() from changing the flag
            // between the check and the disconnect.
            synchronized (owner) {
                if (!owner.connected) {
                    System.out.println("RSyncConnectorJ" + Thread.currentThread().getId() + " - Connection idle time timeout");
                    owner.disconnect();
                }
            }
        }
    }
}
