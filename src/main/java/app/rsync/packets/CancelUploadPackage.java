/*
 * Packet with the CANCEL_UPLOAD_PACKAGE code that adds no fields of its own.
 */
package app.rsync.packets;

import com.talronor.rsync.communication.packages.PackageCode;
import com.talronor.rsync.communication.packages.Packet;

public class CancelUploadPackage extends Packet {
    public CancelUploadPackage() {
        super(PackageCode.CANCEL_UPLOAD_PACKAGE);
    }
}
