/*
 * Computes a 32-bit weak checksum over a block of bytes, updates that checksum as the block slides
 * by one byte, and takes MD5 digests of byte ranges. The low 16 bits hold a, the sum of the bytes,
 * and the high 16 bits hold b, the weighted sum. rollingHash expects this same layout from
 * weakChecksum.
 */
package app.checksum;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public abstract class ChecksumUtil {

    // Przesuwa sumę kontrolną o jeden bajt: odejmuje oldByte, dodaje newByte (longByte to długość bloku)
    public static long rollingHash(long checksum, long longByte, byte oldByte, byte newByte) {
        // Splits the packed value back into a (low half) and b (high half).
        int a = (int) (checksum % 65536);
        int b = (int) (checksum / 65536);
        long ubyteOldByte = toUnsigned(oldByte);
        a = (int) (normalize16(a - ubyteOldByte + toUnsigned(newByte)));
        // Each byte's weight in b drops by one as the window moves, so b loses longByte times the
        // old byte and gains the new a. Example: the window {1,2} gives a=3 and b=4. Sliding to
        // {2,3} with length 2 gives a=3-1+3=5 and b=4-2+5=7, which matches weakChecksum of {2,3}.
        b = (int) (normalize16(b - longByte * ubyteOldByte + a));
        // Both halves are below 65536, so the packed result is below 2^32.
        return (a + (b * 65536L)) % (-1L * (1L << 32));
    }

    // Konwertuje dane do unsigned
    private static short toUnsigned(byte number) {
        return (short) (number < 0 ? number + 256 : number);
    }

    // Sprowadza liczbę do zakresu 0..65535 (modulo 2^16)
    private static long normalize16(long number) {
        // Adds 65536 until the number is non-negative, because the subtractions above can go below
        // zero and Java's % keeps the sign of the dividend.
        while (number < 0) {
            number += 65536L;
        }
        return number % 65536L;
    }

    // Oblicza hash MD5 fragmentu danych
    public static byte[] md5Digest(byte[] data, int offset, long length) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Hashes length bytes starting at offset. It returns null only when the MD5 algorithm
            // is unavailable.
            return md5.digest(Arrays.copyOfRange(data, offset, (int) length + offset));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Oblicza hash sumy kontrolnej 32 bitowej
    public static long weakChecksum(byte[] data, int start, long longKonst) {
        int a = 0, b = 0;
        long currentkonst = longKonst;
        for (int i = start; i < start + longKonst; ++i) {
            final short uByt = toUnsigned(data[i]);
            a = (a + uByt) % 65536;
            // The first byte gets weight longKonst and the last byte gets weight 1. Example: {1,2}
            // gives a=3, b=2*1+1*2=4, which packs to 262147.
            b = (b + (int) (currentkonst * uByt)) % 65536;
            --currentkonst;
        }
        return (a + (b * 65536L)) % (-1L * (1L << 32));
    }
}
