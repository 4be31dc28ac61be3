/*
 * Builds an identifier from ten bytes holding the current seconds and milliseconds, a process-wide
 * counter and the process id, then joins their string form with the start of a device identifier.
 * The constructor does all the work, and toString returns the stored result.
 */
package crashreport;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

class UuidGenerator {
  /**
   * Shared by all instances, so two identifiers made in the same millisecond in one process still
   * differ in bytes 6-7. Only its low 16 bits are kept.
   */
  private static final AtomicLong sequence = new AtomicLong(0L);
  /**
   * Instance field: each instance keeps its own value, which its toString returns.
   */
  private final String formattedUuid;

  public UuidGenerator(io.fabric.sdk.android.services.common.s_2 deviceIdentifiers) {
    byte[] uuid = new byte[10];

    // Byte layout: 0-3 hold seconds, 4-5 hold milliseconds, 6-7 hold the sequence and 8-9 hold the
    // pid.
    writeTimestamp(uuid);
    writeSequence(uuid);
    writePid(uuid);

    String deviceId = io.fabric.sdk.android.services.common.i_2.Q(deviceIdentifiers.i());
    String hex = io.fabric.sdk.android.services.common.i_2.C(uuid);
    // Takes characters 0-12, 12-16 and 16-20 of the converted bytes and the first 12 of the
    // converted device id. It uppercases with Locale.US so the output does not depend on the
    // default locale. A shorter string makes substring throw.
    formattedUuid = String.format(
      Locale.US,
      "%s-%s-%s-%s",
      hex.substring(0, 12),
      hex.substring(12, 16),
      hex.subSequence(16, 20),
      deviceId.substring(0, 12)
    ).toUpperCase(Locale.US);
  }

  private static byte[] intBytes(long value) {
    ByteBuffer buffer = ByteBuffer.allocate(4);
    // A newly allocated ByteBuffer is big-endian, so the most significant byte comes first. The
    // int cast keeps only the low 32 bits.
    buffer.putInt((int) value);
    buffer.order(ByteOrder.BIG_ENDIAN);
    ((Buffer) buffer).position(0);

    return buffer.array();
  }

  private static byte[] shortBytes(long value) {
    ByteBuffer buffer = ByteBuffer.allocate(2);
    buffer.putShort((short) value);
    buffer.order(ByteOrder.BIG_ENDIAN);
    ((Buffer) buffer).position(0);

    return buffer.array();
  }

  private void writePid(byte[] uuid) {
    byte[] pid = shortBytes((Integer.valueOf(android.os.Process.myPid()).shortValue()));

    uuid[8] = pid[0];
    uuid[9] = pid[1];
  }

  private void writeSequence(byte[] uuid) {
    byte[] seq = shortBytes(sequence.incrementAndGet());

    uuid[6] = seq[0];
    uuid[7] = seq[1];
  }

  private void writeTimestamp(byte[] uuid) {
    long currentTime = new Date().getTime();

    // Splits the time into whole seconds and a 0-999 remainder. For example, 5123 ms becomes 5 s
    // and 123 ms.
    long seconds = currentTime / 1000;
    long millis =  currentTime % 1000;

    byte[] seconds4 = intBytes(seconds);
    uuid[0] = seconds4[0];
    uuid[1] = seconds4[1];
    uuid[2] = seconds4[2];
    uuid[3] = seconds4[3];

    byte[] ms2 = shortBytes(millis);
    uuid[4] = ms2[0];
    uuid[5] = ms2[1];
  }

  @Override public String toString() {
    return formattedUuid;
  }
}
