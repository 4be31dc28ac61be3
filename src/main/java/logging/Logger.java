package logging;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's logging facade: static calls go to every planted tree (a DebugTree writes to the
 * platform log). tag(..) gives a tree-like handle that logs under that tag.
 */
public final class Logger {

    private static final List<Tree> trees = new ArrayList<>();

    private Logger() {
    }

    public abstract static class Tree {
        protected abstract void log(int priority, String tag, String message, Throwable t);
    }

    public static class DebugTree extends Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            Log.println(priority, tag == null ? "Logger" : tag, t == null ? message : message + "\n" + Log.getStackTraceString(t));
        }
    }

    /** Logs under one tag. */
    public static final class Tagged {
        private final String tag;

        private Tagged(String tag) {
            this.tag = tag;
        }

        public void log(String message, Object... args) { write(Log.INFO, tag, null, message, args); }
        public void info(String message, Object... args) { write(Log.INFO, tag, null, message, args); }
        public void debug(String message, Object... args) { write(Log.DEBUG, tag, null, message, args); }
        public void warn(String message, Object... args) { write(Log.WARN, tag, null, message, args); }
        public void error(String message, Object... args) { write(Log.ERROR, tag, null, message, args); }
        public void error(Throwable t, String message, Object... args) { write(Log.ERROR, tag, t, message, args); }
    }

    public static void plant(Tree tree) {
        synchronized (trees) {
            trees.add(tree);
        }
    }

    public static void uprootAll() {
        synchronized (trees) {
            trees.clear();
        }
    }

    public static List<Tree> getTrees() {
        synchronized (trees) {
            return new ArrayList<>(trees);
        }
    }

    /** The number of planted trees. */
    public static int treeCount() {
        return getTrees().size();
    }

    public static Tagged tag(String tag) { return new Tagged(tag); }
    public static Tagged withTag(String tag) { return new Tagged(tag); }
    public static Tagged forTag(String tag) { return new Tagged(tag); }

    public static void d(String message, Object... args) { write(Log.DEBUG, null, null, message, args); }
    public static void debug(String message, Object... args) { write(Log.DEBUG, null, null, message, args); }
    public static void i(String message, Object... args) { write(Log.INFO, null, null, message, args); }
    public static void info(String message, Object... args) { write(Log.INFO, null, null, message, args); }
    public static void log(String message, Object... args) { write(Log.INFO, null, null, message, args); }
    public static void logInfo(String message, Object... args) { write(Log.INFO, null, null, message, args); }
    public static void w(String message, Object... args) { write(Log.WARN, null, null, message, args); }
    public static void warn(String message, Object... args) { write(Log.WARN, null, null, message, args); }
    public static void warning(String message, Object... args) { write(Log.WARN, null, null, message, args); }
    public static void warn(Throwable t, String message, Object... args) { write(Log.WARN, null, t, message, args); }
    public static void e(String message, Object... args) { write(Log.ERROR, null, null, message, args); }
    public static void error(String message, Object... args) { write(Log.ERROR, null, null, message, args); }
    public static void e(Throwable t) { write(Log.ERROR, null, t, null); }
    public static void error(Throwable t) { write(Log.ERROR, null, t, null); }
    public static void logError(Throwable t) { write(Log.ERROR, null, t, null); }
    public static void exception(Throwable t) { write(Log.ERROR, null, t, null); }
    public static void logException(Throwable t) { write(Log.ERROR, null, t, null); }
    public static void logThrowable(Throwable t) { write(Log.ERROR, null, t, null); }
    public static void report(Throwable t) { write(Log.ERROR, null, t, null); }
    public static void e(Throwable t, String message, Object... args) { write(Log.ERROR, null, t, message, args); }
    public static void error(Throwable t, String message, Object... args) { write(Log.ERROR, null, t, message, args); }
    public static void logError(Throwable t, String message, Object... args) { write(Log.ERROR, null, t, message, args); }
    public static void exception(Throwable t, String message, Object... args) { write(Log.ERROR, null, t, message, args); }
    public static void errorWithCause(Throwable t, String message, Object... args) { write(Log.ERROR, null, t, message, args); }
    public static void errorWithMessage(Throwable t, String message, Object... args) { write(Log.ERROR, null, t, message, args); }
    public static void critical(Throwable t, String message, Object... args) { write(Log.ASSERT, null, t, message, args); }

    private static void write(int priority, String tag, Throwable t, String message, Object... args) {
        String text = message == null ? "" : message;
        if (message != null && args != null && args.length > 0) {
            try {
                text = String.format(message, args);
            } catch (RuntimeException formatError) {
                text = message;
            }
        }
        for (Tree tree : getTrees()) {
            tree.log(priority, tag, text, t);
        }
    }
}
