/*
 * Closeable, flushable destination written from a d with a byte count; close and flush declare no
 * checked exceptions.
 */
package streams.buffer;

import java.io.Closeable;
import java.io.Flushable;

import streams.buffer.a0_2;
import streams.buffer.d;

public interface Sink extends Closeable, Flushable {
    @Override
    void close();

    void write(d source, long byteCount);

    @Override
    void flush();

    a0_2 timeout();
}
