/*
 * Sync error whose message holds the raw code and the name of its predicted ErrorCode; a null type
 * throws NullPointerException instead.
 */
package app.sync.error;

import com.talronor.rsync.enumerations.ErrorCode;

public class UnknownErrorCodeException extends SyncException {
    public UnknownErrorCodeException(int code, ErrorCode currentType) {
        super(String.format("Unknown error code recieved: %s with predicted type %s", code, currentType.name()));
    }
}
