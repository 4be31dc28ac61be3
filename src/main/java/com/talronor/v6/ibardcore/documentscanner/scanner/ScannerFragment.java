/*
 * Camera screen of the flow. The CameraPreview is created once in onCreateView, then started and
 * attached to its container in onResume, and stopped and detached in onPause. The flash state is
 * saved to shared preferences between those two callbacks. The next button shows progress and
 * takes a picture. The callback decodes the JPEG, turns landscape frames upright, records the size
 * in the session, re-encodes and hands the bytes to the FlowController, which opens the pinch
 * step.
 */
package com.talronor.v6.ibardcore.documentscanner.scanner;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.binding.DocumentScanBinding;
import resources.Colors;
import resources.Ids;

import valvono.CameraPreview;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.opencv.core.Size;

public class ScannerFragment extends Fragment {

    private DocumentScanBinding binding;
    private FlowController flowController;
    private CameraPreview cameraView;
    private FrameLayout cameraContainer;
    private int activeColor, inactiveColor;


    /**
     * Receives the JPEG bytes from takePicture on the camera callback.
     */
    Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {

        private void releaseResources(FileOutputStream fileOutputStream, Bitmap bitmap) {
            if (null != bitmap) bitmap.recycle();
            if (null != fileOutputStream) {
                try {
                    fileOutputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }


        @Override
        public void onPictureTaken(byte[] imgData, Camera camera) {
            Bitmap tmp = null;
            try {
                tmp = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
                int width = tmp.getWidth();
                int height = tmp.getHeight();
                // A frame wider than tall is rotated 90 degrees, so 4000x3000 becomes 3000x4000.
                if (width > height) {
                    Matrix rotator = new Matrix();
                    rotator.postRotate(90f);
                    tmp = Bitmap.createBitmap(tmp, 0, 0, width, height, rotator, true);
                }

                // The size is recorded after rotation so it matches the bytes stored next.
                flowController.getSession().setOriginalSize(new Size(tmp.getWidth(), tmp.getHeight()));

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Quality 100 keeps re-encoding loss as low as JPEG allows before the crop.
                tmp.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                flowController.setPhotoData(bytes.toByteArray());
                flowController.onPhotoConfirmed();

                bytes.close();
            } catch (Exception ex) {
                ex.printStackTrace();
                ((ScannerActivity) getActivity()).hideProgress();
                camera.startPreview();
            }
            // Runs on both paths. Only the bitmap is passed, so no stream is closed.
            releaseResources(null, tmp);
        }
    };


    /**
     * The preview is built here but attached to cameraContainer only in onResume.
     */
    private void setupCameraView(View rootView) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        cameraContainer = (FrameLayout) rootView.findViewById(Ids.cameraContainer);

        cameraView = new CameraPreview(getActivity());
        cameraView.setLayoutParams(params);

    }


    private void updateFlashIcon(boolean flashOn) {
    }

    private void updateGridIcon(boolean gridOn) {
    }

    public void toggleFlash() {
        // switchFlash returns the new flash state, which is forwarded to the icon update.
        updateFlashIcon(cameraView.switchFlash());
    }


    public void takePhoto() {
        ((ScannerActivity) getActivity()).showProgress();
        // Only the JPEG callback is supplied, and the shutter and raw callbacks are null.
        cameraView.getCamera().takePicture(null, null, pictureCallback);
    }


    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Keeps the display awake while the camera is in use.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        flowController = ((ScannerActivity) getActivity()).getFlowController();

        activeColor = getResources().getColor(Colors.activeColor);
        inactiveColor = getResources().getColor(Colors.inactiveColor);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup attachTo, Bundle extra) {
        binding = DocumentScanBinding.inflate(inflater, attachTo, false);
        setupCameraView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraView.stop();

        // The flash state is saved before the preview is detached, so onResume can restore it.
        SharedPreferences.Editor prefs = getActivity().getSharedPreferences("IBARD_SHARED_PREF", Context.MODE_PRIVATE).edit();
        prefs.putBoolean("IBARD_SHARED_FLASH", cameraView.isFlashOn());
        prefs.apply();

        cameraContainer.removeView(cameraView);
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences prefs = getActivity().getSharedPreferences("IBARD_SHARED_PREF", Context.MODE_PRIVATE);


        updateGridIcon(prefs.getBoolean("IBARD_SHARED_GRID", false));

        boolean flashOn = prefs.getBoolean("IBARD_SHARED_FLASH", false);
        // The flash mode is applied before the preview starts.
        cameraView.setFlashMode(flashOn);
        updateFlashIcon(flashOn);

        cameraView.start();
        // The view is added again on each resume because onPause removes it.
        cameraContainer.addView(cameraView);

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);

        // The button bound as backButton toggles the flash.
        binding.backButton.setOnClickListener(v -> toggleFlash());

        binding.nextButton.setOnClickListener(v -> takePhoto());


    }
}
