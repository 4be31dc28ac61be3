/*
 * Closeable input whose read takes a d and a byte count and returns a long; close alone declares
 * IOException.
 */
package streams.buffer;

import java.io.Closeable;
import java.io.IOException;

import streams.buffer.a0_2;
import streams.buffer.d;

public interface Source extends Closeable {
    @Override
    void close() throws IOException;

    long read(d source, long byteCount);

    a0_2 timeout();
}
