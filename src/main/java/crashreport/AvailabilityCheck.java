package crashreport;

/**
 * Single-method check that reports whether something is currently enabled.
 */
interface AvailabilityCheck {

  /**
   * Check if an object is available.
   */
  boolean isEnabled();
}
