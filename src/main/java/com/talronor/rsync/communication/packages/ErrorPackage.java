/*
 * Wraps a received error packet by reading its numeric code and message from the payload, and maps
 * that code to an ErrorCode constant.
 */
package com.talronor.rsync.communication.packages;

import com.talronor.rsync.enumerations.ErrorCode;

/**
 * Obsługa pakietu błędu
 */
public class ErrorPackage extends Packet {

    int errorCode;
    String errorMessage;

    public ErrorPackage(Packet p) {
        super(PackageCode.ERROR);
        // The source packet's buffer object is shared, so reads here also move that packet's
        // position; offset 6 skips the 2-byte code and the 4-byte length.
        buffer = p.getBuffer();
        buffer.position(6);
        errorCode = readInt();
        errorMessage = readGuid();
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Scans every constant; a code with no match, such as 1032, falls back to UnknownError.
     */
    public ErrorCode getError() {
        for (ErrorCode code : ErrorCode.values()
        ) {
            if (code.getCode() == errorCode)
                return code;
        }
        return ErrorCode.UnknownError;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
