/*
 * Adds a file id, which toPacket writes as a long after size and checksum.
 */
package app.rsync.packets;

import com.talronor.rsync.communication.packages.PackageCode;
import com.talronor.rsync.communication.packages.Packet;

public abstract class IdentifiedFilePackage extends FileTransferPackage {
    private long fileId;

    public IdentifiedFilePackage(PackageCode type, long fileId, String path, long size, long modifiedTime, byte fileType, String checksum, byte attributes, boolean isNewVersion) {
        super(type, path, size, modifiedTime, fileType, checksum, attributes, isNewVersion);
        this.fileId = fileId;
    }

    @Override
    public Packet toPacket() {
        Packet res = super.toPacket();
        // Subclasses such as AddPackage append their own fields after this id.
        res.writeLong(this.fileId);
        return res;
    }
}
