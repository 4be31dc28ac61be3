/*
 * Builds LoadData for GlideUrl models with Glide's HttpUrlFetcher, using a timeout read from the
 * request options. Each factory owns one ModelCache and shares it with every loader it builds. The
 * cache maps each URL to the first equal GlideUrl instance seen, and that instance serves as both
 * the LoadData key and the fetch target.
 */
package loader;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import load.Option;
import load.Options;

import model.GlideUrl;
import model.ModelCache;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

public class TimeoutUrlLoader implements ModelLoader {
    public static class TimeoutLoaderFactory implements ModelLoaderFactory {
        private final ModelCache modelCache = new ModelCache(500L);

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new TimeoutUrlLoader(modelCache);
        }
    }

    /**
     * The timeout option that buildLoadDataForUrl reads, with a default of 2500.
     */
    public static final Option TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    private final ModelCache modelCache;

    public TimeoutUrlLoader(ModelCache modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public boolean handles(Object model) {
        return this.handlesUrl((GlideUrl) model);
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return this.buildLoadDataForUrl((GlideUrl) model, width, height, options);
    }

    public LoadData buildLoadDataForUrl(GlideUrl url, int width, int height, Options options) {
        GlideUrl resolvedUrl = url;
        if (this.modelCache != null) {
            // Width and height are fixed at 0, so the cache entry depends on the URL alone. The
            // first time a URL is seen it is stored as its own value; later equal URLs resolve to
            // that first instance.
            GlideUrl cachedUrl = (GlideUrl) this.modelCache.get(url, 0, 0);
            if (cachedUrl == null) {
                this.modelCache.put(url, 0, 0, url);
            } else {
                resolvedUrl = cachedUrl;
            }
        }

        // The value is unboxed from Integer, so an option value that is null or not an Integer
        // fails here.
        int timeout = (Integer) options.get(TIMEOUT);
        return new LoadData(resolvedUrl, new HttpUrlFetcher(resolvedUrl, timeout));
    }

    /**
     * Accepts every GlideUrl without inspecting it.
     */
    public boolean handlesUrl(GlideUrl url) {
        return true;
    }
}
