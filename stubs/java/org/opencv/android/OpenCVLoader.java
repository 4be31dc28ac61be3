// Stand-in for OpenCV's Android loader (org.opencv.android is not in the desktop OpenCV jar).
// Loads the natives bundled in org.openpnp:opencv so the org.opencv calls run on the JVM.
package org.opencv.android;

public class OpenCVLoader {

    public static boolean initLocal() {
        try {
            nu.pattern.OpenCV.loadLocally();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
