/*
 * Base for requests aimed at one synchronization root: toPacket starts a Packet with the type code
 * and writes the root id as an 8-byte long, so a subclass such as AddSynchronizationRootPackage
 * appends its fields after super.toPacket().
 */
package com.talronor.rsync.communication.packages;

import app.rsync.packets.BasePackage;

public abstract class IdentifiedPackage  extends BasePackage {
    public IdentifiedPackage(PackageCode code, long rootId) {
        super(code);
        this.rootId = rootId;
    }

    private long rootId;

    public Packet toPacket(){
        Packet p = new Packet(getType());
        p.writeLong(rootId);
        return p;
    }
}
