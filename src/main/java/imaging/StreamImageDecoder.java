/*
 * Decodes an InputStream with the platform ImageDecoder. The interface methods a and b cast their
 * input to InputStream and forward it to canHandle and decodeStream. decodeStream builds a Source
 * and passes it, together with the size and options, to BitmapDecoder.
 */
package imaging;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;

public final class StreamImageDecoder implements j.j_2 {
    private final BitmapDecoder bitmapDecoder = new BitmapDecoder();

    @Override
    public boolean a(Object input, j.h_2 options) {
        return canHandle((InputStream)input, options);
    }

    @Override
    public l.v_2 b(Object input, int width, int height, j.h_2 options) throws IOException {
        return decodeStream((InputStream)input, width, height, options);
    }

    /**
     * Accepts every stream without inspecting it.
     */
    public boolean canHandle(InputStream inputStream, j.h_2 options) {
        return true;
    }

    public l.v_2 decodeStream(InputStream stream, int width, int height, j.h_2 options) throws IOException {
        ImageDecoder.Source source =
                ImageDecoder.createSource(e0.a_2.b(stream));
        return bitmapDecoder.decode(source, width, height, options);
    }
}
