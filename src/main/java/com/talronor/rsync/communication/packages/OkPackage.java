/*
 * Packet that carries only the OK code and has an empty payload.
 */
package com.talronor.rsync.communication.packages;

public class OkPackage extends Packet {
    public OkPackage() {
        super(PackageCode.OK);
    }
}
