/*
 * Straightens a photographed page by ordering four corner points as top-left, top-right,
 * bottom-right and bottom-left, then mapping the quadrilateral they enclose onto an upright
 * rectangle with OpenCV's perspective transform. Input comes from a Bitmap or an image file, and
 * correctFile reads, warps and writes the result back to disk. Files read through imread arrive in
 * BGR order and are swapped to RGB; saveMat swaps them back before writing. Intermediate Mats are
 * released inside the methods that create them.
 */
package app.valvono;

import android.graphics.Bitmap;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

public abstract class PerspectiveWarper {
    private static Mat toRgbaCopy(Mat sourceMat) {
        Mat rgba = new Mat();
        Imgproc.cvtColor(sourceMat, rgba, Imgproc.COLOR_BGR2RGB);

        return rgba;
    }

    public static Mat bitmapToMat(Bitmap bitmap, boolean colorAbsent) {
        Mat mat = new Mat(bitmap.getWidth(), bitmap.getHeight(), CvType.CV_8UC1);
        Utils.bitmapToMat(bitmap, mat);

        return mat;
    }

    public static Mat readImage(File imageFile) {
        Mat srcMat =  Imgcodecs.imread(imageFile.getAbsolutePath());

        Mat image = toRgbaCopy(srcMat);

        srcMat.release();

        return image;

    }

    private static Mat warpQuad(Mat image, Point[] corners) {
        Point tl = corners[0];
        Point tr = corners[1];
        Point br = corners[2];
        Point bl = corners[3];

        // Width is the longer of the bottom and top edges and height the longer of the right and
        // left edges, so neither edge is shrunk. For tl(0,0), tr(100,0), br(110,200), bl(0,200),
        // the width is 110 and the height about 200.25, truncated to 200.
        double widthA = Math.sqrt(Math.pow(((br.x) - (bl.x)), 2) + Math.pow(((br.y) - (bl.y)), 2));
        double widthB = Math.sqrt(Math.pow(((tr.x) - (tl.x)), 2) + Math.pow(((tr.y) - (tl.y)), 2));
        double maxWidth = Math.max(widthA, widthB);

        int maxWidthInt = Double.valueOf(maxWidth).intValue();

        double heightA = Math.sqrt(Math.pow(((tr.x) - (br.x)), 2) + Math.pow(((tr.y) - (br.y)), 2));
        double heightB = Math.sqrt(Math.pow(((tl.x) - (bl.x)), 2) + Math.pow(((tl.y) - (bl.y)), 2));

        double maxHeight = Math.max(heightA, heightB);

        int maxHeightInt = Double.valueOf(maxHeight).intValue();

        Mat outputMat = new Mat(maxHeightInt, maxWidthInt, CvType.CV_8U);

        Mat sourceCorners = new Mat(4, 1, CvType.CV_32FC2);
        Mat destinationCorners = new Mat(4, 1, CvType.CV_32FC2);


        sourceCorners.put(0, 0, new double[] {tl.x,tl.y, tr.x,tr.y, br.x,br.y, bl.x,bl.y });
        // Source corners map, in the same clockwise order, onto the rectangle's corners, using the
        // untruncated sizes.
        destinationCorners.put(0, 0, new double[] {0,0, maxWidth,0, maxWidth,maxHeight, 0,maxHeight });

        Mat perspectiveTransform = Imgproc.getPerspectiveTransform(sourceCorners, destinationCorners);

        // The output Mat's size sets the dimensions of the warped image.
        Imgproc.warpPerspective(image, outputMat, perspectiveTransform, outputMat.size());

        sourceCorners.release();
        destinationCorners.release();
        perspectiveTransform.release();

        return outputMat;

    }

    public static Mat warpBitmap(Bitmap sourceBitmap, Point[] srcCornersOfScan) {
        Mat colorSrcMat = bitmapToMat(sourceBitmap, false);

        Mat warped = correctPerspective(colorSrcMat , srcCornersOfScan);

        colorSrcMat.release();

        return warped;

    }

    /**
     * Needs at least four corners; after sorting by y, the two points with the smallest y form the
     * top pair. For example, (10,5), (90,8), (5,97), (95,100) give top-left (10,5), top-right
     * (90,8), bottom-left (5,97) and bottom-right (95,100).
     */
    public static Mat correctPerspective(Mat image, Point[] corners) {
        // split the corners into a top and a bottom pair, then order them clockwise from top-left
        ArrayList<Point> points = sortByY(corners);

        ArrayList<Point> topPoints = new ArrayList<Point>();
        topPoints.add(points.get(0));
        topPoints.add(points.get(1));

        ArrayList<Point> bottomPoints = new ArrayList<Point>();
        bottomPoints.add(points.get(2));
        bottomPoints.add(points.get(3));

        Point tl = leftmost(topPoints);
        Point tr = rightmost(topPoints);
        Point bl = leftmost(bottomPoints);
        Point br = rightmost(bottomPoints);

        return warpQuad(image, new Point[]{tl, tr, br, bl});

    }

    private static Point leftmost(ArrayList<Point> points) {
        return points.get(0).x < points.get(1).x ? points.get(0) : points.get(1);
    }

    private static Point rightmost(ArrayList<Point> points) {
        return points.get(0).x > points.get(1).x ? points.get(0) : points.get(1);
    }

    private static Mat toGrayscale(Mat input) {
        Mat gray = new Mat();
        Imgproc.cvtColor(input, gray, Imgproc.COLOR_GRAY2BGR);

        return gray;
    }

    /**
     * The source Mat is released in the first finally even if warping throws, and the warped Mat
     * in the second even if saving throws.
     */
    public static void correctFile(File src, Point[] corners, File toFile) {
        Mat rgba = null;
        Mat warped;

        try {
            rgba = readImage(src);
            warped = correctPerspective(rgba, corners);
        } finally {
            if (rgba != null) {
                rgba.release();
            }
        }

        try {
            saveMat(warped, toFile);
        } finally {
            warped.release();
        }
    }

    private static Mat toRgbaCopyForSave(Mat rgbSourceMat) {
        Mat rgbaCopy = new Mat();
        Imgproc.cvtColor(rgbSourceMat, rgbaCopy, Imgproc.COLOR_RGB2BGR);
        return rgbaCopy;

    }

    public static void saveMat(Mat srcMat, File toFile) {
        // Parent directories are created before writing. Single-channel Mats are expanded to
        // three-channel BGR; others have RGB swapped back to the BGR order imwrite expects.
        toFile.getParentFile().mkdirs();

        if(srcMat.channels() == 1) {
            Mat converted = toGrayscale(srcMat);
            Imgcodecs.imwrite(toFile.getAbsolutePath(), converted);
            converted.release();
        } else {
            Mat converted = toRgbaCopyForSave(srcMat);
            Imgcodecs.imwrite(toFile.getAbsolutePath(), converted);
            converted.release();
        }
    }

    private static ArrayList<Point> sortByY(Point[] corners) {
        ArrayList<Point> points = new ArrayList<>(Arrays.asList(corners));
        // Sorting a copy by ascending y leaves the caller's array in its original order.
        Collections.sort(points, (o1, o2) -> Double.compare(o1.y, o2.y));

        return points;

    }
}
