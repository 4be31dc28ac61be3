/*
 * Add-file packet with zero size, time and type, an empty checksum, and no new-version byte, since
 * its code is not ADD_PACKAGE_V6.
 */
package app.rsync.packets;

import com.talronor.rsync.communication.packages.PackageCode;

public class EmptyDamagedFilePackage extends AddPackage {
    public EmptyDamagedFilePackage(long fileId, String path, byte attributes) {
        super(PackageCode.ADD_EMPTY_DAMAGED_FILE_PACKAGE, fileId, path, 0, 0, (byte)0, "", attributes, false);
    }
}
