/*
 * Holds one protocol message in a little-endian ByteBuffer laid out as a 2-byte code, a 4-byte
 * payload length and the payload. An outgoing packet writes its code in the constructor, and the
 * write methods then append fields after it, going through checkSize to grow the buffer and count
 * bytes in size. The length field is never stored for these, so toBytes splices it in after the
 * code. An incoming packet is filled by Packet(InputStream), which leaves the position at the
 * payload so the read methods take fields in the order they were sent.
 */
package com.talronor.rsync.communication.packages;

import app.sync.error.UnknownPackageCodeException;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Enkapsulacja pakietu
 */

public class Packet {

    short code;

    /**
     * Bytes written so far, counting the code but not the length field; only checkSize changes it.
     */
    int size = 0;

    ByteBuffer buffer;
    /**
     * When false, toBytes emits no length field.
     */
    boolean checksummed = true;
    private final int bufferCapacity = 200000;
    private final int chunkSize = 16000;
    private final int shortSize = Short.SIZE / 8;
    private final int intSize = Integer.SIZE / 8;

    private Packet(boolean checksummed) {
        buffer = ByteBuffer.allocate(bufferCapacity);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        this.checksummed = checksummed;
    }

    public Packet(PackageCode code) {
        this(code.getCode(), true);
    }

    public Packet(Short code, boolean checksummed) {
        this(checksummed);
        writeShort(code);
        this.code = code;
    }

    public Packet(InputStream in) throws IOException {
        this(true);
        byte[] header = new byte[shortSize];
        byte[] stringLength = new byte[intSize];
        DataInputStream dataIn = new DataInputStream(in);
        dataIn.readFully(header);
        dataIn.readFully(stringLength);
        buffer.put(header);
        buffer.put(stringLength);
        // Rewinding lets readShort and readInt parse the header, and they leave the position at 6,
        // exactly where the payload is appended below.
        buffer.position(0);

        code = readShort();
        int payloadSize = readInt();
        // Rejects negative lengths and any length whose sum with the 6 header bytes would overflow
        // an int.
        if (payloadSize < 0 || payloadSize > Integer.MAX_VALUE - shortSize - intSize)
            throw new IOException("Invalid packet length: " + payloadSize);
        int messageSize = payloadSize + shortSize + intSize;

        int s = 0;

        if (messageSize - shortSize - intSize > 0) {
            while (s < messageSize - shortSize - intSize) {

                byte[] tmp = new byte[chunkSize];
                // At most 16000 bytes per chunk, so a 40000-byte payload arrives as 16000, 16000
                // and 8000.
                int readChunkSize = Math.min((messageSize - shortSize - intSize) - s, chunkSize);
                int result = 0;

                // A single read may return fewer bytes than requested, so reading repeats until
                // the chunk is full.
                while (result < readChunkSize) {
                    int read = in.read(tmp, result, readChunkSize - result);
                    // stream ended before the whole payload arrived
                    if (read < 0)
                        throw new EOFException();
                    result += read;
                }

                s += result;
                // Without this step, put would throw BufferOverflowException once the payload
                // passes the initial 200000 bytes.
                ensureRemaining(result, messageSize);
                buffer.put(tmp, 0, result);
            }
            buffer.position(6);
        }
    }

    /**
     * Grows to the larger of twice the capacity and position plus required, capped at the full
     * message size, and copies the bytes stored so far. Example: for a 300000-byte payload at
     * position 192006, only 7994 bytes remain for a 16000-byte chunk, so the new capacity is
     * min(400000, 300006) = 300006. The cap never falls below the bytes needed, because position
     * plus required never exceeds the message size.
     */
    private void ensureRemaining(int required, int limit) {
        if (buffer.remaining() >= required)
            return;
        int position = buffer.position();
        long grown = Math.max((long) buffer.capacity() * 2, (long) position + required);
        ByteBuffer extended = ByteBuffer.allocate((int) Math.min(grown, (long) limit));
        extended.order(ByteOrder.LITTLE_ENDIAN);
        buffer.flip();
        extended.put(buffer);
        buffer = extended;
    }

    private String readReversedHex(int count) {
        return readHexDigits(count, true);
    }

    /**
     * Turns each byte into two lowercase hex digits, high nibble first; with reversed set, each
     * pair is prepended, so the bytes come out last to first.
     */
    private String readHexDigits(int count, boolean reversed) {
        String result = "";
        for (int i = 0; i < count; i++) {
            int b = buffer.get();
            if (b < 0) b += 256;
            int d1 = (b & 0xf0) >> 4;
            int d2 = b & 0xf;
            if (!reversed)
                result += toHexDigit(d1) + toHexDigit(d2);
            else
                result = toHexDigit(d1) + toHexDigit(d2) + result;

        }

        return result;
    }

    /**
     * When the write plus the 6 header bytes would exceed capacity, the buffer is replaced by one
     * of exactly that total, keeping the old contents and position. Example: size 199990 plus an
     * 8-byte long needs 200004, which is more than 200000, so the capacity becomes 200004.
     */
    private void checkSize(int size) {
        if (this.size + size + shortSize + intSize > buffer.capacity()) {
            ByteBuffer oldBuffer = buffer.duplicate();
            int oldPosition = oldBuffer.position();
            oldBuffer.position(0);
            buffer = ByteBuffer.allocate(this.size + size + shortSize + intSize);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.put(oldBuffer);
            buffer.position(oldPosition);
        }
        this.size += size;
    }

    private String toHexDigit(int d) {
        // Adding 87 turns 10 to 15 into 'a' to 'f'.
        return String.valueOf(d < 10 ? String.valueOf(d) : (char) (d + 87));
    }

    private byte[] lengthHeader() {
        ByteBuffer bb = ByteBuffer.allocate(intSize);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        // Counts payload bytes only, without the 2-byte code; a code plus one long gives size 10
        // and length 8.
        int length = size - shortSize;
        bb.putInt(length);
        return bb.array();
    }

//region reading methods

    public byte readByte() {
        return buffer.get();
    }

    /**
     * Reads an int length, then that many bytes; a negative length or one beyond the remaining
     * bytes throws BufferUnderflowException.
     */
    public byte[] readBytes() {
        byte result[];
        Integer size = readInt();
        if (size < 0 || size > buffer.remaining())
            throw new BufferUnderflowException();
        result = new byte[size];
        for (int i = 0; i < size; i++) {

            result[i] = readByte();
        }
        return result;

    }

    /**
     * Discards a leading int, then formats 16 bytes as 8-4-4-4-12 hex digits, with the first three
     * groups byte-reversed and the last two in stream order.
     */
    public String readGuid() {
        readInt();

        String guid = readReversedHex(intSize) + "-" + readReversedHex(shortSize) + "-" + readReversedHex(shortSize) + "-" +
                readHexDigits(shortSize, false) + "-" + readHexDigits(3 * shortSize, false);
        return guid;
    }

    public Integer readInt() {
        return buffer.getInt();

    }

    public long readLong() {
        return buffer.getLong();
    }

    public short readShort() {
        return buffer.getShort();
    }
//endregion

//region writing methods

    public void writeByte(byte b) {
        checkSize(1);
        buffer.put(b);
    }

    /**
     * Writes size as an int prefix, then the first size bytes of the array, so size must not
     * exceed bytes.length.
     */
    public void writeBytes(byte[] bytes, int size) {
        writeInt(size);
        checkSize(size);
        for (int i = 0; i < size; i++) {
            buffer.put(bytes[i]);
        }
    }

    public void writeInt(int i) {
        checkSize(intSize);
        buffer.putInt(i);
    }

    public void writeLong(long l) {
        checkSize(Long.SIZE / 8);
        buffer.putLong(l);
    }

    public void writeShort(int s) {
        checkSize(shortSize);
        buffer.putShort((short) s);
    }

    /**
     * The prefix is the UTF-8 byte count, not the character count: "zł" gives 3.
     */
    public void writeString(String str) {
        try {
            byte[] encoded = str.getBytes("UTF-8");
            checkSize(intSize + encoded.length);
            buffer.putInt(encoded.length);
            buffer.put(encoded);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }//endregion

    /**
     * Copies bytes 0 and 1 from the buffer, puts the length at indices 2 to 5, and then shifts the
     * rest of the buffer up by four through correction. Absolute reads leave the position
     * unchanged, and UncheckedPackage, which holds only its 2-byte code, yields just those two
     * bytes.
     */
    public byte[] toBytes() {

        byte[] result = new byte[size + (checksummed ? +intSize : 0)];
        byte[] lengthHeader = checksummed ? lengthHeader() : null;
        int correction = 0;
        for (int i = 0; i < result.length; i++) {
            if (i > shortSize - 1 && i < shortSize + intSize) {
                result[i] = lengthHeader[i - shortSize];
                correction++;
            } else
                result[i] = buffer.get(i - correction);
        }

        return result;
    }


//region properties

    public ByteBuffer getBuffer() {
        return buffer;
    }

    /**
     * Throws UnknownPackageCodeException for any code missing from PackageCode.
     */
    public PackageCode getType() throws UnknownPackageCodeException {
        return PackageCode.getByCode(code);
    }

//endregion
}
