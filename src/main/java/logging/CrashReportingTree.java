package logging;

import tf.a_2;

public class CrashReportingTree extends a_2.c_2 {
    /**
     * The body is empty, so every message routed to this tree produces no output.
     */
    @Override
    protected void l(int priority, String tag, String message, Throwable t) {
    }
}
