/*
 * Immutable byte sequence that is compared and hashed by content. The factories either copy a
 * range of an array or encode a string as UTF-8, and copyTo and toInputStream read the bytes back
 * out.
 */
package crashreport;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

final class ByteString {
  public static final ByteString EMPTY = new ByteString(new byte[0]);
  private final byte[] bytes;
  private volatile int hash = 0;

  private ByteString(byte[] bytes) {
    this.bytes = bytes;
  }

  /**
   * Copies exactly length bytes starting at start, so later writes to original do not reach this
   * value. Out-of-range arguments make System.arraycopy throw.
   */
  public static ByteString copyOfRange(byte[] original, int start, int length) {
    byte[] copy = new byte[length];
    System.arraycopy(original, start, copy, 0, length);

    return new ByteString(copy);
  }

  public static ByteString fromUtf8(String string) {
    try {
      return new ByteString(string.getBytes("UTF-8"));
    } catch (UnsupportedEncodingException e) {
      // Every Java platform must support UTF-8, so this branch is not expected to run.
      throw new RuntimeException("UTF-8 not supported.", e);
    }
  }

  public void copyTo(byte[] array, int start, int idx, int length) {
    System.arraycopy(this.bytes, start, array, idx, length);
  }

  public InputStream toInputStream() {
    return new ByteArrayInputStream(this.bytes);
  }

  public int size() {
    return this.bytes.length;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (!(other instanceof ByteString)) {
      return false;
    } else {
      ByteString byteString = (ByteString) other;
      int size = bytes.length;

      // Lengths are compared first, so the byte loop only runs on arrays of equal size.
      if (size != byteString.bytes.length) {
        return false;
      } else {
        for (int i = 0; i < size; i++) {
          if (bytes[i] != byteString.bytes[i]) {
            return false;
          }
        }

        return true;
      }
    }
  }

  @Override
  public int hashCode() {
    // The hash is computed lazily and cached in a volatile field, with 0 meaning it has not been
    // computed yet.
    int h = hash;
    if (h == 0) {
      byte[] bytes = this.bytes;
      int size = bytes.length;

      // The hash starts from the length and then folds in each signed byte times 31. For example,
      // bytes {1, 2} give (2*31 + 1)*31 + 2 = 1955.
      h = size;
      for (byte aByte : bytes) {
        h = h * 31 + aByte;
      }
      // A computed hash of 0 becomes 1 so that it is still cached, instead of being recomputed on
      // every call.
      if (h == 0) {
        h = 1;
      }
      hash = h;
    }
    return h;
  }
}
