/*
 * Converts between byte units and formats byte counts as text with one decimal, in binary
 * (1024-based) or SI (1000-based) units; dpToPx scales density-independent pixels by the display
 * metrics.
 */
package com.talronor.v6.tools;

import android.content.Context;
import android.util.TypedValue;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

public abstract class FileSizeUtils {
    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static double bytesToKilobytes(long bytes) {
        return bytes / 1024.0;
    }

    public static long gigabytesToBytes(long gigabytes) {
        return gigabytes * 1024 * 1024 * 1024;
    }

    public static double kilobytesToGigabytes(double kilobytes) {
        return kilobytes / 1024 / 1024;
    }

    public static double bytesToGigabytes(long bytes) {
        return kilobytesToGigabytes(bytesToKilobytes(bytes));
    }


    /**
     * Given some number of bytes, displays the bytes or a human-readable version (KB, MB, etc.) depending on size.
     */
    public static String formatBytesBinary(long bytes) {
        // Math.abs(Long.MIN_VALUE) stays negative, so that case is clamped to Long.MAX_VALUE
        // before comparing.
        long absB = bytes == Long.MIN_VALUE ? Long.MAX_VALUE : Math.abs(bytes);
        if (absB < 1024) {
            return bytes + " B";
        }
        long value = absB;
        CharacterIterator ci = new StringCharacterIterator("KMGTPE");
        // Each step shifts value right by 10 bits and moves the unit letter on from K; the final
        // division by 1024.0 does the last step with a fraction, so 1536, where no step runs,
        // prints as 1.5 KiB.
        for (int i = 40; i >= 0 && absB > 0xfffccccccccccccL >> i; i -= 10) {
            value >>= 10;
            ci.next();
        }
        // Puts back the input's sign, since the loop worked on the absolute value.
        value *= Long.signum(bytes);
        return String.format("%.1f %ciB", value / 1024.0, ci.current());
    }

    /**
     * Same as {@link FileSizeUtils#formatBytesBinary(long)} except removes the 'i'.
     * E.g. - (1024 -> "1.0 KB" compare to 1024 -> "1.0 KiB")
     */
    public static String formatBytesBinaryNoI(long bytes) {
        String s = formatBytesBinary(bytes);
        return s.replace("i", "");
    }

    public static String formatBytesSi(long bytes) {
        if (-1000 < bytes && bytes < 1000) {
            return bytes + " B";
        }
        CharacterIterator ci = new StringCharacterIterator("kMGTPE");
        // Dividing from 999_950 rather than 1,000,000 moves values that would round to 1000.0 into
        // the next unit: 999_960 becomes 999 with 'M', printed as 1.0 MB instead of 1000.0 kB.
        while (bytes <= -999_950 || bytes >= 999_950) {
            bytes /= 1000;
            ci.next();
        }
        return String.format("%.1f %cB", bytes / 1000.0, ci.current());
    }
}
