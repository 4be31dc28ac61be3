/*
 * Wraps a data buffer and a byte count for a WRITE_FILE_CHUNK_PACKAGE packet.
 */
package app.rsync.packets;

import com.talronor.rsync.communication.packages.PackageCode;
import com.talronor.rsync.communication.packages.Packet;

public class WriteFileChunkPackage extends BasePackage {
    byte[] data;
    int length;

    public WriteFileChunkPackage(byte[] data, int length) {
        super(PackageCode.WRITE_FILE_CHUNK_PACKAGE);

        this.data = data;
        this.length = length;
    }

    public Packet toPacket() {
        Packet packet = new Packet(getType());

        // The count goes to writeBytes with the array, so the array passed in may be larger than
        // the payload.
        packet.writeBytes(this.data, this.length);

        return packet;
    }
}
