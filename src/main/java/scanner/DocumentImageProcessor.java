/*
 * Loads a photo from a file into an OpenCV Mat and turns it into adjusted Bitmaps or a saved
 * image. loadImage must run first; it swaps in the new Mat and releases the old one. The mode,
 * brightness and contrast fields choose and tune the filter that applyFilter runs on the full
 * image for renderBitmap and saveImage. The three sized methods start instead from a downscaled
 * copy made by resizeImage. No filter call releases the held image, so the settings can change and
 * the output can be produced again.
 */
package scanner;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import app.valvono.PerspectiveWarper;
import com.talronor.v6.ibardcore.documentscanner.utils.ImageConverter;
import imagefilter.ConversionMode;

public class DocumentImageProcessor implements ImageProcessor {
    private Mat image;
    private ConversionMode mode = ConversionMode.COLOR;
    private int brightness = 5;
    private int contrast = 5;

    public DocumentImageProcessor() {
    }

    /**
     * The caller chooses whether the source is released: temporary resized copies may go, but the
     * held image must survive.
     */
    private static Mat toGray(Mat input, boolean releaseInput) {
        Mat gray = new Mat();
        Imgproc.cvtColor(input, gray, Imgproc.COLOR_RGB2GRAY);
        if (releaseInput) {
            input.release();
        }

        return gray;
    }

    private Mat resizeImage(int desiredWidth, int desiredHeight) {
        Mat resized = new Mat();
        // Downscale by a whole-number factor so the image fits the requested size
        final int resizeRatioWidth = image.width() / desiredWidth;
        final int resizeRatioHeight = image.height() / desiredHeight;
        // Integer division truncates: a 4000x3000 image asked for 1080x1920 gives ratios 3 and 1,
        // so the factor is 3 and the result is 1333x1000. A source smaller than the target gives
        // 0, which is clamped to 1, so the image is never upscaled. Both desired sizes must be
        // non-zero or the division throws.
        final int resizeRatio = Math.max(1, Math.max(resizeRatioWidth, resizeRatioHeight));
        int width = image.width() / resizeRatio;
        int height = image.height() / resizeRatio;
        Imgproc.resize(image, resized, new Size(width, height));
        return resized;
    }

    private Mat applyFilter() {
        // Kept false so the held image survives filtering and can be filtered again with new
        // settings.
        boolean releaseInput = false;
        Mat result = null;
        if (mode == ConversionMode.COLOR) {
            result = adjustBrightnessContrast(image, releaseInput, getBrightness(), getContrast());
        } else if (mode == ConversionMode.GRAY) {
            result = grayscaleAdjust(image, releaseInput, getBrightness(), getContrast());
        } else if (mode == ConversionMode.THRESHOLD) {
            result = adaptiveThreshold(image, releaseInput, getBrightness());
        }

        return result;
    }

    private static Bitmap matToBitmap(Mat mat, boolean release) {
        Bitmap bmp = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, bmp);
        if (release) {
            mat.release();
        }

        return bmp;
    }

    private static Mat adaptiveThreshold(Mat image, boolean recycle, int brightness) {
        Mat gray = toGray(image, false);
        if (recycle) {
            image.release();
        }

        Mat result = new Mat();
        // Mean adaptive threshold with binary output over 17-pixel blocks, with C = brightness +
        // 3. The default brightness of 5 gives C = 8. A larger C lowers each local cutoff, which
        // leaves more pixels white.
        Imgproc.adaptiveThreshold(gray, result, 255.0, 0, 0, 17, brightness + 3);
        gray.release();

        return result;
    }

    // Brightness maps to the gain (alpha), contrast to the offset (beta)
    private static Mat adjustBrightnessContrast(Mat image, boolean recycle, int brightness, int contrast) {
        // The defaults of 5 and 5 give alpha 1.0 and beta 0.0, which leaves the image unchanged.
        // Each brightness step adds 0.1 of gain and each contrast step adds 20 of offset; for
        // example, contrast 0 subtracts 100.
        double alpha = 0.5 + (double) brightness / 10.0;
        double beta = -100.0 + (double) contrast * 20.0;
        Mat result = new Mat();
        image.convertTo(result, -1, alpha, beta);
        if (recycle) {
            image.release();
        }

        return result;
    }

    private static Mat grayscaleAdjust(Mat image, boolean recycle, int brightness, int contrast) {
        double alpha = 0.5 + (double) brightness / 10.0;
        double beta = -100.0 + (double) contrast * 20.0;
        Mat gray = new Mat();
        Imgproc.cvtColor(image, gray, Imgproc.COLOR_RGB2GRAY);
        if (recycle) {
            image.release();
        }

        gray.convertTo(gray, -1, alpha, beta);
        return gray;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public Bitmap renderBitmap() {
        return matToBitmap(applyFilter(), true);
    }

    public void setContrast(int contrast) {
        this.contrast = contrast;
    }

    public ConversionMode getMode() {
        return this.mode;
    }

    public void loadImage(File imagePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath.getAbsolutePath());
        Mat loaded = ImageConverter.toMatWithChannels(bitmap, false);
        // The field is null on the first load. After that, the old Mat's native memory is freed
        // before the reference is replaced.
        if (image != null) {
            image.release();
        }
        image = loaded;
    }

    public int getContrast() {
        return this.contrast;
    }

    public Bitmap thresholdBitmap(int desiredWidth, int desiredHeight) {
        Mat resized = resizeImage(desiredWidth, desiredHeight);
        // Passing true releases the resized copy, never the held image.
        Mat gray = toGray(resized, true);
        Mat result = new Mat();
        Imgproc.adaptiveThreshold(gray, result, 255.0, 0, 0, 17, getBrightness() + 3);
        gray.release();
        return matToBitmap(result, true);
    }

    public Bitmap grayscaleBitmap(int desiredWidth, int desiredHeight) {
        double alpha = 0.5D + (double) getBrightness() / 10.0D;
        double beta = -100.0D + (double) getContrast() * 20.0D;
        Mat result = new Mat();
        Mat resized = resizeImage(desiredWidth, desiredHeight);
        Imgproc.cvtColor(resized, result, Imgproc.COLOR_RGB2GRAY);
        resized.release();
        result.convertTo(result, -1, alpha, beta);
        return matToBitmap(result, true);
    }

    public void setMode(ConversionMode mode) {
        this.mode = mode;
    }

    @Override
    public Bitmap resizedBitmap(int desiredWidth, int desiredHeight) {
        return matToBitmap(resizeImage(desiredWidth, desiredHeight), true);
    }

    public int getBrightness() {
        return this.brightness;
    }

    public void saveImage(File path) {
        // Unlike the sized methods, this saves the filtered full-resolution image.
        PerspectiveWarper.saveMat(applyFilter(), path);
    }
}
