package valvono;

import android.graphics.Color;

import device.BogoMipsReader;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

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


public class DocumentCornerDetector {

    private final int GRID_SIZE = 7;
    private final int BRIGHTNESS_GRID = 5;                  // Divisions used for the center patch size
    private final double cpuScore = BogoMipsReader.INSTANCE.getBogoMips();

    private final Mat scaledImage = new Mat();
    private Size originalImageDimensions;
    private double fallbackMarginRatio = 0.1;               // 10% bounding box fallback
    private int scaleFactor;

    public DocumentCornerDetector(Mat image) {
        this.originalImageDimensions = new Size(image.width(), image.height());

        // Integer downscale factor that reduces the image to roughly 800 pixels per side
        this.scaleFactor = Math.max(1, Math.max(image.width() / 800, image.height() / 800));
        // For a 3200x2400 image the factor is 4, giving 800x600. An image under 1600 pixels on
        // both sides stays at full size.
        int scaledWidth = image.width() / scaleFactor;
        int scaledHeight = image.height() / scaleFactor;
        Imgproc.resize(image, scaledImage, new Size(scaledWidth, scaledHeight));
    }
    private static ArrayList<MatOfPoint> scaleContours(ArrayList<MatOfPoint> contours, double factor) {
        ArrayList<MatOfPoint> scaled = new ArrayList<>(contours.size());

        for (MatOfPoint c : contours) {
           MatOfPoint scaledContour = c;
            int rows = scaledContour.rows();
            Point[] sPts = new Point[rows];
            for (int i = 0; i < rows; i++) {
                sPts[i] = new Point(c.get(i, 0)[0] * factor, c.get(i, 0)[1] * factor);
            }
            scaled.add(new MatOfPoint(sPts));
        }
        return scaled;
    }
    private static Point[] scalePoints(Point[] pts, double factor) {
        Point[] out = new Point[pts.length];
        for (int i = 0; i < pts.length; i++) {
            out[i] = new Point(pts[i].x * factor, pts[i].y * factor);
        }
        return out;
    }
    /**
     * Finally determines the best corners from the largest quadrilateral.
     * scale it up, if required.
     */
    private Point[] findCorners(ArrayList<MatOfPoint> contours, int height, int width, double scaleUp) {
        // The 10-pixel inset keeps contours that trace the whole frame out of range. For an
        // 800x600 image the upper area bound is 790x590 = 466100 and the lower bound is 5826.
        int area = (width - 10) * (height - 10);

        MatOfPoint2f bestQuad = null;
        // Slower devices try only the coarser approximation tolerances. Faster ones start from the
        // finest and fall back to coarser ones only when no quad qualifies.
        if (cpuScore < 20) {
            bestQuad = findLargestQuad(contours, 0.05, area / 80, area, width, height);
        } else if (cpuScore < 30) {
            bestQuad = findLargestQuad(contours, 0.03, area / 80, area, width, height);
            if (bestQuad == null)
                bestQuad = findLargestQuad(contours, 0.05, area / 80, area, width, height);
        } else {
            bestQuad = findLargestQuad(contours, 0.01, area / 80, area, width, height);
            if (bestQuad == null)
                bestQuad = findLargestQuad(contours, 0.03, area / 80, area, width, height);
            if (bestQuad == null)
                bestQuad = findLargestQuad(contours, 0.05, area / 80, area, width, height);
        }
        if (bestQuad != null) {
            // Scale the corners up to original scale, if required
            Point[] scaledCorners = new Point[] { bestQuad.toArray()[0], bestQuad.toArray()[1], bestQuad.toArray()[2], bestQuad.toArray()[3] };
            return scalePoints(scaledCorners, scaleUp);
        }
        return null;
    }
    private static double computeBrightness(float[] hsv) {
        // The result is HSL lightness on a 0..100 scale.
        return hsvToHsl(hsv[0], hsv[1], hsv[2])[2] * 100.0;
    }
    private static Mat detectEdges(Mat mask) {
        Mat edges = new Mat();
        // Apply Canny edge detection on the refined mask
        Imgproc.Canny(mask, edges, 60, 180);
        return edges;
    }
    /**
     * Brightness threshold for the grid mask, from the lightness of the center patch,
     * the whole image and the contrasting corner.
     */
    private static double combineChannelScore(float centerLightness, float imageLightness, float cornerLightness) {
        // The inputs are HSL lightness in 0..1, while the result is compared with
        // computeBrightness on a 0..100 scale. For example, center 0.8, image 0.5 and corner 0.3
        // give about 62.8.
        return centerLightness * 76.07205967544401 + 25.112646803057117
                - imageLightness * 16.956041297987138 - cornerLightness * 48.97486761602483;
    }
    /**
     * Finds the largest convex quadrilateral contour whose area lies between minArea and maxArea.
     */
    private MatOfPoint2f findLargestQuad(ArrayList<MatOfPoint> contours, double epsilon, int minArea, int maxArea, int width, int height) {
        double bestArea = 0.0;
        MatOfPoint2f result = null;
        for (MatOfPoint c : contours) {
            MatOfPoint2f c2f = new MatOfPoint2f(c.toArray());

            double peri = Imgproc.arcLength(c2f, true);
            MatOfPoint2f approx = new MatOfPoint2f();
            // The tolerance is a fraction of the closed perimeter, so a smaller epsilon keeps more
            // vertices and makes a four-vertex result harder to reach.
            Imgproc.approxPolyDP(c2f, approx, epsilon * peri, true);

            MatOfPoint approxMat = new MatOfPoint();
            approx.convertTo(approxMat, CvType.CV_32S);

            // Both area bounds are strict, and a later contour of equal area does not replace an
            // earlier one. The result stays null when nothing qualifies.
            if (approx.toList().size() == 4 &&
                    Imgproc.isContourConvex(approxMat) &&
                    bestArea < Imgproc.contourArea(approx) &&
                    Imgproc.contourArea(approx) < maxArea &&
                    Imgproc.contourArea(approx) > minArea) {
                bestArea = Imgproc.contourArea(approx);
                result = approx;
            }
        }
        return (result != null) ? result : null;
    }

    /**
     * Finds external contours. Often the simplest: sub-quads will be enclosed by the
     * largest containing quad.
     */
    private static ArrayList<MatOfPoint> findExternalContours(Mat edges) {
        ArrayList<MatOfPoint> contours = new ArrayList<>();
        // Only outermost contours are kept, so quads nested inside a larger outline are not
        // candidates from this detector.
        Imgproc.findContours(edges, contours, new Mat(),
                Imgproc.RETR_EXTERNAL,
                Imgproc.CHAIN_APPROX_SIMPLE);
        return contours;
    }


    /**
     * tile must be ordered top-left, top-right, bottom-right, bottom-left. The output size is the
     * longer of each pair of opposite edges, truncated. For TL (0,0), TR (400,0), BR (420,300) and
     * BL (10,300) the output is 410x300.
     */
    public static Mat perspectiveCrop(Mat src, Point[] tile) {
        // Corners in order: top-left, top-right, bottom-right, bottom-left
        Point topleft = tile[0];
        Point topright = tile[1];
        Point bottomright = tile[2];
        Point bottomleft = tile[3];
        // Calculate the new width and height of the warped image
        double w1 = Math.sqrt(Math.pow(bottomright.x - bottomleft.x, 2) + Math.pow(bottomright.y - bottomleft.y, 2));
        double w2 = Math.sqrt(Math.pow(topright.x - topleft.x, 2) + Math.pow(topright.y - topleft.y, 2));
        double maxWidth = Math.max(w1, w2);
        int width = Double.valueOf(maxWidth).intValue();
        double h1 = Math.sqrt(Math.pow(topright.x - bottomright.x, 2) + Math.pow(topright.y - bottomright.y, 2));
        double h2 = Math.sqrt(Math.pow(topleft.x - bottomleft.x, 2) + Math.pow(topleft.y - bottomleft.y, 2));
        double maxHeight = Math.max(h1, h2);
        int height = Double.valueOf(maxHeight).intValue();

        // Initialize the destination image (grayscale)
        Mat dst = new Mat(height, width, CvType.CV_8UC1);

        // Define source and destination points for the perspective transform
        Mat srcPoints = new Mat(4, 1, CvType.CV_32FC2);
        Mat dstPoints = new Mat(4, 1, CvType.CV_32FC2);

        // Setting the source points (input tile coordinates)
        srcPoints.put(0, 0, new double[]{topleft.x, topleft.y});
        srcPoints.put(1, 0, new double[]{topright.x, topright.y});
        srcPoints.put(2, 0, new double[]{bottomright.x, bottomright.y});
        srcPoints.put(3, 0, new double[]{bottomleft.x, bottomleft.y});

        // Setting the destination points (new image corners)
        dstPoints.put(0, 0, new double[]{0, 0});
        dstPoints.put(1, 0, new double[]{maxWidth, 0});
        dstPoints.put(2, 0, new double[]{maxWidth, maxHeight});
        dstPoints.put(3, 0, new double[]{0, maxHeight});

        // Get the homography matrix
        Mat h = Imgproc.getPerspectiveTransform(srcPoints, dstPoints);

        // Apply perspective warp on the original image
        Imgproc.warpPerspective(src, dst, h, dst.size());

        // Release the matrices
        srcPoints.release();
        dstPoints.release();
        h.release();

        return dst;
    }

    /**
     * Picks the least saturated of five patches around the center of the image.
     */
    private float[] pickCenterPatchHsv(Mat image) {
        // Integer division happens before conversion. For 800x600 the patch is 160x120 with its
        // top-left at (320,240), and the four shifted patches move by 40 and 30 pixels.
        double sX = image.width() / BRIGHTNESS_GRID;
        double sY = image.height() / BRIGHTNESS_GRID;
        double shiftX = sX / 2;
        double shiftX2 = shiftX / 2;
        double shiftY = sY / 2;
        double shiftY2 = shiftY / 2;
        Point p0 = new Point(image.width() / 2.0, image.height() / 2.0);
        Point pX = new Point(p0.x - shiftX, p0.y - shiftY);

        // One centered patch and four shifted diagonally by a quarter patch.
        ArrayList<Rect> rectList = new ArrayList<Rect>() {{
            add(new Rect((int)pX.x, (int)pX.y, (int)sX, (int)sY));

            add(new Rect((int)(pX.x - shiftX2), (int)(pX.y - shiftY2), (int)sX, (int)sY));        // more left, more up
            add(new Rect((int)(pX.x + shiftX2), (int)(pX.y - shiftY2), (int)sX, (int)sY));        // more right, more up
            add(new Rect((int)(pX.x + shiftX2), (int)(pX.y + shiftY2), (int)sX, (int)sY));        // more right, more down
            add(new Rect((int)(pX.x - shiftX2), (int)(pX.y + shiftY2), (int)sX, (int)sY));        // more left, more down
        }};
        double minSat = Double.MAX_VALUE;
        float[] minHsv = new float[3];
        for (Rect rect : rectList) {
            Mat sample = new Mat(image, rect);
            float[] imgHsv = meanHsv(sample);
            // The lowest-saturation patch wins. On a tie the centered patch, added first, is kept.
            if (imgHsv[1] < minSat) {
                minSat = imgHsv[1];
                minHsv = imgHsv;
            }
        }
        return minHsv;
    }
    private static float[][] sampleCornerHsv(Mat image) {
        // Define the four sub-regions
        double w = image.width();
        double h = image.height();
        ArrayList<Rect> rectList = new ArrayList<Rect>() {{
            // Each patch is 10x10, so the image must be at least 10 pixels on each side or the
            // submatrix falls out of bounds.
            add(new Rect(0, 0, 10, 10));                        // Top-left corner
            add(new Rect((int)w - 10, 0, 10, 10));       // Top-right corner
            add(new Rect(0, (int)h - 10, 10, 10));       // Bottom-left corner
            add(new Rect((int)w - 10, (int)h - 10, 10, 10)); // Bottom-right corner
        }};

        float[][] cornerHsv = new float[4][3];
        for (int i = 0; i < 4; i++) {
            Mat sample = new Mat(image, rectList.get(i));
            cornerHsv[i] = meanHsv(sample);
        }
        return cornerHsv;
    }
    private Point[] defaultCorners() {

        // The margin comes from the width alone and is used on both axes. For 1000x800 the corners
        // are (100,100), (900,100), (900,700) and (100,700). They are already in original image
        // coordinates and in the order perspectiveCrop expects.
        double fallbackX = originalImageDimensions.width * fallbackMarginRatio;

        // Fallback: Use a bounding box inset by the margin ratio
        Point tlFallback = new Point(fallbackX, fallbackX);
        Point brFallback = new Point(originalImageDimensions.width - fallbackX, originalImageDimensions.height - fallbackX);
        Point blFallback = new Point(fallbackX, originalImageDimensions.height - fallbackX);
        Point trFallback = new Point(originalImageDimensions.width - fallbackX, fallbackX);

        return new Point[]{tlFallback, trFallback, brFallback, blFallback};
    }

    /**
     * Finds the corner (HSV) with the highest saturation difference from some
     * reference saturation value, v.
     */
    private static float[] pickContrastingCorner(float v, Mat image) {
        float[] contrastHsv = new float[3];
        float[][] hsvSamples = sampleCornerHsv(image);
        // Starting below zero ensures a corner is always chosen, even when every difference is
        // zero.
        double maxSatDiff = -1.0;
        for (int i = 0; i < hsvSamples.length; i++) {
            double d = Math.abs(hsvSamples[i][1] - v);
            if (d > maxSatDiff) {
                maxSatDiff = d;
                contrastHsv = hsvSamples[i];
            }
        }
        return contrastHsv;
    }
    /**
     * Finds contours of a color mask bounded in saturation and value.
     */
    private ArrayList<MatOfPoint> findCardContours(Mat image, Mat hsvImage, float[] imgHsv, float[] centerHsv,
                                                   float[] cornerHsv) {
        // Get the center mass color, and find colors similar to that, but more unique than the corner, too.

        Mat blob = new Mat(hsvImage.width(), hsvImage.height(), CvType.CV_8UC3);
        Core.bitwise_and(image, buildColorMask(hsvImage, imgHsv, centerHsv, cornerHsv), blob);

        // Convert the background-removed image to grayscale
        Imgproc.cvtColor(blob, blob, Imgproc.COLOR_BGR2GRAY);

        // Erode with a 7x7 cross-shaped kernel
        Imgproc.morphologyEx(blob, blob, Imgproc.MORPH_ERODE,
                Imgproc.getStructuringElement(Imgproc.MORPH_CROSS, new Size(7, 7)));

        // RETR_TREE also returns nested contours, so quads inside other regions remain candidates.
        ArrayList<MatOfPoint> objCnt = new ArrayList<>();
        Imgproc.findContours(blob, objCnt, new Mat(), Imgproc.RETR_TREE, Imgproc.CHAIN_APPROX_SIMPLE);
        return objCnt;
    }
    private static Mat buildColorMask(Mat hsvImage, float[] imgHsv, float[] centerHsv, float[] cornerHsv) {


        // Saturations here are in 0..1 from RGBToHSV, and the bounds are multiplied by 255 to
        // match the 8-bit S and V channels of hsvImage. For example, image 0.2, center 0.1 and
        // corner 0.4 give a maxFactor of about 0.952, so sMin is about 13.4 and sMax about 60.7.
        float maxFactor = (float) (1.3 - (imgHsv[1] * 1.6812016777267043)
                + (centerHsv[1] * 0.018269939181606902)
                - (cornerHsv[1] * 0.033532510656368746));
        // Saturation lower and upper bounds

        Mat mask = new Mat();
        float sMin;
        float sMax;
        float maxSat = 1.0f;
        if (cornerHsv[1] > centerHsv[1]) {
            sMin = centerHsv[1] / (2 * maxFactor) * 255;
            sMax = (cornerHsv[1] + centerHsv[1]) / 2 * maxFactor * 255;
        } else {

            sMin = cornerHsv[1] / (2 * maxFactor) * 255;
            sMax = Math.min(centerHsv[1] * 2 * maxFactor, maxSat) * 255;
        }

        // "Value" lower and upper bounds
        float vMin;
        float vMax;
        float valuePush = 1.1f;
        if (cornerHsv[2] > centerHsv[2]) {
            vMin = centerHsv[2] / 2.2f * 255;
            vMax = (cornerHsv[2] + centerHsv[2]) / 2 * valuePush * 255;
        } else {
            vMin = (centerHsv[2] + cornerHsv[2]) / 2.2f * 255;
            vMax = Math.min(centerHsv[2] *2 * valuePush, 1.0f) * 255;
        }

        // Apply in-range mask based on HSV thresholds
        Scalar lowerBound = new Scalar(0, sMin, vMin);
        Scalar upperBound = new Scalar(255, sMax, vMax);
        Core.inRange(hsvImage, lowerBound, upperBound, mask);

        // bitwise_and needs both operands to have the same size and type, so the single-channel
        // mask is expanded to the three channels of the colour image.
        Imgproc.cvtColor(mask, mask, Imgproc.COLOR_GRAY2BGR);

        return mask;
    }

    /**
     * Finds contours of an Otsu-thresholded grey image.
     * @return found contour mats
     */
    private static ArrayList<MatOfPoint> findContoursOtsu(Mat image) {
        Mat grey = thresholdGray(image);

        ArrayList<MatOfPoint> objCnt = new ArrayList<>();
        Imgproc.findContours(grey, objCnt, new Mat(), Imgproc.RETR_TREE , Imgproc.CHAIN_APPROX_SIMPLE);

        return objCnt;
    }
    private static Mat thresholdGray(Mat image) {
        Mat dst = new Mat();
        Imgproc.cvtColor(image, dst, Imgproc.COLOR_BGR2GRAY);

        // Apply Otsu's threshold
        Imgproc.threshold(dst, dst, 0, 255, Imgproc.THRESH_BINARY | Imgproc.THRESH_OTSU);
        return dst;
    }

    /**
     * Finds contours using a grid-based brightness approach for speed.
     * @return found contour mats
     */
    private ArrayList<MatOfPoint> findGridContours(Mat image, double threshold) {
        int sz;

        // Smaller cells on faster devices
        if (cpuScore < 30) {
            sz = 4;
        } else {
            sz = 2;
        }


        // 1) Build a lower resolution 'documentMask':
        Mat mask = buildDocumentMask(image, threshold, sz);

        // 2) Edges of the mask
        Mat edges = detectEdges(mask);
        mask.release();
        // 3) Contours via external retrieval is often simplest, as it bounds any sub-quads inside the main quad
        ArrayList<MatOfPoint> contours = findExternalContours(edges);

        // Mask coordinates are cell indices; multiplying by the cell size maps them back. With sz
        // 4, mask point (50,30) becomes (200,120).
        return scaleContours(contours, sz);
    }

    /**
     * Create a grid-based mask representing "document" brightness.
     */
    private Mat buildDocumentMask(final Mat image, final double threshold, final int sz) {
        int gw = image.width() / sz;
        int gh = image.height() / sz;
        Mat mask = new Mat(gh, gw, CvType.CV_8UC1);

        // Half the cores, at least two workers
        int towers = Math.max(Runtime.getRuntime().availableProcessors() / 2, 2);
        ExecutorService executor = Executors.newFixedThreadPool(towers);
        // Populate each cell in the mask by checking average brightness in that region
        for (int y = 0; y < gh; y++) {
            for (int x = 0; x < gw; x++) {
                final int col = x;
                final int row = y;
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        // Extract patch in the original scaled image
                        Rect roiRect = new Rect(col * sz, row * sz, sz, sz);
                        Mat roi = new Mat(image, roiRect);

                        double brightness = computeBrightness(meanHsv(roi));
                        if (brightness > threshold) {
                            mask.put(row, col, 255); // Bright => document
                        } else {
                            mask.put(row, col, 0);   // Dark => background
                        }
                    }
                });
            }
        }
        executor.shutdown();
        // Waits for every cell task to finish before the morphology below reads the mask.
        while (!executor.isTerminated()) {
            Thread.yield();
        }
        // 2) Morphological open (erosion + dilation) with a structuring element
        Imgproc.morphologyEx(mask, mask, Imgproc.MORPH_OPEN,
                Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(7, 7)));
        /** Morphological closing: dilation then erosion fills small holes. */
        Imgproc.morphologyEx(mask, mask, Imgproc.MORPH_CLOSE,
                Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(7, 7)));
        // Flood-filling from the center, then subtracting a second center fill made on a copy,
        // keeps only the region connected to the center cell. If the center cell is dark, the
        // first fill turns that dark region white, so it becomes the kept region. Both fill masks
        // are two pixels larger than the image, as floodFill requires.
        Imgproc.floodFill(mask, new Mat(mask.rows() + 2, mask.cols() + 2, CvType.CV_8UC1, Scalar.all(0.0)),
                new Point(mask.width() / 2, mask.height() / 2),
                new Scalar(255.0));
        /** Keep only the bright region connected to the center. */
        Mat inverse = mask.clone();

        Imgproc.floodFill(inverse, new Mat(mask.rows() + 2, mask.cols() + 2, CvType.CV_8UC1, Scalar.all(0.0)),
                new Point(mask.width() / 2, mask.height() / 2),
                new Scalar(0.0));

        Core.bitwise_not(inverse, inverse);
        Core.bitwise_and(mask, inverse, mask);
        inverse.release();
        // The blur softens the stepped cell edges before Canny runs on the mask.
        Imgproc.blur(mask, mask, new Size(2.0,2.0));
        return mask;
    }

    private static float[] meanHsv(Mat mat) {
        float[] hsv = new float[3];
        Scalar bgr = Core.mean(mat);
        // Channel means are rounded to the nearest integer before conversion. The output has hue
        // in 0..360 and saturation and value in 0..1.
        Color.RGBToHSV((int)(bgr.val[0] + 0.5) , (int)(bgr.val[1] + 0.5), (int)(bgr.val[2] + 0.5), hsv);
        return hsv;
    }

    private static float[] hsvToHsl(float h, float s, float v) {
        // Callers here read only the lightness, v(1 - s/2). For s 0.5 and v 0.8 it is 0.6.
        float l = v * (2 - s);
        return new float[] { h,
                (l <= 1) ? (v * s) * l : (v * s) * (2 - l),
                l / 2 };
    }

    /**
     * @return Four {x,y} corner points of the detected document
     */
    public Point[] detectCorners() {
        // Two or three workers, depending on core count.
        int workers = Math.min(Math.max(Runtime.getRuntime().availableProcessors() / 2, 2), 3);

        ExecutorService executor = Executors.newFixedThreadPool(workers);

        Mat hsv = new Mat();
        Mat gray = new Mat();
        Point[] corners = null;
        try {
            Future<Mat> hsvFuture = executor.submit(new Callable<Mat>() {
                @Override
                public Mat call() {
                    Mat hsv = new Mat();
                    Imgproc.cvtColor(scaledImage, hsv, Imgproc.COLOR_BGR2HSV);
                    return hsv;
                }
            });
            Future<Mat> grayFuture = executor.submit(new Callable<Mat>() {
                @Override
                public Mat call() {
                    Mat gray = new Mat();
                    Imgproc.cvtColor(scaledImage, gray, Imgproc.COLOR_BGR2GRAY);
                    return gray;
                }
            });
            hsv = hsvFuture.get();
            gray = grayFuture.get();

            Future<float[]> imgHsvFuture = executor.submit(new Callable<float[]>() {
                @Override
                public float[] call() {
                    return meanHsv(scaledImage);
                }
            });
            Future<float[]> centerFuture = executor.submit(new Callable<float[]>() {
                @Override
                public float[] call() {
                    return pickCenterPatchHsv(scaledImage);
                }
            });
            float[] imgHsv = imgHsvFuture.get();
            float[] centerHsv = centerFuture.get();
            float[] cornerHsv;
            cornerHsv = pickContrastingCorner(imgHsv[1], scaledImage);

            float v = hsvToHsl(centerHsv[0], centerHsv[1], centerHsv[2])[2];
            float bgv = hsvToHsl(imgHsv[0], imgHsv[1], imgHsv[2])[2];
            float cv = hsvToHsl(cornerHsv[0], cornerHsv[1], cornerHsv[2])[2];
            // 1) Gather contours from the three detectors
            ArrayList<MatOfPoint> allContours = new ArrayList<>();

            final Mat hsvFrame = hsv;
            ArrayList<Future<ArrayList<MatOfPoint>>> futureList = new ArrayList<>(3);
            futureList.add(executor.submit(new Callable<ArrayList<MatOfPoint>>() {
                @Override
                public ArrayList<MatOfPoint> call() {
                    ArrayList<MatOfPoint> list = findCardContours(
                            scaledImage,
                            hsvFrame,
                            imgHsv,
                            centerHsv,
                            cornerHsv);
                    // hsvFrame is the same Mat as hsv, which the finally block also releases.
                    hsvFrame.release();
                    return list;
                }
            }));
            futureList.add(executor.submit(new Callable<ArrayList<MatOfPoint>>() {
                @Override
                public ArrayList<MatOfPoint> call() {
                    return findGridContours(scaledImage, combineChannelScore(v, bgv, cv));
                }
            }));
            futureList.add(executor.submit(new Callable<ArrayList<MatOfPoint>>() {
                @Override
                public ArrayList<MatOfPoint> call() {
                    return findContoursOtsu(scaledImage);
                }
            }));
            for (Future<ArrayList<MatOfPoint>> f : futureList) {
                allContours.addAll(f.get());
            }

            // 2) Find quadrilaterals from combined set of contours
            corners = findCorners(allContours, scaledImage.height(), scaledImage.width(), this.scaleFactor);

            // 3) Fallback to bounding box if no corners found
            if (corners == null || corners.length == 0) {
                corners = defaultCorners();
            }
        } catch (Exception e) {
            // If any step throws, corners keeps its last value and that is returned. This is null
            // unless findCorners has already returned.
            e.printStackTrace();
        } finally {
            executor.shutdown();
            // scaledImage is released here whatever the outcome, so each detector instance
            // supports one detectCorners call; a second call would work on an empty image.
            scaledImage.release();
            hsv.release();
            gray.release();
        }
        return corners;
    }
}
