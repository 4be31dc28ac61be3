/*
 * Overwrite packet that keeps its own fileId instead of extending IdentifiedFilePackage, yet
 * writes it in the same place, as a long after size and checksum.
 */
package app.rsync.packets;

import com.talronor.rsync.communication.packages.PackageCode;
import com.talronor.rsync.communication.packages.Packet;

public class OverwriteFilePackage extends FileTransferPackage {
    private long fileId;

    public OverwriteFilePackage(long fileId, String path, long size, long modifiedTime, byte fileType, String checksum, byte attributes, boolean isNewVersion) {
        // This code makes FilePackage write the new-version byte.
        super(PackageCode.OVERWRITE_FILE_PACKAGE_V6, path, size, modifiedTime, fileType, checksum, attributes, isNewVersion);

        this.fileId = fileId;
    }

    @Override
    public Packet toPacket() {
        Packet packet = super.toPacket();

        packet.writeLong(this.fileId);

        return packet;
    }
}
