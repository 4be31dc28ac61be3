/*
 * Wraps EventEntry name/version pairs using the static factories of c_2. One method uses a fixed
 * version string. The other computes the version only when its factory lambda runs, by passing the
 * Context it gets from the lambda's container to a ValueExtractor.
 */
package app.heartbeat;

import android.content.Context;

import bb.c_2;
import bb.r_2;

public abstract class HeartBeatComponents {
    public static c_2 createVersionComponent(String dependency, String version) {
        return c_2.l(EventEntry.create(dependency, version), EventEntry.class);
    }

    /**
     * Receives the Context as a plain Object and returns the version string to record.
     */
    public interface ValueExtractor {
        String extract(Object dependency);
    }

    public static c_2 createVersionComponentWithExtractor(String dependency, ValueExtractor extractor) {
        return c_2.m(EventEntry.class)
                .b(r_2.k(Context.class))
                .f(container -> {
                    Context context = container.a(Context.class);
                    return EventEntry.create(dependency, extractor.extract(context));
                })
                .d();
    }
}
