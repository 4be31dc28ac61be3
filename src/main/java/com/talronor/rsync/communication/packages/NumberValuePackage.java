/*
 * Holds one long value read from a received packet.
 */
package com.talronor.rsync.communication.packages;

import app.rsync.packets.BasePackage;

public class NumberValuePackage extends BasePackage {

    private long value;

    public NumberValuePackage(Packet packet) {
        super(PackageCode.NUMBER_VALUE_PACKAGE);

        // Reads 8 bytes at the packet's current position, so the packet must already sit at its
        // payload start, which Packet(InputStream) sets at offset 6.
        setValue(packet.readLong());
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
