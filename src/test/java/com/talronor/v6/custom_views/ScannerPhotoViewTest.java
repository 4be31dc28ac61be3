package com.talronor.v6.custom_views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talronor.v6.documentscanner.DocumentScanModel;
import com.talronor.v6.ibardcore.documentscanner.utils.ScanStorage;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import resources.ViewIds;
import stub.CameraStandIn;

/**
 * The in-app scanner's camera view: a shot from the camera becomes a page cut along its edges
 * (along the inset box when the shot shows no page), stored with the full shot as its draft.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class, shadows = CameraStandIn.class)
public class ScannerPhotoViewTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        assertTrue(OpenCVLoader.initLocal());
    }

    /** The camera's next shot: a dark desk, with a light sheet on it or not. */
    private void nextShot(boolean withPage) {
        Mat img = new Mat(800, 600, CvType.CV_8UC3, new Scalar(60, 50, 40));
        if (withPage) {
            Imgproc.fillConvexPoly(img, new MatOfPoint(new Point(100, 120), new Point(500, 100), new Point(520, 680), new Point(80, 700)), new Scalar(235, 235, 235));
        }
        File file = new File(activity.getCacheDir(), "shot.jpeg");
        Imgcodecs.imwrite(file.getAbsolutePath(), img);
        CameraStandIn.picture = file;
    }

    private DocumentScanModel shoot() {
        ScannerPhotoView view = new ScannerPhotoView(activity, null);
        activity.setContentView(view);
        AtomicReference<DocumentScanModel> scanned = new AtomicReference<>();
        view.setOnScanListener(scanned::set);
        view.startScanning(activity, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view.findViewById(ViewIds.cameraContainer).getVisibility());
        view.findViewById(ViewIds.captureButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no page handed on", scanned.get());
        assertEquals(View.VISIBLE, view.findViewById(ViewIds.previewContainer).getVisibility());
        return scanned.get();
    }

    private Mat stored(DocumentScanModel page, String tag) {
        File file = ScanStorage.draftFile(activity, page.getScan().getName(), tag);
        Mat mat = Imgcodecs.imread(file.getAbsolutePath());
        assertTrue(file + " unreadable", mat.cols() > 0);
        return mat;
    }

    @Test
    public void shotBecomesAPageCutAlongItsEdges() {
        nextShot(true);
        DocumentScanModel page = shoot();
        Mat cut = stored(page, ScanStorage.scanTag);
        assertEquals(430, cut.cols(), 20);
        assertEquals(580, cut.rows(), 20);
        assertTrue(cut.get(cut.rows() / 2, cut.cols() / 2)[0] > 200); // the sheet fills it
        assertEquals(cut.cols(), stored(page, ScanStorage.pageTag).cols());
        assertEquals(600, stored(page, ScanStorage.draftTag).cols());
        assertEquals(4, page.getScan().scaleCornersTo(page.getScan().getSize()).length);
    }

    @Test
    public void shotWithoutAPageIsCutAlongTheInsetBox() {
        nextShot(false);
        Mat cut = stored(shoot(), ScanStorage.scanTag);
        assertEquals(480, cut.cols(), 4);
        assertEquals(680, cut.rows(), 4);
    }
}
