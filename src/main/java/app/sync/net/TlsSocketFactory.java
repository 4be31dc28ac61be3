/*
 * Creates client TLS sockets from an SSLContext built once per factory and then reused. Each
 * socket disables Nagle batching, enables keep-alive, checks that the server certificate matches
 * the host name, and completes the handshake before it is returned. A socket whose setup fails is
 * closed before the exception propagates. All instances are equal to each other.
 */
package app.sync.net;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

class TlsSocketFactory {
	private SSLContext sslContext = null;

	/**
	 * Any failure, such as a missing TLS algorithm, is rethrown as an IOException carrying only
	 * the message.
	 */
	private static SSLContext createTlsContext() throws IOException {
		try {
			SSLContext sslContext = SSLContext.getInstance("TLS");
			// platform default trust managers validate the server certificate
			sslContext.init(null, null, null);
			return sslContext;
		} catch (Exception e) {
			throw new IOException(e.getMessage());
		}
	}

	private SSLContext getSslContext() throws IOException {
		if (sslContext == null) {
			sslContext = createTlsContext();
		}
		return sslContext;
	}

	Socket createSocket2(String host, int port)
			throws IOException {
		SSLSocket socket = (SSLSocket) getSslContext().getSocketFactory().createSocket(host, port);
		try {
			socket.setTcpNoDelay(true);
			socket.setKeepAlive(true);
			SSLParameters parameters = socket.getSSLParameters();
			// HTTPS endpoint identification makes the handshake check the certificate against the
			// host name, not only the certificate chain.
			parameters.setEndpointIdentificationAlgorithm("HTTPS");
			socket.setSSLParameters(parameters);
			// Handshaking here makes TLS failures surface from this call rather than on the first
			// read or write.
			socket.startHandshake();
		} catch (IOException e) {
			// Closed so the socket created above is not left open after a failed setup.
			socket.close();
			throw e;
		}
		return socket;
	}

	@Override
	public boolean equals(Object object) {
		// Every instance of exactly this class is equal to any other; hashCode returns one value
		// for all of them, to match.
		return object != null && object.getClass().equals(TlsSocketFactory.class);
	}

	@Override
	public int hashCode() {
		return TlsSocketFactory.class.hashCode();
	}
}
