/*
 * Source that reads through a buffer of type d and adds typed reads, byte-count checks and stream
 * or channel views. require, the byte, short, int and decimal reads, the byte-array and
 * byte-string reads, readUtf8 and readUtf8Line declare EOFException for input that ends too early.
 */
package streams.buffer;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import streams.buffer.d;
import streams.buffer.g_2;
import streams.buffer.q_2;

public interface BufferedSource extends Source, ReadableByteChannel {
    d getBuffer();

    boolean exhausted();

    void require(long byteCount) throws EOFException;

    /**
     * Unlike require, this returns a boolean and declares no exception.
     */
    boolean request(long byteCount);

    byte readByte() throws EOFException;

    short readShort() throws EOFException;

    int readInt() throws EOFException;

    long readDecimalLong() throws EOFException;

    byte[] readByteArray(long byteCount) throws EOFException;

    g_2 readByteString() throws EOFException;

    g_2 readByteString(long byteCount) throws EOFException;

    int select(q_2 options);

    String readUtf8(long byteCount) throws EOFException;

    String readString(Charset charset);

    String readUtf8Line() throws EOFException;

    void skip(long byteCount);

    InputStream inputStream();

    byte[] readAllByteArray();

    long readAll(Sink sink);
}
