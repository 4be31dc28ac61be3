/*
 * Adds size and checksum to the file fields; toPacket appends them after FilePackage's time, type,
 * attribute and optional new-version bytes.
 */
package app.rsync.packets;

import com.talronor.rsync.communication.packages.PackageCode;
import com.talronor.rsync.communication.packages.Packet;

public abstract class FileTransferPackage extends FilePackage {
    private long size;
    public long getSize() {
        return size;
    }
    public void setSize(long size) {
        this.size = size;
    }

    private String checksum;
    public String getChecksum() {
        return checksum;
    }
    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public FileTransferPackage(PackageCode type, String path, long size, long modifiedTime, byte fileType, String checksum, byte attributes, boolean isNewVersion) {
        super(type, path, modifiedTime, fileType, attributes, isNewVersion);

        this.setSize(size);
        this.setChecksum(checksum);
    }

    @Override
    public Packet toPacket() {
        // Wire order is base fields, then size as a long, then checksum as a string; subclasses
        // append after this.
        Packet packet = super.toPacket();

        packet.writeLong(this.getSize());
        packet.writeString(this.getChecksum());

        return packet;
    }
}
