/*
 * Finds the four corners of a page in a photo. The constructor shrinks the input by a whole-number
 * factor, and detectCorners does its work on a small thread pool. It first runs color conversions,
 * then takes color statistics of the whole image, a central region and the corner patches, then
 * runs three contour sources: an HSV range mask, a block-lightness mask and an Otsu threshold. The
 * largest convex quadrilateral among their pooled contours is scaled back by the same factor. If
 * none is found, a padded rectangle of the original size is used instead. detectCorners releases
 * the scaled image, so call it once per instance.
 */
package app.valvono;

import android.graphics.Color;

import device.BogoMipsReader;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class PageDetector {

    /**
     * Read once when the class loads. Lower values select larger mask blocks and fewer polygon
     * approximation attempts below.
     */
    private final static double bogoMips = BogoMipsReader.INSTANCE.getBogoMips();

    private final static int sizeForDetection = 800;

    // image scaled down for detection
    private Mat image = new Mat();

    // size of the original image
    final private Size size;

    // Amount the original image has been scaled down for corner detection
    final private int scale;

    public PageDetector(Mat mat) {
        size = new Size(mat.width(), mat.height());

        // Integer division keeps the factor whole and at least 1. A 3000x2000 image gives max(3,
        // 2) = 3 and is resized to 1000x666. An image up to 1599 pixels on its larger side stays
        // unscaled.
        this.scale = Math.max(1, Math.max(mat.width() / sizeForDetection, mat.height() / sizeForDetection));

        int width = mat.width() / scale;
        int height = mat.height() / scale;

        Imgproc.resize(mat, image, new Size(width, height));
    }

    public Point[] detectCorners() {
        Point[] corners = null;
        // Pool size is half the processors, clamped to between 2 and 3. For example, 8 processors
        // give min(max(4, 2), 3) = 3.
        ExecutorService executor = Executors.newFixedThreadPool(Math.min(Math.max(Runtime.getRuntime().availableProcessors()/2, 2), 3));
        Mat image2 = new Mat();
        Mat gray = new Mat();

        try {
            // The HSV and grayscale conversions run in parallel; both only read the shared scaled
            // image.
            Future<Mat> result3 = executor.submit(new Callable<Mat>() {
                @Override
                public Mat call() {
                    Mat image3 = new Mat();
                    Imgproc.cvtColor(image, image3, Imgproc.COLOR_BGR2HSV);
                    return image3;
                }
            });

            final Future<Mat> finalResult4 = executor.submit(new Callable<Mat>() {
                @Override
                public Mat call() {
                    Mat grayImage = new Mat();
                    Imgproc.cvtColor(image, grayImage, Imgproc.COLOR_BGR2GRAY);
                    return grayImage;
                }
            });

            // get blocks until each task finishes. A task failure arrives as an ExecutionException
            // and lands in the catch below.
            image2 = result3.get();
            gray = finalResult4.get();

            // The whole-image mean and the central-region statistics are computed concurrently,
            // since both only read the scaled image.
            Future<float[]> result5 = executor.submit(new Callable<float[]>() {
                @Override
                public float[] call() {
                    return meanHsv(image);
                }
            });
            Future<float[]> result1 = executor.submit(new Callable<float[]>() {
                @Override
                public float[] call() {
                    return darkestRegionHsv(image);
                }
            });

            final float[] hsvMean = result5.get();
            final float[] hsvDarkest = result1.get();
            // The background is chosen on this thread from the four corner patches: it is the one
            // whose saturation differs most from the mean saturation.
            float[] hsvBackground = pickBackground(hsvMean[1], image);
            // Only the third component of hsvToHsl is kept. These three values set the block-mask
            // threshold through weightedScore.
            float darkness = hsvToHsl(hsvDarkest[0], hsvDarkest[1], hsvDarkest[2])[2];
            float lightness = hsvToHsl(hsvMean[0], hsvMean[1], hsvMean[2])[2];
            float lightness2 = hsvToHsl(hsvBackground[0], hsvBackground[1], hsvBackground[2])[2];

            // These effectively final copies let the anonymous Callables below capture the values.
            final Mat image2f = image2;
            final float[] hsvBackgroundF = hsvBackground;

            final float darknessF = darkness;
            final float lightnessF = lightness;
            final float lightness2F = lightness2;

            final ArrayList<MatOfPoint> temp = new ArrayList<>();

            ArrayList<Future<ArrayList<MatOfPoint>>> tempList = new ArrayList<>(3);
            // The three contour sources run concurrently, and their results are appended in
            // submission order. The HSV image is released inside this first task, because it is
            // the only source that reads it.
            tempList.add(executor.submit(new Callable<ArrayList<MatOfPoint>>() {
                @Override
                public ArrayList<MatOfPoint> call() {
                    ArrayList<MatOfPoint> callResult = findPaperContours(image, image2f, hsvMean, hsvDarkest, hsvBackgroundF);
                    image2f.release();
                    return callResult;
                }
            }));
            tempList.add(executor.submit(new Callable<ArrayList<MatOfPoint>>() {
                @Override
                public ArrayList<MatOfPoint> call() {
                    return findBlobContours(image, weightedScore(darknessF, lightnessF, lightness2F));
                }
            }));
            tempList.add(executor.submit(new Callable<ArrayList<MatOfPoint>>() {
                @Override
                public ArrayList<MatOfPoint> call() {
                    return findThresholdContours(image);
                }
            }));

            for (Future<ArrayList<MatOfPoint>> futureTemp : tempList) {
                temp.addAll(futureTemp.get());
            }

            // findCorners works in scaled coordinates and multiplies the quad back by scale. The
            // fallback rectangle is built from the original size directly.
            corners = findCorners(temp, image.height(), image.width(), scale);
            if (corners == null || corners.length == 0) {
                corners = defaultCorners(size);
            }

        } catch (Exception e) {
            // On any exception the stack trace is printed and corners stays as it was, so the
            // method can return null instead of the default rectangle.
            e.printStackTrace();
        } finally {
            // The pool is shut down and fully awaited before the matrices its tasks read are
            // released.
            executor.shutdown();
            try {
                executor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt();
            }
            image.release();
            image2.release();
            gray.release();
        }
        return corners;
    }

    private static Mat detectEdges(Mat gray) {
        Mat edges = new Mat();
        double threshold1 = 60.0;
        double threshold2 = 180.0;
        // Canny with fixed hysteresis thresholds of 60 and 180. It needs single-channel 8-bit
        // input, which the block mask is.
        Imgproc.Canny(gray, edges, threshold1, threshold2);
        return edges;
    }

    private static ArrayList<MatOfPoint> findContours(Mat image) {
        ArrayList<MatOfPoint> contours = new ArrayList<>();
        Mat hierarchy = new Mat();
        // Keeps only outermost contours, each compressed to the end points of its straight runs.
        // The hierarchy is discarded.
        Imgproc.findContours(image, contours, hierarchy, Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE);
        return contours;
    }

    // This method gets all the contours from the image
    private static ArrayList<MatOfPoint> findThresholdContours(Mat image) {
        Mat binaryImage = toBinary(image);

        // Find the contours from the binary image
        ArrayList<MatOfPoint> contours = new ArrayList<>();
        // RETR_TREE also returns contours nested inside others, so inner shapes reach the quad
        // search as well.
        Imgproc.findContours(binaryImage, contours, new Mat(), Imgproc.RETR_TREE, Imgproc.CHAIN_APPROX_SIMPLE);
        return contours;
    }

    // This takes an image and converts it into a binary image
    private static Mat toBinary(Mat image) {
        // With THRESH_OTSU the passed threshold of 0 is ignored, and a threshold is chosen from
        // the gray histogram. Pixels above it become 255 and the rest become 0.
        Mat output = new Mat();

        // Converts the image to grayscale
        Imgproc.cvtColor(image, output, Imgproc.COLOR_BGR2GRAY);

        // Turns the grayscale image into a binary image
        Imgproc.threshold(output, output, 0, 255, Imgproc.THRESH_OTSU);
        return output;
    }

    // This method builds a block mask of the bright regions and returns its edge contours, scaled back to image size
    private static ArrayList<MatOfPoint> findBlobContours(Mat image, double c) {
        // Blocks are 4 pixels square when bogoMips is under 30, else 2. The mask has one pixel per
        // block, so its contours are multiplied by the same size to return to scaled-image
        // coordinates.
        int size = (bogoMips < 30) ? 4 : 2;
        Mat dst = blockMask(image, c, size);

        ArrayList<MatOfPoint> contours = findContours(detectEdges(dst));
        dst.release();

        return scalePointContours(contours, size);
    }

    // This method marks every block whose lightness is above the threshold, cleans the mask up
    // and keeps only the region connected to the center of the image
    private static Mat blockMask(Mat image, double c, int size) {
        // Integer division drops leftover pixels. For example, a 1000x666 image with size 2 gives
        // a 500x333 mask, so the last image row is never sampled.
        final int blockX = image.width() / size;
        final int blockY = image.height() / size;
        final Mat dst = new Mat(blockY, blockX, CvType.CV_8UC1);

        // One task per block. Each task writes only its own mask pixel, so the tasks share dst
        // without overlapping writes. The pool uses half the processors, at least 2.
        ExecutorService executor = Executors.newFixedThreadPool(Math.max(Runtime.getRuntime().availableProcessors() / 2, 2));
        for (int y = 0; y < blockY; y++) {
            for (int x = 0; x < blockX; x++) {
                final int startX = x;
                final int startY = y;
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        Rect rect = new Rect(startX * size, startY * size, size, size);
                        Mat block = new Mat(image, rect);
                        float[] hslBlockMean = meanHsv(block);
                        double percent = HsvToLightnessPercent(hslBlockMean);

                        // c is on a percentage scale, compared with the block's lightness
                        // multiplied by 100.
                        if (percent > c) {
                            dst.put(startY, startX, 255);
                        } else {
                            dst.put(startY, startX, 0);
                        }
                    }
                });
            }
        }

        // Wait until all threads finish
        executor.shutdown();
        // Yields until every block task has run, because the morphology below needs the complete
        // mask.
        while (!executor.isTerminated()) {
            Thread.yield();
        }

        // Opening with a 7x7 rectangle removes small white specks; the closing that follows fills
        // small black gaps.
        int erosionSize = 7;
        int dilation_type = Imgproc.MORPH_RECT;
        Mat element = Imgproc.getStructuringElement(dilation_type, new Size(erosionSize, erosionSize));

        Imgproc.morphologyEx(dst, dst, Imgproc.MORPH_OPEN, element);
        Imgproc.morphologyEx(dst, dst, Imgproc.MORPH_CLOSE, element);

        Mat mask;
        Mat output;
        // The first fill paints the center's connected area white, so the center always belongs to
        // the kept region even if its block was dark. The second fill blackens that same area in a
        // copy. Inverting the copy leaves that area white while every other white pixel of dst
        // becomes black, so the AND keeps only the center region.
        Imgproc.floodFill(dst, new Mat(dst.rows() + 2, dst.cols() + 2, CvType.CV_8UC1, Scalar.all(0)),
                new Point(dst.width() / 2, dst.height() / 2), new Scalar(0xFF));
        mask = new Mat(dst.rows() + 2, dst.cols() + 2, CvType.CV_8UC1, Scalar.all(0));
        output = dst.clone();
        Imgproc.floodFill(output, mask, new Point(dst.width() / 2, dst.height() / 2), new Scalar(0));
        Core.bitwise_not(output, output);
        Core.bitwise_and(dst, output, dst);
        output.release();
        // A 2x2 box blur softens the block-shaped steps before edge detection.
        Imgproc.blur(dst, dst, new Size(2, 2));
        return dst;
    }

    // This method returns the average color of an image using it's HSV values
    private static float[] meanHsv(Mat image) {
        // Finds the means
        Scalar meanScalar = Core.mean(image);
        // Core.mean gives per-channel means in the image's channel order. The first three means
        // are rounded to the nearest integer and passed to RGBToHSV as red, green and blue. The
        // result is hue in degrees from 0 up to 360, and saturation and value as fractions from 0
        // to 1.
        double[] mean = meanScalar.val;
        float[] hsvMean = new float[3];
        double r = mean[0];
        double g = mean[1];
        double b = mean[2];

        // Converts RGB to HSV
        Color.RGBToHSV((int) (r + 0.5), (int) (g + 0.5), (int) (b + 0.5), hsvMean);
        return hsvMean;
    }

    /**
     * The third component is (2 - s) * value / 2, which stays between 0 and 1 for inputs in that
     * range. For example, s = 0.2 and value = 0.9 give x = 1.62 and a third component of 0.81. The
     * second component multiplies c by x when x is at most 1, otherwise by 2 - x.
     */
    private static float[] hsvToHsl(float h, float s, float value) {
        final float c = s * value;
        final float x = (2f - s) * value;
        final float v = (x) / 2f;
        return new float[]{h, x <= 1.0f ? c * (x) : c * (2f - (x)), v};
    }

    // This method converts the values with hsvToHsl and returns the resulting third component as a percent
    private static double HsvToLightnessPercent(float[] hsv) {
        // For example, 0.81 becomes 81.0, the same scale as the threshold that blockMask compares
        // against.
        return hsvToHsl(hsv[0], hsv[1], hsv[2])[2] * 100.0;
    }

    // This method scales a Java.List of contours by a given constant
    private static ArrayList<MatOfPoint> scalePointContours(java.util.List<MatOfPoint> contours, double c) {
        // Builds new contours and leaves the inputs untouched. Each row of a MatOfPoint holds one
        // (x, y) pair, read with get(i, 0).
        ArrayList<MatOfPoint> newContours = new ArrayList<>(contours.size());
        for (MatOfPoint contour2 : contours) {
            Point[] points = new Point[contour2.rows()];
            MatOfPoint contour = contour2;
            for (int i = 0; i < points.length; i++) {
                points[i] = new Point(contour.get(i, 0)[0] * c, contour.get(i, 0)[1] * c);
            }
            newContours.add(new MatOfPoint(points));
        }
        return newContours;
    }

    // This method scales an array of points by a given constant
    private static Point[] scalePoints(Point[] corners, double c) {
        Point[] newCorners = new Point[corners.length];
        for (int i = 0; i < corners.length; i++) {
            Point corner = corners[i];
            newCorners[i] = new Point(corner.x * c, corner.y * c);
        }
        return newCorners;
    }

    // This method returns the mean HSV of the least saturated of five regions around the center of the picture
    private static float[] darkestRegionHsv(final Mat image) {
        // Each region is a fifth of each dimension, using integer division before widening. For
        // 1000x666 that gives mx = 200 and my = 133, so the centered region is (400, 266, 200,
        // 133). The shifted regions move by mx2 = 50 and my2 = 33.25, so all five overlap around
        // the center and stay inside the image.
        int blocks = 5;
        double mx = image.width() / blocks;
        double my = image.height() / blocks;

        // Half and quarter sizes of a region
        final double mx1 = mx / 2;
        final double my1 = my / 2;
        final double mx2 = mx1 / 2;
        final double my2 = my1 / 2;

        double dx = image.width() / 2.0;
        double dy = image.height() / 2.0;

        final Point center = new Point(dx, dy); // Middle of the picture
        final Point start = new Point(center.x - mx1, center.y - my1); // Top left corner of the centered region

        // The centered region and four regions shifted diagonally from it
        java.util.List<Rect> rects = new ArrayList<Rect>() {{
            add(new Rect((int) start.x, (int) start.y, (int) mx, (int) my));
            add(new Rect((int) (start.x - mx2), (int) (start.y - my2), (int) mx, (int) my));
            add(new Rect((int) (start.x + mx2), (int) (start.y - my2), (int) mx, (int) my));
            add(new Rect((int) (start.x + mx2), (int) (start.y + my2), (int) mx, (int) my));
            add(new Rect((int) (start.x - mx2), (int) (start.y + my2), (int) mx, (int) my));
        }};
        // The comparison is strict, so on a tie the earlier region in the list wins, starting with
        // the centered one.
        double minSaturation = Double.MAX_VALUE;
        float[] hsvMin = new float[3];

        // Pick the region with the lowest mean saturation
        for (Rect rect : rects) {
            Mat m = new Mat(image, rect);
            float[] mHsv = meanHsv(m);
            if (mHsv[1] < minSaturation) {
                minSaturation = mHsv[1];
                hsvMin = mHsv;
            }
        }

        return hsvMin;
    }

    // This method returns the mean HSV of a small patch in each of the four corners of the picture
    private static float[][] cornerHsvSamples(final Mat m) {
        // Uses 10x10 patches taken top-left, top-right, bottom-left, then bottom-right. The image
        // must be at least 10 pixels on each side.
        final double width = m.width();
        final double height = m.height();
        final int corner = 10;

        // Get the regions for the four corners of the image
        java.util.List<Rect> rects = new ArrayList<Rect>() {{
            add(new Rect(0, 0, corner, corner));
            add(new Rect((int) width - corner, 0, corner, corner));
            add(new Rect(0, (int) (height - corner), corner, corner));
            add(new Rect((int) width - corner, (int) (height - corner), corner, corner));
        }};

        float[][] hsvList = new float[4][3];
        for (int i = 0; i < 4; i++) {
            hsvList[i] = meanHsv(new Mat(m, rects.get(i)));
        }

        return hsvList;
    }

    // Weighted combination of the three lightness values, used as the lightness threshold of the block mask
    private static double weightedScore(float darkness, float meanPercent, float backgroundPercent) {
        // Rises with the darkest region's lightness and falls with the mean and background
        // lightness. The inputs are fractions, but the result is used as a percentage. For
        // example, 0.5, 0.6 and 0.7 give 38.04 + 25.11 - 10.17 - 34.28 ≈ 18.69, so blocks lighter
        // than 18.69% are marked.
        return darkness * 76.07205967544401 + 25.112646803057117 - meanPercent * 16.956041297987138 - backgroundPercent * 48.97486761602483;
    }

    /**
     * Keeps the image pixels whose HSV values fall inside the range from thresholdMask and
     * converts them to gray. It then erodes with a 7x7 cross to shrink bright areas and break thin
     * bridges between them, and returns all contours, nested ones included.
     */
    private static ArrayList<MatOfPoint> findPaperContours(Mat image, Mat hsImg, float[] meanHsv, float[] darkestHsv, float[] background) {
        Mat threshold = thresholdMask(hsImg, meanHsv, darkestHsv, background);
        Mat thresh2 = new Mat(hsImg.width(), hsImg.height(), CvType.CV_8UC3);
        Core.bitwise_and(image, threshold, thresh2);
        Imgproc.cvtColor(thresh2, thresh2, Imgproc.COLOR_RGB2GRAY);
        int erosionSize = 7;
        Mat element = Imgproc.getStructuringElement(Imgproc.MORPH_CROSS, new Size(erosionSize, erosionSize));
        Imgproc.morphologyEx(thresh2, thresh2, Imgproc.MORPH_ERODE, element);

        ArrayList<MatOfPoint> contours = new ArrayList<MatOfPoint>();
        Imgproc.findContours(thresh2, contours, new Mat(), Imgproc.RETR_TREE, Imgproc.CHAIN_APPROX_SIMPLE);
        return contours;
    }

    private static Mat thresholdMask(Mat hs, float[] meanHsv, float[] darkestHsv, float[] background) {
        // Mostly lowered by the mean saturation, which narrows or widens the saturation band
        // below. For example, saturations of 0.2 (mean), 0.1 (darkest) and 0.3 (background) give
        // 1.3 - 0.336 + 0.002 - 0.010 ≈ 0.956.
        float tScale = (float) (1.3 + -1.6812016777267043 * meanHsv[1] + 0.018269939181606902 * darkestHsv[1] + -0.033532510656368746 * background[1]);
        Scalar lowerThreshold;
        Scalar upperThreshold;

        Mat d = new Mat();
        // Fractions are multiplied by 255 to match OpenCV's 8-bit S and V channels. Hue runs from
        // 0 to 255, so any hue passes. The two branches differ only in the saturation band, and
        // the value band is the same in both. With the example above, this branch gives a
        // saturation band of about 13.3 to 48.7.
        if (background[1] > darkestHsv[1]) {
            float m1 = darkestHsv[1] / (2f * tScale) * 255f;
            float m2 = (background[1] + darkestHsv[1]) / 2 * tScale * 255f;
            lowerThreshold = new Scalar(0, m1, background[2] > darkestHsv[2] ? (darkestHsv[2]) / 2.2f * 255f : (background[2] + darkestHsv[2]) / 2.2f * 255f);
            upperThreshold = new Scalar(255, m2, background[2] > darkestHsv[2] ? (background[2] + darkestHsv[2]) / 2 * 1.1f * 255f : Math.min(darkestHsv[2] * 2 * 1.1f, 1) * 255f);

        } else {
            float m1 = background[1] / (2f * tScale) * 255f;
            float m2 = Math.min(darkestHsv[1] * 2 * tScale, 1) * 255f;

            lowerThreshold = new Scalar(0, m1, background[2] > darkestHsv[2] ? (darkestHsv[2]) / 2.2f * 255f : (background[2] + darkestHsv[2]) / 2.2f * 255f);
            upperThreshold = new Scalar(255, m2, background[2] > darkestHsv[2] ? (background[2] + darkestHsv[2]) / 2 * 1.1f * 255f : Math.min(darkestHsv[2] * 2 * 1.1f, 1) * 255f);
        }

        Core.inRange(hs, lowerThreshold, upperThreshold, d);
        // Converted to three channels so it can be ANDed with the three-channel image.
        Imgproc.cvtColor(d, d, Imgproc.COLOR_GRAY2BGR);
        return d;
    }

    private static float[] pickBackground(float meanSaturation, Mat mat) {
        float[] background = new float[3];
        // Starting at -1 means the first patch is always taken. A later patch replaces it only
        // when it is strictly farther from the mean saturation, so ties keep the earlier corner.
        double diff = -1;
        float[][] m = cornerHsvSamples(mat);
        for (int i = 0; i < m.length; i++) {
            if (Math.abs(m[i][1] - meanSaturation) > diff) {
                background = m[i];
                diff = Math.abs(m[i][1] - meanSaturation);
            }
        }
        return background;
    }

    private static Point[] defaultCorners(Size size) {
        // The padding is 10% of the width and is applied on all four sides. For 1000x700 this
        // gives (100,100), (900,100), (900,600) and (100,600): top-left, top-right, bottom-right,
        // bottom-left.
        double pad = size.width * 0.1;
        double maxX = size.width - pad;
        double maxY = size.height - pad;
        return new Point[]{
                new Point(pad, pad),
                new Point(maxX, pad),
                new Point(maxX, maxY),
                new Point(pad, maxY)};
    }

    private static Point[] findCorners(java.util.List<MatOfPoint> contours, int imageHeight, int imageWidth, double scale) {
        // These are fractions of each contour's perimeter, used as the approxPolyDP tolerance.
        // Larger fractions merge more points, so a contour that fails at 0.01 may still reduce to
        // four vertices at 0.03 or 0.05.
        final double CORNER_PERIMETER_THRESHOLD = 0.01;
        final double CORNER_PERIMETER_THRESHOLD2 = 0.03;
        final double CORNER_PERIMETER_THRESHOLD3 = 0.05;

        // Subtracts a 10-pixel margin from each dimension. A quad must be larger than 1/80 of that
        // area and smaller than the whole of it. For example, 1000x666 gives 990 * 656 = 649440,
        // with a lower bound of 8118.
        int imgArea = (imageWidth - 10) * (imageHeight - 10);
        int imgAreaThreshold = imgArea / 80;

        MatOfPoint2f approx = null;
        // Slower devices try fewer tolerances: under 20 only the coarsest, under 30 the two
        // coarser ones, and otherwise all three from fine to coarse, stopping at the first
        // success.
        if (bogoMips < 20) {
            approx = findQuad(contours, CORNER_PERIMETER_THRESHOLD3, imgAreaThreshold, imgArea, imageWidth, imageHeight);
        } else if (bogoMips < 30) {
            approx = findQuad(contours, CORNER_PERIMETER_THRESHOLD2, imgAreaThreshold, imgArea, imageWidth, imageHeight);
            // if we couldn't find anything retry with a coarser approximation
            if (approx == null) {
                approx = findQuad(contours, CORNER_PERIMETER_THRESHOLD3, imgAreaThreshold, imgArea, imageWidth, imageHeight);
            }
        } else {
            approx = findQuad(contours, CORNER_PERIMETER_THRESHOLD, imgAreaThreshold, imgArea, imageWidth, imageHeight);
            // if we couldn't find anything retry with a coarser approximation
            if (approx == null) {
                approx = findQuad(contours, CORNER_PERIMETER_THRESHOLD2, imgAreaThreshold, imgArea, imageWidth, imageHeight);
                if (approx == null) {
                    approx = findQuad(contours, CORNER_PERIMETER_THRESHOLD3, imgAreaThreshold, imgArea, imageWidth, imageHeight);
                }
            }
        }

        Point[] corners = null;
        if (approx != null) {
            // Vertices stay in the order approxPolyDP returns them, then are multiplied by the
            // downscale factor to give original-image coordinates.
            corners = new Point[]{
                    approx.toArray()[0],
                    approx.toArray()[1],
                    approx.toArray()[2],
                    approx.toArray()[3]
            };
            corners = scalePoints(corners, scale);
        }

        return corners;
    }

    private static MatOfPoint2f findQuad(java.util.List<MatOfPoint> contours, double cornerPerimeterThreshold, int imgAreaThreshold,
                                         int imgArea, int imageWidth, int imageHeight) {
        MatOfPoint2f biggest = null;
        double max_area = 0;
        // A candidate must have exactly four vertices and be convex, checked on the points after
        // conversion to integers. Its area must also lie strictly between the threshold and
        // imgArea. The strictly largest candidate wins, so ties keep the first; the result is null
        // when none qualifies.
        for (MatOfPoint contour : contours) {
            MatOfPoint2f approx = new MatOfPoint2f();
            MatOfPoint2f c2f = new MatOfPoint2f(contour.toArray());
            double peri = Imgproc.arcLength(c2f, true);
            Imgproc.approxPolyDP(c2f, approx, cornerPerimeterThreshold * peri, true);
            MatOfPoint points = new MatOfPoint();
            approx.convertTo(points, CvType.CV_32S);

            if (approx.toList().size() == 4 &&
                    Imgproc.isContourConvex(points) &&
                    max_area < Imgproc.contourArea(approx) &&
                    Imgproc.contourArea(approx) < imgArea &&
                    Imgproc.contourArea(approx) > imgAreaThreshold) {
                max_area = Imgproc.contourArea(approx);
                biggest = approx;
            }
        }
        return (biggest != null) ? biggest : null;
    }

}
