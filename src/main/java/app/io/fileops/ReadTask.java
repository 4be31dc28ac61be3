/*
 * Wraps one read from a file stream into a byte-array range as a Callable, so the read can run on
 * an executor and give back its byte count through a Future.
 */
package app.io.fileops;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public class ReadTask implements Callable<Integer> {
    FileInputStream stream;
    byte[] buffer;
    int offset;
    /**
     * Exclusive end index within buffer; offset is the first index written.
     */
    int end;

    public ReadTask(FileInputStream stream, byte[] buffer, int offset, int end) {
        this.stream = stream;
        this.buffer = buffer;
        this.offset = offset;
        this.end = end;
    }

    @Override
    public Integer call() throws IOException {
        // Asks for end-offset bytes and returns the number actually read, or -1 at end of stream;
        // for offset 10 and end 50 it fills at most buffer[10..49], 40 bytes.
        return stream.read(buffer, offset, end-offset);
    }
}
