/*
 * Gives image decoding one interface over three sources: a ByteBuffer, a ParcelFileDescriptor and
 * an InputStream. Each implementation keeps its source together with a parser list and an array
 * pool. Type and orientation queries go through Glide's ImageHeaderParserUtils, and decoding uses
 * the matching BitmapFactory method. Callers query type, orientation and a bitmap, then call
 * release when done; of the three readers, only the stream reader does work in release.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

interface ImageReader {
    /**
     * options is passed to BitmapFactory unchanged, so settings such as inJustDecodeBounds or
     * inSampleSize shape the result.
     */
    Bitmap decode(BitmapFactory.Options options);

    ImageHeaderParser.ImageType getImageType() throws IOException;

    int getImageOrientation() throws IOException;

    void release();

    /**
     * Reads from a ByteBuffer; unlike the other two readers, its getImageType query is made
     * without the array pool.
     */
    final class ByteBufferImageReader implements ImageReader {
        private final ByteBuffer buffer;
        private final List parsers;
        private final m.b_2 arrayPool;

        ByteBufferImageReader(ByteBuffer buffer, List parsers,
                m.b_2 arrayPool) {
            this.buffer = buffer;
            this.parsers = parsers;
            this.arrayPool = arrayPool;
        }

        private InputStream openStream() {
            return e0.a_2.g(e0.a_2.d(buffer));
        }

        @Override
        public int getImageOrientation() throws IOException {
            return ImageHeaderParserUtils.getOrientation(parsers, e0.a_2.d(buffer), arrayPool);
        }

        @Override
        public Bitmap decode(BitmapFactory.Options options) {
            return BitmapFactory.decodeStream(openStream(), null, options);
        }

        @Override
        public void release() {
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return ImageHeaderParserUtils.getType(parsers,
                    e0.a_2.d(buffer));
        }
    }

    /**
     * Reads from a ParcelFileDescriptor wrapped in Glide's ParcelFileDescriptorRewinder. Type and
     * orientation queries take the rewinder itself, and decode hands BitmapFactory the file
     * descriptor obtained through it.
     */
    final class FileDescriptorImageReader implements ImageReader {
        private final m.b_2 arrayPool;
        private final List parsers;
        private final ParcelFileDescriptorRewinder rewinder;

        FileDescriptorImageReader(ParcelFileDescriptor parcelFileDescriptor, List parsers, m.b_2 arrayPool) {
            this.arrayPool = (m.b_2) e0.k_2.d(arrayPool);
            this.parsers = (List) e0.k_2.d(parsers);
            this.rewinder = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
        }

        @Override
        public int getImageOrientation() throws IOException {
            return ImageHeaderParserUtils.getOrientation(parsers, rewinder, arrayPool);
        }

        @Override
        public Bitmap decode(BitmapFactory.Options options) {
            return BitmapFactory.decodeFileDescriptor(rewinder.b().getFileDescriptor(), null, options);
        }

        @Override
        public void release() {
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return ImageHeaderParserUtils.getType(parsers, rewinder, arrayPool);
        }
    }

    /**
     * Reads from an InputStream wrapped in Glide's InputStreamRewinder, built with the same array
     * pool. Every query and decode reads through that one rewinder and never through the raw
     * stream.
     */
    final class StreamImageReader implements ImageReader {
        private final m.b_2 arrayPool;
        private final List parsers;
        private final InputStreamRewinder rewindingStream;

        StreamImageReader(InputStream inputStream, List parsers, m.b_2 arrayPool) {
            this.arrayPool = (m.b_2) e0.k_2.d(arrayPool);
            this.parsers = (List) e0.k_2.d(parsers);
            this.rewindingStream = new InputStreamRewinder(inputStream, arrayPool);
        }

        @Override
        public int getImageOrientation() throws IOException {
            return ImageHeaderParserUtils.getOrientation(parsers, rewindingStream.b(), arrayPool);
        }

        @Override
        public Bitmap decode(BitmapFactory.Options options) {
            return BitmapFactory.decodeStream(rewindingStream.b(), null, options);
        }

        /**
         * Call this after the last query or decode; it acts on the rewinder that all of them read
         * through.
         */
        @Override
        public void release() {
            rewindingStream.c();
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return ImageHeaderParserUtils.getType(parsers, rewindingStream.b(), arrayPool);
        }
    }
}
