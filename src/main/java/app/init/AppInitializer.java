package app.init;

import android.app.Application;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Last step of the application start: installs crash reporting. An uncaught exception is kept as
 * a report in files/crash-reports before the previous handler runs.
 */
public class AppInitializer {

    public static void init(Application application) {
        File dir = new File(application.getFilesDir(), "crash-reports");
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            keep(dir, thread, error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }

    static void keep(File dir, Thread thread, Throwable error) {
        dir.mkdirs();
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, System.currentTimeMillis() + ".txt")))) {
            out.println(thread.getName());
            error.printStackTrace(out);
        } catch (Exception ignored) {
        }
    }
}
