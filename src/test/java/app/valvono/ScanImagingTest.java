package app.valvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.OpenCVLoader;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import imagefilter.ConversionMode;
import scanner.DocumentImageProcessor;

/** The scan filters (colour, grey, threshold, brightness and contrast), run by the code's own OpenCV calls. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class ScanImagingTest {

    static final Point[] PAGE = {new Point(120, 90), new Point(520, 110), new Point(500, 560), new Point(100, 540)};

    File dir;

    @Before
    public void setUp() {
        assertTrue(OpenCVLoader.initLocal());
        dir = RuntimeEnvironment.getApplication().getFilesDir();
    }

    /** A dark desk with a light sheet on it, written as a JPEG like a camera shot. */
    static File photo(File dir) {
        Mat img = new Mat(640, 640, CvType.CV_8UC3, new Scalar(60, 50, 40));
        Imgproc.fillConvexPoly(img, new MatOfPoint(PAGE), new Scalar(235, 235, 235));
        Imgproc.putText(img, "scan", new Point(220, 320), Imgproc.FONT_HERSHEY_SIMPLEX, 2, new Scalar(20, 20, 20), 5);
        File f = new File(dir, "page.jpeg");
        Imgcodecs.imwrite(f.getAbsolutePath(), img);
        return f;
    }

    @Test
    public void filtersChangeThePixels() {
        DocumentImageProcessor processor = new DocumentImageProcessor();
        processor.loadImage(photo(dir));

        processor.setMode(ConversionMode.COLOR);
        Bitmap color = processor.renderBitmap();
        int desk = color.getPixel(20, 20);
        assertTrue((desk & 0xff) > ((desk >> 16) & 0xff)); // BGR 60,50,40 read back as blue > red

        processor.setMode(ConversionMode.GRAY);
        int gray = processor.renderBitmap().getPixel(20, 20);
        assertEquals(gray & 0xff, (gray >> 16) & 0xff);

        processor.setMode(ConversionMode.THRESHOLD);
        Bitmap bw = processor.renderBitmap();
        int text = bw.getPixel(300, 300) & 0xff;
        int paper = bw.getPixel(300, 200) & 0xff;
        assertTrue(paper == 255 && (text == 0 || text == 255));

        processor.setBrightness(10);
        processor.setContrast(10);
        processor.setMode(ConversionMode.COLOR);
        assertTrue((processor.renderBitmap().getPixel(20, 20) & 0xff) > (desk & 0xff));
        Bitmap thumb = processor.resizedBitmap(320, 320);
        assertEquals(320, thumb.getWidth());
    }
}
