/*
 * Holds a shared thirty-second default timeout as a java.time Duration.
 */
package app.timeouts;

import java.time.Duration;

public abstract class Timeouts {

    public static final Duration DEFAULT_TIMEOUT = Duration.ofSeconds(30);
}
