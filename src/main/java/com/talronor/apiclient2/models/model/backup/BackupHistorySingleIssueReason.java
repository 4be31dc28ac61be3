/*
 * Names the causes a single backup issue can report. BackupHistorySingleIssue matches stored text
 * against these names ignoring case and returns the first constant that matches in declaration
 * order.
 */
package com.talronor.apiclient2.models.model.backup;

public enum BackupHistorySingleIssueReason {

    /**
     * Returned when the stored reason text matches no constant.
     */
    UnknownProblem,
    AccountOutOfSpace,
    DiscOutOfSpace,
    NoEncryptionKey,
    DatabaseIsOffline,
    NoBackupPrivileges,
    NoTemporaryDirectoryAccessRights,
    DatabaseAuthenticationProblem,
    CommunicationWithServicesProblem,
    DatabasesLimitReached,
    DifferentialBackupFailed,
    DatabaseNotFound,
    UserCanceled,
    ServerDoesNotSupportSslException,
    noFileAccessRights,
    noLocalFileAccessRights,
    noInternetConnection,
    fileAccessError,
    fileNotFound,
    ftpServerIsOffline,
    incorrectAuthenticationCredentials,
    temporaryDirectoryNotExists,
    postgresDatabaseAlreadyExists,
    invalidRecoveryModelForDatabase,
    transactionLogMissingLastFullBackup,
    transactionLogLastFullBackupIncorrectFormat,
    transactionLogIntegrityFailure,
    forcingFullBackup,
    serverCompatibility,
    databaseFileNameConflict,
    databaseIsInTheMiddleOfRestore,
    fileLocked,
    databaseConnection,
    DatabaseCertificateProblem,
    DatabaseServerProblem,
    DatabaseIsDamaged,
}
