package app.util;

import androidx.core.provider.c_2;

public abstract class IoUtils {
    /**
     * Utility method for closing a close-able.
     *
     * @param closeable The close-able to close
     * @param throwable The error that is already being thrown, or null
     */
    public static final void close(AutoCloseable closeable, Throwable throwable) {
        if (closeable != null) {
            if (throwable == null)
                c_2.a(closeable);
            else
                try {
                    // When a throwable is already pending, an error from this call is passed to
                    // SuppressedExceptions.add with it, so the pending error is not replaced.
                    c_2.a(closeable);
                } catch (Throwable th) {
                    errors.SuppressedExceptions.add(throwable, th);
                }
        }
    }
}
