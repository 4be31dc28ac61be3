package com.talronor.v6.ibardcore.documentscanner.utils;

/**
 * File-name check used before a scan is written under a user-typed name.
 */
abstract class RecentFilesViewModel {

    /**
     * A name is valid when it is not blank, is not "." or "..", and holds no path separator or
     * other character that file systems reject.
     */
    static boolean isValidFileName(String name) {
        String trimmed = name.trim();
        return !trimmed.isEmpty() && !trimmed.equals(".") && !trimmed.equals("..")
                && !name.matches(".*[\\\\/:*?\"<>|\\p{Cntrl}].*");
    }
}
