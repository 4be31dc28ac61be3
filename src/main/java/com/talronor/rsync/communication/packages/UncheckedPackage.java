/*
 * Packet with code 9 whose toBytes output has no length field.
 */
package com.talronor.rsync.communication.packages;

public class UncheckedPackage extends Packet {
    public UncheckedPackage() {
        super((short) 9, false);
    }
}
