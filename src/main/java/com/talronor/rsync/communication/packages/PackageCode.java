/*
 * Maps each packet type to its numeric wire code and resolves a code read from the wire back to
 * its type.
 */
package com.talronor.rsync.communication.packages;

import app.sync.error.UnknownPackageCodeException;

public enum PackageCode {
    OK(5001),
    ERROR(5005),
    PRODUCT_AUTHENTICATION(6999),
    ADD_PACKAGE_V6(5667),
    NUMBER_VALUE_PACKAGE(5003),
    WRITE_FILE_CHUNK_PACKAGE(5007),
    CHECKSUMS_LIST_PACKAGE(5008),
    COPY_FILE_CHUNK_PACKAGE(5006),
    OVERWRITE_FILE_PACKAGE_V6(5668),
    CANCEL_UPLOAD_PACKAGE(5310),
    ADD_EMPTY_DAMAGED_FILE_PACKAGE(5436),
    AddSynchronizationRootPackageV2(5780),
    SessionAuthenticationPackage(5900);

    /**
     * Stored as a short to match the 2-byte code field; every listed value fits in a short.
     */
    short packageCode;

    PackageCode(int code) {
        this.packageCode = (short) code;
    }

    /**
     * Linear scan over all constants; an unlisted code, such as 9 from UncheckedPackage, throws
     * UnknownPackageCodeException.
     */
    public static PackageCode getByCode(short code) throws UnknownPackageCodeException {
        for (PackageCode packageCode : PackageCode.class.getEnumConstants()) {
            if (packageCode.getCode() == code)
                return packageCode;
        }
        throw new UnknownPackageCodeException(code);
    }

    public short getCode() {
        return packageCode;
    }
}
