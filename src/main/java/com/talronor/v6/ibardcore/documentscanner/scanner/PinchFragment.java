/*
 * Shows the captured photo with a draggable quadrilateral, seeded by automatic corner detection,
 * then crops the chosen region. onActivityCreated decodes the shared JPEG bytes and sets the
 * preview, shrinking it only when its longer side exceeds the largest EGL pbuffer width. It then
 * starts an AsyncTask that detects corners off the UI thread and stores them in the session
 * PointScaler that the selection view reads. Done runs cropAndSave on a worker thread. That thread
 * maps the corners to full image size, orders them, perspective-crops, binarizes, saves both
 * images under the session index and tells the flow controller to continue.
 */
package com.talronor.v6.ibardcore.documentscanner.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.binding.ScannerToolbarBinding;
import app.geometry.PointScaler;
import app.scanner.overlay.QuadrilateralSelectionView;

import com.talronor.v6.ibardcore.documentscanner.utils.ImageConverter;
import com.talronor.v6.ibardcore.documentscanner.utils.ScanStorage;

import valvono.DocumentCornerDetector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.imgproc.Imgproc;

public class PinchFragment extends Fragment {

    private ScannerToolbarBinding binding;
    private QuadrilateralSelectionView pinchView;
    private FlowController flowController;
    private PointScaler pointScaler;

    // to avoid double tap on Done
    private long lastActionTime = 0;


    /**
     * Insets each edge by 5% and stores the result in static fields shared by every instance. For
     * example, width 1000 gives left 50 and right 950.
     */
    private void computeMargins(int width, int height) {
        Margins.marginLeft = (int) (width * 0.05d);
        Margins.marginRight = (int) (width - (width * 0.05d));

        Margins.marginTop = (int) (height * 0.05d);
        Margins.marginBottom = (int) (height - (height * 0.05d));
    }

    /**
     * Fits the bitmap to the screen along the axis where it overflows more, and only ever shrinks
     * it. For example, a 3000x4000 bitmap on a 1080x1920 screen overflows height by 2080 and width
     * by 1920, so scale = 1920/4000 = 0.48 and the result is 1440x1920.
     */
    private Bitmap scaleToScreen(Bitmap bmp) {

        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        double scale;
        if (bmp.getHeight() - screenHeight > bmp.getWidth() - screenWidth) {
            scale = ((double) screenHeight) / bmp.getHeight();
        } else {
            scale = ((double) screenWidth) / bmp.getWidth();
        }

        return scale < 1.0 ? Bitmap.createScaledBitmap(bmp, (int) (bmp.getWidth() * scale), (int) (bmp.getHeight() * scale), true) : bmp;
    }

    /**
     * The first eglGetConfigs call, with a null array, only counts configs. The second fills them,
     * and the loop keeps the largest pbuffer width. With no configs the method returns 0, and the
     * display is terminated before returning.
     */
    private int queryMaxTextureSize() {
        EGL10 egl = (EGL10) EGLContext.getEGL();

        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        int[] version = new int[2];
        egl.eglInitialize(display, version);

        int[] numConfigs = new int[1];
        egl.eglGetConfigs(display, null, 0, numConfigs);

        EGLConfig[] configs = new EGLConfig[numConfigs[0]];
        egl.eglGetConfigs(display, configs, numConfigs[0], numConfigs);

        int[] value = new int[1];
        int maxSize = 0;
        for (int i = 0; i < numConfigs[0]; i++) {
            egl.eglGetConfigAttrib(display, configs[i], EGL10.EGL_MAX_PBUFFER_WIDTH, value);
            if (maxSize < value[0])
                maxSize = value[0];
        }

        egl.eglTerminate(display);
        return maxSize;
    }

    private boolean needsScaling(Bitmap bitmap) {
        // The longer side is the one compared against the limit.
        int maxSize = (bitmap.getHeight() > bitmap.getWidth()) ? bitmap.getHeight() : bitmap.getWidth();
        return maxSize > queryMaxTextureSize();
    }

    private double distance(Point point1, Point point2) {
        return Math.sqrt((Math.pow((point1.x - point2.x), 2) + Math.pow((point1.y - point2.y), 2)));
    }

    /**
     * Converts RGB to gray, then applies an adaptive mean threshold with a 17x17 block and
     * constant 8. A pixel becomes 255 when it is above its local mean minus 8, otherwise 0. The
     * caller owns and must release the returned Mat.
     */
    private Mat binarize(Mat input) {
        Mat out = new Mat();

        Imgproc.cvtColor(input, out, Imgproc.COLOR_RGB2GRAY);

        Imgproc.adaptiveThreshold(out, out, 255, Imgproc.ADAPTIVE_THRESH_MEAN_C, Imgproc.THRESH_BINARY, 17, 8);

        return out;
    }


    /**
     * Sizes the selection view to the given dimensions, centers it and adds it to the header
     * layout. Until this runs, the view created in onCreateView is not on screen.
     */
    public void layoutPinchView(int width, int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        pinchView.setBackgroundColor(Color.TRANSPARENT);
        pinchView.setLayoutParams(params);

        binding.headerLayout.addView(pinchView);
        pinchView.requestLayout();


    }

    public void goBack() {
        flowController.handleBack();
    }

    /**
     * Acts only when the quadrilateral is convex and at least 5 seconds have passed since the last
     * accepted tap. lastActionTime starts at 0, so the first tap always passes, and a second tap
     * 3000 ms later is ignored.
     */
    public void cropAndSave() {
        if (pinchView.isConvex()) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastActionTime) > 5000) {
                lastActionTime = currentTime;
                ((ScannerActivity) getActivity()).showProgress();

                // Decoding, cropping and saving run off the UI thread while the progress dialog is
                // shown.
                Thread helperThread = new Thread(() -> {
                    final int documentIndex = pointScaler.getIndex();
                    // The full-resolution bytes are decoded again so the crop uses the real photo
                    // rather than the possibly shrunk preview.
                    Mat grayMat = ImageConverter.toMat(BitmapFactory.decodeByteArray(flowController.getPhotoData(), 0, flowController.getPhotoData().length));
                    // The corners are scaled into this image's pixel space before they are
                    // ordered.
                    Point[] corners = pinchView.getScaledCorners(grayMat.width(), grayMat.height());

                    ArrayList<Point> points = new ArrayList<>(Arrays.asList(corners));

                    Point topLeft = null, topRight = null, bottomRight = null, bottomLeft = null;

                    ArrayList<Point> byX = points;
                    // byX is the same list as points. After sorting by x, the two smallest-x
                    // points form the left column and the two largest the right column.
                    Collections.sort(byX, Comparator.comparingDouble(o -> o.x));

                    List<Point> leftColumnPoints = new FirstPointPair(byX);
                    List<Point> rightColumnPoints = new SecondPointPair(byX);

                    // In image coordinates a smaller y is higher, so after this sort index 0 is
                    // top-left and index 1 is bottom-left.
                    Collections.sort(leftColumnPoints, Comparator.comparingDouble(o -> o.y));
                    Point leftColumnHighestPoint = leftColumnPoints.get(0);
                    Point leftColumnLowestPoint = leftColumnPoints.get(1);

                    double maxDist = -1;
                    int maxIdx = -1;

                    // The point farthest from top-left is taken as bottom-right.
                    for (int i = 0; i < byX.size(); i++) {
                        Point point = byX.get(i);

                        if (distance(leftColumnHighestPoint, point) > maxDist) {
                            maxDist = distance(leftColumnHighestPoint, point);
                            maxIdx = i;
                        }
                    }

                    double secondMaxDist = -1;
                    for (int i = 0; i < byX.size(); i++) {
                        Point point = byX.get(i);
                        if ((distance(leftColumnHighestPoint, point) > secondMaxDist) && (distance(leftColumnHighestPoint, point) < maxDist))
                            secondMaxDist = distance(leftColumnHighestPoint, point);
                    }

                    // For corners (10,10), (12,200), (150,8) and (160,210), the left column is
                    // (10,10) and (12,200). The farthest point from (10,10) is (160,210), which
                    // becomes bottom-right, and the one left over, (150,8), becomes top-right.
                    Point rightColumnLowestPoint = byX.get(maxIdx);

                    // Removing the three assigned corners by equality leaves one point, and the
                    // loop below takes it as top-right.
                    byX.remove(leftColumnHighestPoint);
                    byX.remove(leftColumnLowestPoint);
                    byX.remove(rightColumnLowestPoint);

                    Point rightColumnHighestPoint = new Point();
                    for (Point point : byX) {
                        rightColumnHighestPoint = point;
                    }

                    topLeft = leftColumnHighestPoint;
                    bottomLeft = leftColumnLowestPoint;

                    topRight = rightColumnHighestPoint;
                    bottomRight = rightColumnLowestPoint;

                    // The corners are passed in clockwise order starting from top-left.
                    Mat cropped = DocumentCornerDetector.perspectiveCrop(grayMat, new Point[]{topLeft, topRight, bottomRight, bottomLeft});

                    // Each Mat is released right after its last use to free native memory held
                    // outside the Java heap.
                    grayMat.release();

                    Mat binarizedArr = binarize(cropped);

                    // The color crop is saved as the scan and the binarized copy as the page, both
                    // keyed by the same document index.
                    ScanStorage.saveScanMat(getContext(), cropped, documentIndex);
                    cropped.release();

                    ScanStorage.savePageMat(getContext(), binarizedArr, documentIndex);
                    binarizedArr.release();

                    // The mode is now pinch, so the controller finishes the activity with the
                    // result.
                    flowController.onPhotoConfirmed();

                });

                helperThread.start();


            }
        }
    }


    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        flowController = ((ScannerActivity) getActivity()).getFlowController();
        pointScaler = flowController.getSession();

        // This relies on the camera step having stored the photo bytes before confirming.
        Bitmap photo = BitmapFactory.decodeByteArray(flowController.getPhotoData(), 0, flowController.getPhotoData().length);


        // The margins come from the full photo size, not from the preview size.
        computeMargins(photo.getWidth(), photo.getHeight());


        binding.previewImage.setImageBitmap(needsScaling(photo) ? scaleToScreen(photo) : photo);


        // Detection runs on the unscaled photo.
        new CornerDetectTask().execute(photo);


    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup attachTo, Bundle extra) {

        // The binding is inflated without attaching because the fragment manager attaches the
        // returned root itself.
        binding = ScannerToolbarBinding.inflate(inflater, attachTo, false);


        pinchView = new QuadrilateralSelectionView(getActivity());
        // The preview image gets a reference to this fragment.
        binding.previewImage.setPinchFragment(this);

        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests a collection after the large bitmaps used here are dropped.
        System.gc();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);

        binding.backButton.setOnClickListener(v -> goBack());

        binding.doneButton.setOnClickListener(v -> cropAndSave());
    }


    /**
     * These are static fields, so every instance of this fragment writes to the same margins.
     */
    private static abstract class Margins {
        static int marginLeft;
        static int marginRight;
        static int marginTop;
        static int marginBottom;
    }

    /**
     * Holds the first two points of a list sorted by x, and needs at least two elements.
     */
    private class FirstPointPair extends ArrayList<Point> {

        public FirstPointPair(ArrayList<Point> source) {
            super();

            this.add(source.get(0));
            this.add(source.get(1));
        }
    }

    /**
     * Holds the points at indexes 2 and 3, so the source needs at least four elements.
     */
    private class SecondPointPair extends ArrayList<Point> {

        public SecondPointPair(ArrayList<Point> source) {
            super();

            this.add(source.get(2));
            this.add(source.get(3));
        }
    }


    /**
     * doInBackground runs detection on a worker thread, and onPostExecute delivers the corners on
     * the main thread.
     */
    private class CornerDetectTask extends AsyncTask<Bitmap, Void, Point[]> {

        protected Point[] detectCorners(Bitmap... params) {
            // The finally block releases this native Mat even if the detector throws, and the
            // exception still propagates.
            Mat source = ImageConverter.toMat(params[0]);

            Point[] foo = null;
            try {
                DocumentCornerDetector detector = new DocumentCornerDetector(source);
                foo = detector.detectCorners();
            } finally {
                source.release();
            }
            return foo;
        }

        protected void applyCorners(Point[] corners) {
            // The points are stored in the session before the view is attached to it.
            pointScaler.setPoints(corners);
            pinchView.setPointScaler(pointScaler);
        }

        protected void onCornersDetected(Point[] corners) {
            super.onPostExecute(corners);

            applyCorners(corners);
        }


        @Override
        protected Point[] doInBackground(Bitmap... params) {
            return detectCorners(params);
        }

        @Override
        protected void onPostExecute(Point[] corners) {
            onCornersDetected(corners);
        }
    }

}
