/*
 * Runs a single-shot document capture. startScanning loads OpenCV, creates and starts a camera
 * preview and shows it, and the capture button then asks the camera for one picture. The picture
 * callback rotates the photo to portrait, detects the page corners and writes a
 * perspective-corrected crop and the full photo to scan storage. It then swaps the live preview
 * for the still image and passes a DocumentScanModel to the scan listener. startScanning must run
 * before capture or reset, because it creates cameraView.
 */
package com.talronor.v6.custom_views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.valvono.PerspectiveWarper;
import app.valvono.ScanSession;
import app.geometry.PointScaler;
import app.resources.DrawableIds;
import resources.ViewIds;
import resources.LayoutIds;
import app.resources.StringRes2;

import com.talronor.v6.documentscanner.DocumentScanModel;
import com.talronor.v6.documentscanner.RawDocumentScan;
import com.talronor.v6.documentscanner.VImageView2;
import com.talronor.v6.ibardcore.documentscanner.document.edit.FilterModel;
import com.talronor.v6.ibardcore.documentscanner.utils.GlideImageLoader;
import com.talronor.v6.ibardcore.documentscanner.utils.ScanStorage;

import valvono.CameraPreview;

import imagefilter.ConversionMode;

import scanner.DocumentScanListener;
import scanner.ToolbarBackListener;

import logging.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.opencv.android.OpenCVLoader;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Size;

public class ScannerPhotoView extends RelativeLayout {

    private final VImageView2 photoView;
    private final FrameLayout cameraContainer;
    private final RelativeLayout previewContainer;
    private ImageButton captureButton;
    private ImageButton flashButton;
    private ImageView backButton;
    private CameraPreview cameraView;
    private boolean flashOn = false;
    /**
     * Set by the first capture tap and cleared only by startScanning, so extra taps before the
     * next session do not start a second takePicture.
     */
    private final AtomicBoolean captureRequested = new AtomicBoolean(false);
    private final AtomicBoolean scanInProgress = new AtomicBoolean(false);
    private ConstraintLayout thumbnailLayout;
    private ImageView thumbnailView;
    private TextView counterText;

    private ToolbarBackListener toolbarBackListener;
    private DocumentScanListener scanListener;
    private final Camera.PictureCallback pictureCallback;
    /**
     * Shared by all instances and set only after a successful load, so a failed load is retried on
     * the next startScanning.
     */
    private static boolean openCvReady = false;

    public ScannerPhotoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(LayoutIds.scannerPhotoView, this);

        cameraContainer = v.findViewById(ViewIds.cameraContainer);
        previewContainer = v.findViewById(ViewIds.previewContainer);
        photoView = v.findViewById(ViewIds.photoView);
        captureButton = v.findViewById(ViewIds.captureButton);
        counterText = v.findViewById(ViewIds.counterText);
        flashButton = v.findViewById(ViewIds.flashButton);
        backButton = v.findViewById(ViewIds.backButton);
        thumbnailView = v.findViewById(ViewIds.thumbnailView);
        thumbnailLayout = v.findViewById(ViewIds.thumbnailLayout);
        photoView.setPinchView(this);

        flashButton.setOnClickListener(tempView -> {
            flashOn = !flashOn;
            if (flashOn) {
                flashButton.setImageDrawable(getResources().getDrawable(DrawableIds.flashOn));
                showToast(context, context.getString(StringRes2.flashOnMessage), true, false);
            } else {
                flashButton.setImageDrawable(getResources().getDrawable(DrawableIds.flashOff));
                showToast(context, context.getString(StringRes2.flashOffMessage), true, false);
            }
            // switchFlash flips the camera state, so it is called only when that state disagrees
            // with flashOn.
            if(cameraView.isFlashOn() != flashOn){
                cameraView.switchFlash();
            }
        });

        captureButton.setOnClickListener(temp -> takePicture());
        backButton.setOnClickListener(temp2-> {
            if( toolbarBackListener != null){
                toolbarBackListener.onBackClick();
            }
        });

        // Built once here; the lambda reads fields such as scanListener when it runs, so listeners
        // set later are still used.
        this.pictureCallback = createPictureCallback(context);
    }

    private Camera.PictureCallback createPictureCallback(Context context) {
        return (data, camera) -> {
            // Hides the live camera and shows the still preview before decoding and saving.
            cameraContainer.setVisibility(View.GONE);
            previewContainer.setVisibility(View.VISIBLE);

            // Decodes the JPEG bytes from the camera; a landscape result is turned to portrait.
            Bitmap rotated = rotateIfLandscape(BitmapFactory.decodeByteArray(data, 0, data.length));
            // A mutable copy is kept for corner detection and display, because rotated is recycled
            // once saving ends.
            Bitmap preview = rotated.copy(rotated.getConfig(), true);

            ScanSession session = new ScanSession();
            // Dimensions are read here, before rotated is recycled.
            Size sizeOfDocument = new Size(rotated.getWidth(), rotated.getHeight());
            session.getSession().setOriginalSize(new Size(rotated.getWidth(), rotated.getHeight()));
            Point[] points = session.detectCorners(preview);

            try {
                // A failed write is only printed; the preview and the listener call below still
                // happen.
                processAndSave(session.getSession().getIndex(), rotated, points, context);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Recycling in finally frees the pixels whether or not saving succeeded; rotated
                // must not be read after this.
                rotated.recycle();
            }

            // The session's PointScaler receives the same corners used for saving, and its index
            // names the scan in the model.
            PointScaler pointsResized = session.getSession();
            pointsResized.setPoints(points);

            photoView.setImageBitmap(preview);

            if (scanListener != null) {
                RawDocumentScan rawScan = new RawDocumentScan(String.valueOf(pointsResized.getIndex()), sizeOfDocument, points);
                // New scans are reported at position 0 with a COLOR FilterModel.
                DocumentScanModel model = new DocumentScanModel(rawScan, 0, new FilterModel(ConversionMode.COLOR, 5, 5));
                scanListener.onDocumentScanned(model);
            }
        };
    }

    /**
     * Returns at once when the static flag is already set; otherwise it tries
     * OpenCVLoader.initLocal and records the result in the flag.
     */
    public static void initOpenCv(Context context) {

        if (openCvReady) {
            Logger.tag("XXX").debug("OpenCV already initialized.");
            return;
        }

        boolean success = OpenCVLoader.initLocal();
        if (success) {
            Logger.tag("XXX").info("OpenCV loaded successfully (from package).");
            openCvReady = true;
        } else {
            Logger.tag("XXX").error("OpenCV load failed (from package).");
            openCvReady = false;
        }
    }

    private static Mat cloneMat(Mat src) {
        return src.clone();
    }

    private void takePicture() {
        // getAndSet performs the check and the set as one atomic step, so two quick taps cannot
        // both reach the camera.
        if (!captureRequested.getAndSet(true)) {
            cameraView.getCamera().takePicture(null, null, pictureCallback);
        }
    }

    /**
     * Turns landscape bitmaps a quarter turn clockwise, so a 4000x3000 photo becomes 3000x4000.
     * Portrait or square bitmaps come back as the same object, unrotated.
     */
    private static Bitmap rotateIfLandscape(Bitmap original) {
        int width = original.getWidth();
        int height = original.getHeight();

        if (width > height) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            return Bitmap.createBitmap(original, 0, 0, width, height, matrix, true);
        }
        return original;
    }

    private static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        // JPEG at quality 98 out of 100.
        compressToFile(bitmap, path, 98);
    }

    private static void compressToFile(Bitmap bmp, String path, int quality) throws IOException {
        // try-with-resources closes the stream even if compress fails; a path that cannot be
        // opened throws IOException to the caller.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }

    // Writes the perspective-corrected crop twice and the full original photo as JPEG
    private static void processAndSave(int id, Bitmap original, Point[] corners, Context ctx) throws IOException {
        // Produces an OpenCV Mat of the original, warped to the four detected corners.
        Mat cropped = PerspectiveWarper.warpBitmap(original, corners);

        // The clone is what gets written: the warp result is released after cloning, and the clone
        // is released after its second save.
        Mat cloneCrop = cloneMat(cropped);
        // All three files use the same id and differ only by their ScanStorage tag.
        File scanFile = ScanStorage.scanFile(ctx, id, ScanStorage.scanTag);
        PerspectiveWarper.saveMat(cloneCrop, scanFile);
        cropped.release();

        File pageFile = ScanStorage.scanFile(ctx, id, ScanStorage.pageTag);
        PerspectiveWarper.saveMat(cloneCrop, pageFile);
        cloneCrop.release();

        File draftFile = ScanStorage.scanFile(ctx, id, ScanStorage.draftTag);
        // original is the already-rotated bitmap, so the draft is stored in portrait too; the
        // caller recycles it only after this returns.
        saveBitmap(original, draftFile.getAbsolutePath());
    }

    private void showToast(Context context, String message, boolean center, boolean longDuration) {
        View layout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                LayoutIds.scanToast,
                (ViewGroup) findViewById(ViewIds.toastRoot));

        TextView txtMessage = layout.findViewById(ViewIds.toastText);
        txtMessage.setText(message);

        Toast toast = new Toast(context);
        // Centred toasts sit in the middle of the screen; others sit at the bottom, raised by 40
        // px.
        if (center)
            toast.setGravity(Gravity.CENTER, 0, 0);
        else
            toast.setGravity(Gravity.BOTTOM, 0, 40);

        if (longDuration)
            toast.setDuration(Toast.LENGTH_LONG);
        else
            toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    private void setupCamera(Activity activity) {
        // A fresh preview is created on every call, filling and centred in its parent;
        // startScanning removes the previous one from the container.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        cameraView = new CameraPreview(activity);
        cameraView.setLayoutParams(params);
    }

    public void applyCenterLayout(int width, int height) {
        LayoutParams params = new LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
    }

    /**
     * Clears the still image and hides the view; cameraView must exist, so call this only after
     * startScanning.
     */
    public void reset() {
        photoView.setImageBitmap(null);
        setVisibility(View.GONE);
        cameraView.stop();
    }

    public void pauseCamera() {
        // Does nothing until startScanning has created the preview.
        if (cameraView != null) {
            cameraView.stop();
        }
    }

    public void resumeCamera() {
        if (cameraView != null) {
            cameraView.start();
        }
    }


    public void startScanning(Activity activity, int documentsCount, File photoFile) {
        // Allows one new capture for this session.
        captureRequested.set(false);

        initOpenCv(getContext());

        // Without OpenCV, corner detection and warping cannot run, so the scanner is left hidden
        // and unstarted.
        if (!openCvReady) {
            Logger.tag("ScannerPhotoView").error("OpenCV failed to initialize. Cannot start scanner.");
            return;
        }
        setupCamera(activity);
        // Each session starts with the camera's flash off.
        cameraView.setFlashMode(false);
        cameraView.start();

        // The container holds only the current session's preview.
        cameraContainer.removeAllViews();
        cameraContainer.addView(cameraView);

        cameraContainer.setVisibility(View.VISIBLE);
        previewContainer.setVisibility(View.GONE);
        // When there are earlier pages, the thumbnail shows photoFile and the page count; when
        // there are none, it is hidden.
        if (documentsCount > 0) {
            thumbnailLayout.setVisibility(View.VISIBLE);
            counterText.setText(String.valueOf(documentsCount));
            GlideImageLoader
                    .loadRotated(activity, photoFile, 0)
                    .into(thumbnailView);
        } else {
            thumbnailLayout.setVisibility(View.GONE);
        }
        // The whole view becomes visible only after setup succeeds; reset hides it again.
        setVisibility(View.VISIBLE);
    }

    public void setOnScanListener(DocumentScanListener listener) {
        this.scanListener = listener;
    }

    public void setOnToolbarBackClickListener(ToolbarBackListener toolbarBackClickListener) {
        this.toolbarBackListener = toolbarBackClickListener;
    }
}
