/*
 * Static entry points that forward each call unchanged to o_2 or p_2. They cover sinks and sources
 * over streams, files and sockets, buffered wrappers around them, and an AssertionError check.
 * Only the two socket factories declare IOException.
 */
package streams.buffer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import streams.buffer.o_2;
import streams.buffer.p_2;

public abstract class StreamAdapters {
    public static final BufferedSink buffer(Sink sink) {
        return p_2.a(sink);
    }

    public static final Sink sink(OutputStream outputStream) {
        return o_2.c(outputStream);
    }

    public static final Source fileSource(File file) {
        return o_2.e(file);
    }

    public static final Source streamSource(InputStream inputStream) {
        return o_2.f(inputStream);
    }

    /**
     * Wraps a raw Source, as in bufferSource(fileSource(file)), to add the typed reads of
     * BufferedSource.
     */
    public static final BufferedSource bufferSource(Source source) {
        return p_2.b(source);
    }

    public static final Source socketSource(Socket socket) throws IOException {
        return o_2.g(socket);
    }

    public static final Sink socketSink(Socket socket) throws IOException {
        return o_2.d(socket);
    }

    public static final boolean isAssertionError(AssertionError error) {
        return o_2.b(error);
    }
}
