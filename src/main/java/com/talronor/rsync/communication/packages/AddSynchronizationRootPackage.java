/*
 * Builds the add-synchronization-root request: the root id written by IdentifiedPackage, followed
 * by two strings that are always sent empty.
 */
package com.talronor.rsync.communication.packages;

public class AddSynchronizationRootPackage extends IdentifiedPackage {
    public AddSynchronizationRootPackage(long rootId) {
        super(PackageCode.AddSynchronizationRootPackageV2, rootId);
    }

    @Override
    public Packet toPacket() {
        Packet p = super.toPacket();
        p.writeString("");
        p.writeString("");
        return p;
    }

}
