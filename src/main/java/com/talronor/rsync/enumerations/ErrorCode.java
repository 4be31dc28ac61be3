/*
 * Lists the numeric error codes an error packet can carry, and ErrorPackage.getError maps a
 * received code to one of these names by comparing getCode with each constant in turn.
 */
package com.talronor.rsync.enumerations;

public enum ErrorCode {
    AuthenticationFailed(1000),
    AuthorizationFailed(1001),
    FileNotFound(1002),
    FileLocked(1003),
    FileAlreadyExists(1004),
    FileReadError(1005),
    FileAccessDenied(1006),
    UserOrAccountNotExist(1007),
    QuotaExceeded(1008),
    UserDirectoryNotFound(1009),
    AccountExpired(1010),
    ProtocolViolation(1011),
    AccountNotActivated(1012),
    FolderLocked(1013),
    CannotShareSynchronizedFile(1014),
    OperationNotPermitted(1015),
    SynchronizationRootNotFound(1016),
    SynchronizationRootAlreadyExists(1017),
    CannotShareToSelf(1018),
    CannotShareTwoFilesWithEqualNameToOneUser(1019),
    FileVersionNotFound(1020),
    FileUnderVersionControl(1021),
    DatabaseBackupNotFound(1022),
    SystemNotFound(1023),
    NoAccesToSystem(1024),
    OnlyDeletePermission(1025),
    GroupNotFound(1026),
    ScheduleNotFound(1027),
    TransferGroupNotFound(1028),
    ThumbNotAvaliable(1029 ),
    RecursiveDeleteNotSupported(1030),
    FileRevisionMismatch(1031),
    /**
     * No constant has code 1032, so ErrorPackage.getError returns UnknownError for it.
     */
    TransferLimitReached(1033),
    InternalError(1100),
    /**
     * ErrorPackage.getError returns this fallback whenever no code matches, and a received
     * Integer.MAX_VALUE maps to it directly.
     */
    UnknownError(Integer.MAX_VALUE);

    int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
