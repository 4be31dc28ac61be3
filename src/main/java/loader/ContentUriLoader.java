/*
 * Model loader for MediaStore content URIs that serves thumbnail-sized requests only. The nested
 * factory builds one loader per build call from the context it holds. buildLoadData returns
 * LoadData keyed by an ObjectKey of the Uri, with a fetcher from ThumbFetcher.openImageThumbnail,
 * and returns null when UriUtils does not treat the requested size as thumbnail-sized.
 */
package loader;

import android.content.Context;
import android.net.Uri;

import signature.ObjectKey;

import load.Options;

import mediastore.ThumbFetcher;
import mediastore.UriUtils;

import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

public class ContentUriLoader implements ModelLoader {
    public static class ContentUriLoaderFactory implements ModelLoaderFactory {
        private final Context context;

        public ContentUriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new ContentUriLoader(this.context);
        }
    }
    private final Context context;

    public ContentUriLoader(Context context) {
        // The application context is kept so the loader does not hold on to the Activity or other
        // short-lived context passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(Object model) {
        // Models are cast without a check, so a model that is not a Uri fails with
        // ClassCastException.
        return this.handlesUri((Uri) model);
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return this.buildLoadDataForUri((Uri) model, width, height, options);
    }

    public LoadData buildLoadDataForUri(Uri uri, int width, int height, Options options) {
        // The thumbnail fetcher is opened only on the thumbnail-size path; other sizes return null
        // and no fetcher is created.
        return UriUtils.isThumbnailSize(width, height) ? new LoadData(new ObjectKey(uri), ThumbFetcher.openImageThumbnail(this.context, uri)) : null;
    }

    public boolean handlesUri(Uri uri) {
        return UriUtils.isMediaStoreUri(uri);
    }
}
