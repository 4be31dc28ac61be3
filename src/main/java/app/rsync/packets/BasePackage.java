/*
 * Keeps the package code set at construction; subclasses pass it to new Packet(getType()).
 */
package app.rsync.packets;

import com.talronor.rsync.communication.packages.PackageCode;

public abstract class BasePackage {
    private PackageCode type;
    public PackageCode getType() {
        return type;
    }
    public BasePackage(PackageCode type) {
        this.type = type;
    }
}
