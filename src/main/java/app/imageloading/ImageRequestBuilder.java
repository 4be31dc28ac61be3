/*
 * Subclasses Glide's RequestBuilder so chained calls return ImageRequestBuilder instead of the
 * base type. Every override forwards its arguments unchanged to the superclass and casts the
 * result. Each cast holds only while the superclass returns this object or a clone with the same
 * runtime class. ImageRequestManager.k is where these builders are created.
 */
package app.imageloading;

import android.content.Context;

import com.bumptech.glide.Glide;
import app.events2.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;

import j.f_2;
import j.g_2;

import java.io.File;

import l.j_2;

public class ImageRequestBuilder extends RequestBuilder implements Cloneable {

    /**
     * The constructor is package-private, so builders are created inside app.imageloading, as
     * ImageRequestManager.k does with its inherited fields a and b.
     */
    ImageRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequestBuilder a(com.bumptech.glide.request.BaseRequestOptions r) {
        return (ImageRequestBuilder) super.a(r);
    }

    @Override
    public ImageRequestBuilder clone() {
        // The cast requires the superclass clone to keep the runtime class, as Object.clone does.
        // Otherwise this throws ClassCastException.
        return (ImageRequestBuilder) super.clone();
    }

    @Override
    public ImageRequestBuilder d(Class clazz) {
        return (ImageRequestBuilder) super.d(clazz);
    }

    @Override
    public ImageRequestBuilder e(j_2 diskCacheStrategy) {
        return (ImageRequestBuilder) super.e(diskCacheStrategy);
    }

    @Override
    public ImageRequestBuilder f(imaging.m_2 downsampleStrategy) {
        return (ImageRequestBuilder) super.f(downsampleStrategy);
    }

    @Override
    public ImageRequestBuilder g(int id) {
        return (ImageRequestBuilder) super.g(id);
    }

    @Override
    public ImageRequestBuilder x0(File model) {
        return (ImageRequestBuilder) super.x0(model);
    }

    @Override
    public ImageRequestBuilder y0(Object model) {
        return (ImageRequestBuilder) super.y0(model);
    }

    @Override
    public ImageRequestBuilder N() {
        return (ImageRequestBuilder) super.N();
    }

    @Override
    public ImageRequestBuilder O() {
        return (ImageRequestBuilder) super.O();
    }

    @Override
    public ImageRequestBuilder P() {
        return (ImageRequestBuilder) super.P();
    }

    @Override
    public ImageRequestBuilder Q() {
        return (ImageRequestBuilder) super.Q();
    }

    @Override
    public ImageRequestBuilder T(int width, int height) {
        return (ImageRequestBuilder) super.T(width, height);
    }

    @Override
    public ImageRequestBuilder U(Priority priority) {
        return (ImageRequestBuilder) super.U(priority);
    }

    @Override
    public ImageRequestBuilder j0(RequestListener requestListener) {
        return (ImageRequestBuilder) super.j0(requestListener);
    }

    @Override
    public ImageRequestBuilder Z(g_2 option, Object value) {
        return (ImageRequestBuilder) super.Z(option, value);
    }

    @Override
    public ImageRequestBuilder a0(f_2 value) {
        return (ImageRequestBuilder) super.a0(value);
    }

    @Override
    public ImageRequestBuilder b0(float sizeMultiplier) {
        return (ImageRequestBuilder) super.b0(sizeMultiplier);
    }

    @Override
    public ImageRequestBuilder c0(boolean skip) {
        return (ImageRequestBuilder) super.c0(skip);
    }

    @Override
    public ImageRequestBuilder d0(j.l_2 value) {
        return (ImageRequestBuilder) super.d0(value);
    }

    @Override
    public ImageRequestBuilder i0(boolean isLenient) {
        return (ImageRequestBuilder) super.i0(isLenient);
    }
}
