/*
 * Logger tree whose log override does nothing with its arguments.
 */
package logging;

public class CrashReportingTree extends Logger.Tree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
    }
}
