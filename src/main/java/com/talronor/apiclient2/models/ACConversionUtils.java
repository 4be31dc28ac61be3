/*
 * Formats byte counts as readable sizes with binary prefixes.
 */
package com.talronor.apiclient2.models;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

public class ACConversionUtils {
    public static String formatSize(long bytes) {
        // Math.abs(Long.MIN_VALUE) stays negative, so that value is clamped. Below 1024 the signed
        // count is printed, e.g. -5 gives "-5 B".
        long absBytes = bytes == Long.MIN_VALUE ? Long.MAX_VALUE : Math.abs(bytes);
        if (absBytes < 1024L) {
            return bytes + " B";
        }
        long value = absBytes;
        CharacterIterator ci = new StringCharacterIterator("KMGTPE");

        // Step through the binary unit prefixes until the value fits the current unit
        for(int i = 40; i >= 0 && absBytes > 1152865209611504844L >> i; i -= 10) {
            value >>= 10;
            ci.next();
        }

        // value sits one unit below ci's prefix, so the division by 1024.0 makes the last step and
        // keeps one decimal. The default locale picks the separator.
        return String.format("%.1f %ciB", value * Long.signum(bytes) / 1024.0, ci.current());
    }

    public static String formatSizeShort(long bytes) {
        String formatted = formatSize(bytes);
        // Removes every "i", e.g. "1.5 KiB" becomes "1.5 KB".
        return formatted.replace("i","");
    }
}
