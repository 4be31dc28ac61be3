package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Part of the EGL stand-in (see javax.microedition.khronos.egl.EGLContext in this folder): the
 * framework's EGLContextImpl, which EGL10's constants create, binds native GL code when built;
 * this one holds its handle only.
 */
public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        return null;
    }
}
