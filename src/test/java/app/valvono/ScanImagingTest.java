package app.valvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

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

/** Page detection, perspective crop and filters, run by the code's own OpenCV calls. */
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
    static File photo(File dir, boolean withPage) {
        Mat img = new Mat(640, 640, CvType.CV_8UC3, new Scalar(60, 50, 40));
        if (withPage) {
            Imgproc.fillConvexPoly(img, new MatOfPoint(PAGE), new Scalar(235, 235, 235));
            Imgproc.putText(img, "scan", new Point(220, 320), Imgproc.FONT_HERSHEY_SIMPLEX, 2, new Scalar(20, 20, 20), 5);
        }
        File f = new File(dir, withPage ? "page.jpeg" : "empty.jpeg");
        Imgcodecs.imwrite(f.getAbsolutePath(), img);
        return f;
    }

    @Test
    public void findsThePageCornersAndCropsIt() {
        Point[] corners = new PageDetector(PerspectiveWarper.readImage(photo(dir, true))).detectCorners();
        assertEquals(4, corners.length);
        for (Point expected : PAGE) {
            double best = Double.MAX_VALUE;
            for (Point c : corners) best = Math.min(best, Math.hypot(c.x - expected.x, c.y - expected.y));
            assertTrue("corner near " + expected + " in " + java.util.Arrays.toString(corners), best < 12);
        }
        File out = new File(dir, "scans_raw/cropped.jpeg");
        PerspectiveWarper.correctFile(photo(dir, true), corners, out);
        Mat cropped = Imgcodecs.imread(out.getAbsolutePath());
        assertEquals(400, cropped.cols(), 15);
        assertEquals(450, cropped.rows(), 15);
        // the sheet fills the crop: its middle is light
        assertTrue(cropped.get(cropped.rows() / 4, cropped.cols() / 2)[0] > 180);
    }

    @Test
    public void noEdgesGivesTheInsetRectangle() {
        Point[] corners = new PageDetector(PerspectiveWarper.readImage(photo(dir, false))).detectCorners();
        assertEquals(new Point(64, 64), corners[0]);
        assertEquals(new Point(576, 576), corners[2]);
    }

    @Test
    public void filtersChangeThePixels() {
        DocumentImageProcessor processor = new DocumentImageProcessor();
        processor.loadImage(photo(dir, true));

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
        assertNotNull(BitmapFactory.decodeFile(photo(dir, true).getAbsolutePath()));
    }
}
