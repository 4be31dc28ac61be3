/*
 * Builds the session authentication request; its payload is the login as a length-prefixed UTF-8
 * string.
 */
package com.talronor.rsync.communication.packages;

public class SessionAuthenticationPackage extends Packet {
    public SessionAuthenticationPackage(String login) {
        super(PackageCode.SessionAuthenticationPackage);
        writeString(login);
    }
}
