/*
 * Keeps one TLS socket to a host and port, writes packets as bytes and reads packets back, turning
 * error packets into typed exceptions. connect opens the socket only when not connected, and send
 * or receive need it to have run first, because the streams are created there. A failed write
 * clears the connected flag so the next connect opens a new socket. All socket methods are
 * synchronized on the instance, so their calls do not interleave. Code and GUID in the thrown
 * exceptions come from the ErrorDetails given through setErrorDetails, not from the packet.
 */
package app.sync.net;

import com.talronor.rsync.communication.packages.ErrorPackage;
import com.talronor.rsync.communication.packages.OkPackage;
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

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class SyncConnection {

	Socket socket;
	InputStream input;
	OutputStream output;
	ErrorDetails errorDetails = new ErrorDetails();
	boolean connected = false;
	String host;
	int port;

	public SyncConnection(String host, int port) {
		this.host = host;
		this.port = port;
	}

	/**
	 * Always throws: each known error kind maps to its own exception, and any other kind becomes
	 * UnknownErrorCodeException with the packet's code.
	 */
	private void throwOnErrorPacket(ErrorPackage errorPackage)
			throws AuthenticationFailedException, FileAccessDeniedException,
			FileAlreadyExistsException, FileLockedException, RemoteFileNotFoundException,
			UserQuotaExceededException, SyncAlreadyAddedException, TransferLimitExhaustedException,
			UnknownErrorCodeException {

		switch (errorPackage.getError()) {
			case FileNotFound:
				throw new RemoteFileNotFoundException(errorDetails.getCode());
			case FileLocked:
				throw new FileLockedException(errorDetails.getCode(), errorDetails.getGuid());
			case FileAlreadyExists:
				throw new FileAlreadyExistsException(errorDetails.getCode(), errorDetails.getGuid());
			case QuotaExceeded:
				throw new UserQuotaExceededException();
			case TransferLimitReached:
				throw new TransferLimitExhaustedException();
			case SynchronizationRootAlreadyExists:
				throw new SyncAlreadyAddedException();
			case AuthenticationFailed:
				throw new AuthenticationFailedException();
			case FileAccessDenied:
				throw new FileAccessDeniedException(errorDetails.getCode());
			default:
				throw new UnknownErrorCodeException(errorPackage.getErrorCode(),
						errorPackage.getError());
		}
	}

	/**
	 * Handles a received packet; error packets are turned into exceptions.
	 */
	private void handleResponse(Packet response)
			throws AuthenticationFailedException, FileAccessDeniedException,
			FileAlreadyExistsException, FileLockedException, RemoteFileNotFoundException,
			UnknownPackageCodeException, UserQuotaExceededException, SyncAlreadyAddedException,
			TransferLimitExhaustedException, UnknownErrorCodeException {
		ErrorPackage error;
		switch (response.getType()) {
			case ERROR:
				error = new ErrorPackage(response);
				System.out.println("Error with code: " + error.getError() + " encountered. " +
						"GUID: " + error.getErrorMessage());
				// Non-error packets fall through and are returned to the caller unchanged.
				throwOnErrorPacket(error);
				break;
			default:
				break;
		}
	}

	public synchronized void disconnect() {
		try {
			send(new OkPackage());
		} catch (Exception e) {
			// the streams are closed below regardless
		}

		// Requires a prior connect, since the streams are used without null checks; connected is
		// set to false even when closing throws an IOException.
		try {
			input.close();
			output.flush();
			output.close();
			socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		connected = false;
	}

	public synchronized void connect() throws IOException {
		// Calling it again while connected does nothing; after disconnect or a failed send it
		// opens a fresh socket.
		if (!connected) {
			socket = new TlsSocketFactory().createSocket2(host, port);
			output = socket.getOutputStream();
			input = socket.getInputStream();
			connected = true;
		}
	}

	public synchronized boolean isConnected() {
		return connected;
	}

	/**
	 * Received packet is handled in {@link #handleResponse(Packet)}.
	 */
	public synchronized Packet receive()
			throws AuthenticationFailedException, FileAccessDeniedException,
			FileAlreadyExistsException, FileLockedException, RemoteFileNotFoundException,
			UnknownPackageCodeException, UserQuotaExceededException, SyncAlreadyAddedException,
			TransferLimitExhaustedException, UnknownErrorCodeException, IOException {
		Packet response;

		// The packet is read from the socket input stream; an error packet throws from
		// handleResponse before it is returned.
		Packet p = new Packet(input);
		handleResponse(p);
		response = p;

		return response;
	}

	/**
	 * Returns true if connected.
	 */
	public synchronized boolean send(Packet packet) throws IOException {
		try {
			byte[] bytes = packet.toBytes();
			output.write(bytes);
		} catch (IOException e) {
			// Marks the connection as dropped so the next connect reconnects, then rethrows.
			connected = false;
			throw e;
		}
		return connected;
	}

	/**
	 * Replaces the details used by every exception thrown after this call.
	 */
	public void setErrorDetails(ErrorDetails errorDetails) {
		this.errorDetails = errorDetails;
	}
}
