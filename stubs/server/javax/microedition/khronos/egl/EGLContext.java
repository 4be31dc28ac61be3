package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the device's EGL (not a GPU), on the test class path ahead of the framework's
 * class, whose EGL is native code a JVM can't load (with com.google.android.gles_jni.EGLContextImpl
 * in this folder, which EGL10's constants build). getEGL gives one display with one config,
 * able to hold a pixel buffer of {@link #MAX_PBUFFER_WIDTH} pixels; any other call answers false
 * or null.
 */
public abstract class EGLContext {

    public static final int MAX_PBUFFER_WIDTH = 4096;

    private static final EGLDisplay DISPLAY = new EGLDisplay() {
    };
    private static final EGLConfig CONFIG = new EGLConfig() {
    };

    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[]{EGL10.class}, (proxy, method, args) -> {
        switch (method.getName()) {
            case "eglGetDisplay":
                return DISPLAY;
            case "eglInitialize":
            case "eglTerminate":
                return true;
            case "eglGetConfigs":
                if (args[1] != null && (int) args[2] > 0) {
                    ((EGLConfig[]) args[1])[0] = CONFIG;
                }
                ((int[]) args[3])[0] = 1;
                return true;
            case "eglGetConfigAttrib":
                ((int[]) args[3])[0] = (int) args[2] == EGL10.EGL_MAX_PBUFFER_WIDTH ? MAX_PBUFFER_WIDTH : 0;
                return true;
            default:
                return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        }
    });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
