/*
 * Sink with an exposed buffer of type d and write methods that each return a BufferedSink, so
 * calls such as writeByte, writeInt and writeUtf8 can be chained. It also serves as a
 * WritableByteChannel and can give an OutputStream view.
 */
package streams.buffer;

import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

import streams.buffer.d;
import streams.buffer.g_2;

public interface BufferedSink extends Sink, WritableByteChannel {
    d getBuffer();

    OutputStream outputStream();

    long writeAllFrom(Source source);

    @Override
    void flush();

    BufferedSink write(byte[] source);

    BufferedSink write(byte[] source, int offset, int byteCount);

    BufferedSink writeByteString(g_2 byteString);

    BufferedSink writeUtf8(String string);

    BufferedSink writeByte(int b);

    BufferedSink writeShort(int s);

    BufferedSink writeInt(int i);

    BufferedSink writeDecimalLong(long v);

    BufferedSink writeHexadecimalLong(long v);
}
