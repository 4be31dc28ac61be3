/*
 * Caps a stack trace at maxDepth frames, first by trying the given filters in order and then by
 * cutting it down to a head and a tail.
 */
package crashreport;

/**
 * Applies a chain of {@link StackTraceFilter}s and truncates the result to a max stack trace length.
 */
class StackTraceFilterChain implements StackTraceFilter {
  private final int maxDepth;
  private final StackTraceFilter[] filters;
  private final StackTraceTruncator truncator;

  public StackTraceFilterChain(int maxDepth, StackTraceFilter... filters) {
    this.maxDepth = maxDepth;
    this.filters = filters;
    this.truncator = new StackTraceTruncator(maxDepth);
  }

  /**
   * Each filter gets the previous filter's result, and the loop stops as soon as the trace fits.
   * Example: with maxDepth 4 and 10 frames, if the filters leave 7, the truncator returns the
   * first 2 and the last 2.
   */
  @Override
  public StackTraceElement[] filter(StackTraceElement[] stackTrace) {
    if (stackTrace.length <= maxDepth) {
      return stackTrace;
    }

    StackTraceElement[] currentStackTrace = stackTrace;

    for (StackTraceFilter filter : filters) {
      if (currentStackTrace.length <= maxDepth) {
        break;
      }
      currentStackTrace = filter.filter(currentStackTrace);
    }

    if (currentStackTrace.length > maxDepth) {
      currentStackTrace = truncator.filter(currentStackTrace);
    }

    return currentStackTrace;
  }
}
