package standin;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the platform's PDF renderer (test code), which has no JVM implementation under
 * Robolectric: it reads the document's pages and their sizes with OpenPDF, and renders each page
 * as a blank white sheet of its size. Tests enable it with
 * {@code @Config(shadows = {PdfRendererStandIn.class, PdfRendererStandIn.PageStandIn.class})}.
 */
@Implements(PdfRenderer.class)
public class PdfRendererStandIn {
    @RealObject private PdfRenderer real;
    /** Width and height of each page, in points. */
    private final List<int[]> pages = new ArrayList<>();
    /** The renderer made last, and whether it was closed: a test reads them to see a preview let go of its file. */
    public static PdfRendererStandIn last;
    public boolean closed;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        PdfReader reader = new PdfReader(new FileInputStream(input.getFileDescriptor()));
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            Rectangle size = reader.getPageSizeWithRotation(i);
            pages.add(new int[]{(int) size.getWidth(), (int) size.getHeight()});
        }
        reader.close();
        last = this;
    }

    @Implementation
    protected int getPageCount() {
        return pages.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ReflectionHelpers.ClassParameter.from(PdfRenderer.class, real), ReflectionHelpers.ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
        closed = true;
    }

    /** One page: its size from the document; rendering paints it white. */
    @Implements(PdfRenderer.Page.class)
    public static class PageStandIn {
        private int[] size;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            size = ((PdfRendererStandIn) Shadow.extract(renderer)).pages.get(index);
        }

        @Implementation
        protected int getWidth() {
            return size[0];
        }

        @Implementation
        protected int getHeight() {
            return size[1];
        }

        @Implementation
        protected void render(Bitmap destination, Rect clip, Matrix transform, int renderMode) {
            destination.eraseColor(Color.WHITE);
        }

        @Implementation
        protected void close() {
        }
    }
}
