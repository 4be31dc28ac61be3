package com.talronor.v6.ibardcore.documentscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.talronor.ibard.R;
import com.talronor.v6.ibardcore.documentscanner.document.DocumentActivity;
import com.talronor.v6.ibardcore.documentscanner.document.EditFragment;
import com.talronor.v6.ibardcore.documentscanner.scanner.ScannerActivity;
import com.talronor.v6.ibardcore.documentscanner.utils.ScanStorage;

import java.io.File;
import java.util.function.BooleanSupplier;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.binding.DocumentScanBinding;
import app.scanner.overlay.QuadrilateralSelectionView;
import resources.Ids;
import start.SignIn;
import stub.CameraStandIn;

/**
 * The document scanner activity with the scanner it starts: a camera shot's page edges are found and
 * cropped (the inset box when it shows no page), the page joins the grid and is saved; a one-page
 * document shows its page, which opens the editor; with no page at all, cancelling the scanner
 * closes the document.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class, shadows = CameraStandIn.class)
public class DocumentScannerTest {

    @Before
    public void setUp() {
        assertTrue(OpenCVLoader.initLocal());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** The camera's next shot: a dark desk, with a light sheet on it or not. */
    private static void nextShot(boolean withPage) {
        Mat img = new Mat(800, 600, CvType.CV_8UC3, new Scalar(60, 50, 40));
        if (withPage) {
            Imgproc.fillConvexPoly(img, new MatOfPoint(new Point(100, 120), new Point(500, 100), new Point(520, 680), new Point(80, 700)), new Scalar(235, 235, 235));
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpeg");
        Imgcodecs.imwrite(file.getAbsolutePath(), img);
        CameraStandIn.picture = file;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static QuadrilateralSelectionView overlay(View view) {
        if (view instanceof QuadrilateralSelectionView) return (QuadrilateralSelectionView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                QuadrilateralSelectionView found = overlay(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the document screen and the scanner it starts. */
    private static ScannerActivity openScanner(DocumentActivity document) {
        ShadowActivity.IntentForResult started = shadowOf(document).getNextStartedActivityForResult();
        assertEquals(ScannerActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(ScannerActivity.class, started.intent).setup().get();
    }

    private static void handBack(DocumentActivity document, ScannerActivity scanner) {
        shadowOf(document).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shoots, waits for the page corners, confirms the crop; returns the stored page. */
    private static File scan(DocumentActivity document, boolean withPage) throws Exception {
        nextShot(withPage);
        ScannerActivity scanner = openScanner(document);
        await(() -> scanner.findViewById(Ids.cameraContainer) != null && scanner.findViewById(Ids.cameraContainer).isShown());
        DocumentScanBinding binding = DataBindingUtil.findBinding(scanner.findViewById(Ids.cameraContainer));
        SignIn.tap(binding.nextButton);
        await(() -> overlay(scanner.getWindow().getDecorView()) != null);
        QuadrilateralSelectionView overlay = overlay(scanner.getWindow().getDecorView());
        await(() -> overlay.getScaledCorners(overlay.getWidth(), overlay.getHeight()).length == 4);
        SignIn.tap(scanner.findViewById(R.id.done_button));
        await(scanner::isFinishing);
        assertEquals(303, shadowOf(scanner).getResultCode());
        handBack(document, scanner);
        int key = document.getController().getDocument().getItems().get(0).getKey();
        return ScanStorage.scanFile(document, key, ScanStorage.pageTag);
    }

    private static Mat read(File file) {
        Mat page = Imgcodecs.imread(file.getAbsolutePath());
        assertTrue(file + " unreadable", page.cols() > 0);
        return page;
    }

    @Test
    public void shotIsCroppedToItsPageJoinsTheGridAndIsSaved() throws Exception {
        DocumentActivity document = Robolectric.buildActivity(DocumentActivity.class).setup().get();
        Mat page = read(scan(document, true));
        assertEquals(1, document.getController().getPageCount());
        assertEquals(430, page.cols(), 20);
        assertEquals(580, page.rows(), 20);
        assertEquals(255, page.get(page.rows() / 2, page.cols() / 2)[0], 1); // binarised sheet

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        SignIn.tap(document.findViewById(R.id.gridThirdButton));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        SignIn.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(document).getResultCode());
        File saved = new File(shadowOf(document).getResultIntent().getStringExtra("FILEPATH"));
        assertTrue(saved.getName().endsWith(".jpeg"));
        assertEquals(page.cols(), read(saved).cols(), 2);
    }

    @Test
    public void aOnePageDocumentShowsItsPageAndATapOnItOpensTheEditor() throws Exception {
        DocumentActivity document = Robolectric.buildActivity(DocumentActivity.class).setup().get();
        scan(document, true);
        ImageView page = document.findViewById(R.id.gridIncluded).findViewById(R.id.primaryImage);
        await(() -> page.getDrawable() != null);
        SignIn.tap(page);
        await(() -> document.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof EditFragment);
    }

    @Test
    public void shotWithoutAPageIsCroppedToTheInsetBox() throws Exception {
        DocumentActivity document = Robolectric.buildActivity(DocumentActivity.class).setup().get();
        Mat page = read(scan(document, false));
        // the box leaves a tenth of the width on each side
        assertEquals(480, page.cols(), 4);
        assertEquals(680, page.rows(), 4);
    }

    @Test
    public void cancellingTheFirstScanClosesTheEmptyDocument() {
        DocumentActivity document = Robolectric.buildActivity(DocumentActivity.class).setup().get();
        ScannerActivity scanner = openScanner(document);
        scanner.onBackPressed();
        assertTrue(scanner.isFinishing());
        assertEquals(304, shadowOf(scanner).getResultCode());
        handBack(document, scanner);
        assertEquals(0, document.getController().getPageCount());
        assertTrue(document.isFinishing());
    }
}
