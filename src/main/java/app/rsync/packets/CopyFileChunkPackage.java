/*
 * Describes a byte range by offset and length and serializes it under the COPY_FILE_CHUNK_PACKAGE
 * code.
 */
package app.rsync.packets;

import com.talronor.rsync.communication.packages.PackageCode;
import com.talronor.rsync.communication.packages.Packet;

public class CopyFileChunkPackage extends BasePackage {
    private long offset;
    public long getOffset() {
        return offset;
    }
    public void setOffset(long val) {
        this.offset = val;
    }

    private long length;
    public long getLength() {
        return length;
    }
    public void setLength(long val) {
        this.length = val;
    }

    public CopyFileChunkPackage(long offset, long length) {
        super(PackageCode.COPY_FILE_CHUNK_PACKAGE);
        this.setOffset(offset);
        this.setLength(length);
    }

    /**
     * Writes offset, then length, as two longs; the receiver must read them in the same order.
     */
    public Packet toPacket() {
        Packet packet = new Packet(getType());

        packet.writeLong(this.getOffset());
        packet.writeLong(this.getLength());

        return packet;
    }

}
