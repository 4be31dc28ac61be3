/*
 * Parses a received checksums list into BlockChecksum objects kept in a raw ArrayList.
 */
package app.rsync.packets;

import com.talronor.rsync.communication.packages.PackageCode;
import com.talronor.rsync.communication.packages.Packet;

import java.util.ArrayList;

public class ChecksumsListPackage extends BasePackage {
    private ArrayList checksums;
    public ArrayList getChecksums() {
        return checksums;
    }
    public void setChecksums(ArrayList val) {
        this.checksums = val;
    }

    public ChecksumsListPackage(Packet packet) {
        super(PackageCode.CHECKSUMS_LIST_PACKAGE);
        setChecksums(new ArrayList());
        // Reads a count, then for each block an int index, an int weak checksum and a byte array;
        // this order must match the sender. A count of zero or less gives an empty list.
        int checksumsCount = packet.readInt();

        for (int i = 0; i < checksumsCount; i++) {
            int index = packet.readInt();
            int weak = packet.readInt();
            byte[] strong = packet.readBytes();

            BlockChecksum checksum = new BlockChecksum(index, weak, strong);
            this.getChecksums().add(checksum);
        }
    }
}
