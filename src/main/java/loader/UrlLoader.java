/*
 * Adapts java.net.URL models by wrapping each one in a GlideUrl and delegating to the loader that
 * multiFactory provides for GlideUrl to InputStream. That delegate is looked up once, when the
 * factory builds the loader. Width, height and options pass through unchanged, so the delegate
 * alone decides the key, the fetcher and any null result.
 */
package loader;

import load.Options;

import java.io.InputStream;
import java.net.URL;

import model.GlideUrl;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

public class UrlLoader implements ModelLoader {
    public static class UrlLoaderFactory implements ModelLoaderFactory {

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }
    }

    private final ModelLoader modelLoader;

    public UrlLoader(ModelLoader modelLoader) {
        this.modelLoader = modelLoader;
    }

    @Override
    public boolean handles(Object model) {
        // A model that is not a URL fails here with ClassCastException.
        return this.handlesUrl((URL) model);
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return this.buildLoadDataForUrl((URL) model, width, height, options);
    }

    public LoadData buildLoadDataForUrl(URL url, int width, int height, Options options) {
        return this.modelLoader.buildLoadData(new GlideUrl(url), width, height, options);
    }

    /**
     * Accepts every URL; whether it loads depends entirely on the delegate.
     */
    public boolean handlesUrl(URL url) {
        return true;
    }
}
