/*
 * Categories of file that choose the icon and label shown for an entry, with UNKNOWN as fallback.
 */
package com.talronor.v6.tools;

public enum FileType2 {
    FOLDER,

    ARCHIVE,
    AUDIO,
    MARKUP,
    CODE,
    EXE,
    BAK,
    PPT,
    IMAGE,
    PDF,
    SVG,
    ONE,
    SYSTEM_FILE,
    DOC,
    VIDEO,
    XLS,
    FILE_DEFAULT,

    UNKNOWN;
}
