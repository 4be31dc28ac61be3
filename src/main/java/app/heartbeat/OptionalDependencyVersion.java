/*
 * Returns the string form of gd.f_2.m, or null when that class cannot be loaded.
 */
package app.heartbeat;

public abstract class OptionalDependencyVersion {

    public static String getVersion() {
        try {
            return gd.f_2.m.toString();
        } catch (NoClassDefFoundError ignore) {
            return null;
        }
    }

}
