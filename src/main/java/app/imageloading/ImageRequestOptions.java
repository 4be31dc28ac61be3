/*
 * Subclasses Glide's RequestOptions so chained option calls keep the ImageRequestOptions type.
 * ImageRequestManager.x wraps any other RequestOptions into this type before passing them on. Each
 * override forwards its arguments to the superclass unchanged and only narrows the return type
 * with a cast.
 */
package app.imageloading;

import app.events2.Priority;
import com.bumptech.glide.request.RequestOptions;

import imaging.m_2;

import j.g_2;

import j.l_2;

import l.j_2;

/**
 * The class is final, so no further subclass reaches these casts. They hold as long as the
 * superclass returns this object or a clone of it.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable {
    // overriden methods from super to return correct type
    @Override
    public ImageRequestOptions Z(g_2 option, Object value) {
        return (ImageRequestOptions) super.Z(option, value);
    }

    @Override
    public ImageRequestOptions a0(j.f_2 value) {
        return (ImageRequestOptions) super.a0(value);
    }

    @Override
    public ImageRequestOptions b0(float sizeMultiplier) {
        return (ImageRequestOptions) super.b0(sizeMultiplier);
    }

    @Override
    public ImageRequestOptions c0(boolean skip) {
        return (ImageRequestOptions) super.c0(skip);
    }

    @Override
    public ImageRequestOptions d0(l_2 value) {
        return (ImageRequestOptions) super.d0(value);
    }

    @Override
    public ImageRequestOptions i0(boolean isLenient) {
        return (ImageRequestOptions) super.i0(isLenient);
    }

    @Override
    public ImageRequestOptions a(com.bumptech.glide.request.BaseRequestOptions r) {
        // ImageRequestManager.x makes this call on a new instance, passing the plain
        // RequestOptions it received.
        return (ImageRequestOptions) super.a(r);
    }

    @Override
    public ImageRequestOptions b() {
        return (ImageRequestOptions) super.b();
    }

    @Override
    public ImageRequestOptions clone() {
        // The cast relies on the superclass clone keeping the runtime class, so the copy is again
        // an ImageRequestOptions.
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public ImageRequestOptions d(Class clazz) {
        return (ImageRequestOptions) super.d(clazz);
    }

    @Override
    public ImageRequestOptions e(j_2 diskCacheStrategy) {
        return (ImageRequestOptions) super.e(diskCacheStrategy);
    }

    @Override
    public ImageRequestOptions f(m_2 downsampleStrategy) {
        return (ImageRequestOptions) super.f(downsampleStrategy);
    }

    @Override
    public ImageRequestOptions g(int id) {
        return (ImageRequestOptions) super.g(id);
    }

    @Override
    public ImageRequestOptions N() {
        return (ImageRequestOptions) super.N();
    }

    @Override
    public ImageRequestOptions O() {
        return (ImageRequestOptions) super.O();
    }

    @Override
    public ImageRequestOptions P() {
        return (ImageRequestOptions) super.P();
    }

    @Override
    public ImageRequestOptions Q() {
        return (ImageRequestOptions) super.Q();
    }

    @Override
    public ImageRequestOptions T(int width, int height) {
        return (ImageRequestOptions) super.T(width, height);
    }

    @Override
    public ImageRequestOptions U(Priority priority) {
        // Takes app.events2.Priority, the same enum Event2 uses, just as ImageRequestBuilder.U
        // does.
        return (ImageRequestOptions) super.U(priority);

    }
}
