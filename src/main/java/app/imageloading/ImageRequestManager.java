/*
 * Subclasses Glide's RequestManager so the builders it produces are ImageRequestBuilder and the
 * options it receives through x are ImageRequestOptions.
 */
package app.imageloading;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import y.j_2;
import y.p_2;

public class ImageRequestManager extends RequestManager {
    public ImageRequestManager(Glide glide, j_2 lifecycle, p_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }


    @Override
    public ImageRequestBuilder k(Class resourceClass) {
        // The builder is constructed directly from the inherited fields a and b. The casts in l, m
        // and s hold only if the superclass creates its builders through k.
        return new ImageRequestBuilder(a, this, resourceClass, b);
    }


    @Override
    public ImageRequestBuilder l() {
        return (ImageRequestBuilder) super.l();
    }

    @Override
    public ImageRequestBuilder m() {
        return (ImageRequestBuilder) super.m();
    }

    @Override
    public ImageRequestBuilder s(File path) {
        return (ImageRequestBuilder) super.s(path);
    }

    // Plain options are wrapped so that the app's own options type is always used
    @Override
    protected void x(RequestOptions requestOptions) {
        // An ImageRequestOptions reaches super.x as it is. Any other RequestOptions is passed to a
        // on a new ImageRequestOptions, and that new object is what super.x receives.
        if (requestOptions instanceof ImageRequestOptions)
            super.x(requestOptions);
        else
            super.x(new ImageRequestOptions().a(requestOptions));
    }


}
