/*
 * Model loader for MediaStore video URIs that serves a thumbnail only when the request is
 * thumbnail-sized and TARGET_FRAME is exactly -1. The nested factory builds loaders from the
 * context it holds. Matching requests get LoadData keyed by an ObjectKey of the Uri, with a
 * fetcher from ThumbFetcher.openVideoThumbnail. Every other request gets null.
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

import imaging.VideoDecoder;

public class VideoUriLoader implements ModelLoader {
    public static class VideoUriLoaderFactory implements ModelLoaderFactory {
        private final Context context;

        public VideoUriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new VideoUriLoader(this.context);
        }
    }
    private final Context context;

    public VideoUriLoader(Context context) {
        // The application context is kept so the loader does not hold on to the Activity context
        // passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * True only for exactly -1. An absent option (null) or a specific frame such as 1000 gives
     * false, so buildLoadDataForVideo then returns null.
     */
    private boolean isFrameUnset(Options options) {
        Long frame = (Long) options.get(VideoDecoder.TARGET_FRAME);
        boolean unset;
        if (frame != null && frame == -1) {
            unset = true;
        } else {
            unset = false;
        }

        return unset;
    }

    @Override
    public boolean handles(Object model) {
        // A model that is not a Uri fails here with ClassCastException.
        return this.handlesUri((Uri) model);
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return this.buildLoadDataForVideo((Uri) model, width, height, options);
    }

    public LoadData buildLoadDataForVideo(Uri uri, int width, int height, Options options) {
        // Both tests must pass: a thumbnail-sized request with TARGET_FRAME set to 1000 still
        // returns null.
        return UriUtils.isThumbnailSize(width, height) && this.isFrameUnset(options) ? new LoadData(new ObjectKey(uri), ThumbFetcher.openVideoThumbnail(this.context, uri)) : null;
    }

    public boolean handlesUri(Uri uri) {
        // Only URIs that UriUtils recognises as MediaStore video URIs are claimed.
        return UriUtils.isMediaStoreVideoUri(uri);
    }
}
