/*
 * Builds the add-file packet: the superclass chain writes the file fields and id first, then the
 * path string is appended last.
 */
package app.rsync.packets;

import com.talronor.rsync.communication.packages.PackageCode;
import com.talronor.rsync.communication.packages.Packet;

public class AddPackage extends IdentifiedFilePackage {
    public AddPackage(long fileId, String path, long size, long modifiedTime, byte fileType, String checksum, byte attributes, boolean isNewVersion) {
        // The fixed ADD_PACKAGE_V6 code makes FilePackage.toPacket also write the new-version
        // byte.
        super(PackageCode.ADD_PACKAGE_V6, fileId, path, size, modifiedTime, fileType, checksum, attributes, isNewVersion);
    }

    @Override
    public Packet toPacket() {
        Packet res = super.toPacket();
        res.writeString(this.getPath());
        return res;
    }

    /**
     * Lets subclasses such as EmptyDamagedFilePackage reuse this layout with another package code.
     */
    public AddPackage(PackageCode type, long fileId, String path, long size, long modifiedTime, byte fileType, String checksum, byte attributes, boolean isNewVersion) {
        super(type, fileId, path, size, modifiedTime, fileType, checksum, attributes, isNewVersion);
    }
}
