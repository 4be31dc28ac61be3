package crashreport;

/**
 * Keeps the head and the tail of original stack trace array.
 * The split is in the middle; for an odd size the head
 * keeps the extra element.
 */
class StackTraceTruncator implements StackTraceFilter {
  private final int maxSize;

  public StackTraceTruncator(int maxSize) {
    this.maxSize = maxSize;
  }

  @Override
  public StackTraceElement[] filter(StackTraceElement[] stackTrace) {
    if (stackTrace.length <= maxSize) {
      return stackTrace;
    }

    // With maxSize 5, the tail keeps 2 and the head keeps 3, and the last 2 elements follow the
    // first 3.
    final int endSize = maxSize / 2;
    final int frontSize = maxSize - endSize;

    final StackTraceElement[] newStackTrace = new StackTraceElement[maxSize];
    System.arraycopy(stackTrace, 0, newStackTrace, 0, frontSize);

    // The tail starts endSize from the end, so the middle frames are dropped.
    final int backOffset = stackTrace.length - endSize;
    System.arraycopy(stackTrace, backOffset, newStackTrace, frontSize, endSize);

    return newStackTrace;
  }
}
