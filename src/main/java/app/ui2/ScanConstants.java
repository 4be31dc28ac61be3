package app.ui2;

import app.config.ServiceType;

/**
 * The service this build talks to.
 */
public class ScanConstants {
    public static final ServiceType DEFAULT_FILTER = ServiceType.IBARD;
}
