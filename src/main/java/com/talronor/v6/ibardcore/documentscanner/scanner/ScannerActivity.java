/*
 * Hosts the scanner flow. onCreate loads OpenCV from the packaged library. Only on success does it
 * create the FlowController, then either start the camera or request CAMERA permission with code
 * 886. The permission answer later starts the camera or cancels. Fragments reach the controller
 * through getFlowController and share one progress dialog through showProgress and hideProgress.
 */
package com.talronor.v6.ibardcore.documentscanner.scanner;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import resources.Layouts;
import resources.Strings;

import com.talronor.v6.ibardcore.documentscanner.utils.DialogFactory;

import org.opencv.android.OpenCVLoader;

import logging.Logger;

public class ScannerActivity extends AppCompatActivity {

    private FlowController flowController;

    private ProgressDialog progressDialog;


    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void initFlow() {
        flowController = new FlowController(this);

        if (hasCameraPermission()) {
            flowController.startCamera();
        } else {
            requestCameraPermission();
        }
    }

    private void requestCameraPermission() {
        // The request code 886 is matched again in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 886);
    }


    public FlowController getFlowController() {
        return flowController;
    }

    public void hideProgress() {
        // Hiding keeps the dialog instance so showProgress can reuse it.
        if ((progressDialog != null) && progressDialog.isShowing()) progressDialog.hide();
    }


    @Override
    public void onBackPressed() {
        // flowController is null only when OpenCV failed to load, and then the default back
        // handling applies.
        if (flowController != null) {
            flowController.handleBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(Layouts.activityScanner);

        if (OpenCVLoader.initLocal()) {
            Logger.tag("ScannerActivity").info("OpenCV loaded successfully (from package).");
            initFlow();
        } else {
            Logger.tag("ScannerActivity").error("OpenCV failed to load (from package).");
            // A dialog from the factory replaces the flow, so no controller is created.
            DialogFactory.finishDialog(this).create().show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != progressDialog) {
            // The dialog is dismissed and dropped so its window does not outlive the activity.
            progressDialog.hide();
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 886) {
            // An empty result array is treated the same as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A null controller here means OpenCV failed, so the camera cannot start.
                if (flowController != null) {
                    flowController.startCamera();
                } else {
                    Logger.tag("ScannerActivity").error("Camera permission granted, but OpenCV (and FlowController) failed to initialize.");
                    DialogFactory.finishDialog(this).create().show();
                }
            } else {
                if (flowController != null) {
                    flowController.cancel();
                } else {
                    Logger.tag("ScannerActivity").warn("Camera permission denied, and FlowController not initialized.");
                    finish();
                }
            }
        }
    }

    public void showProgress() {
        if (null == progressDialog) {
            // The first call creates and shows the dialog at once. The check below matters only
            // for later calls after hideProgress.
            progressDialog = ProgressDialog.show(this, null, getResources().getString(Strings.progressMessage));
        }
        if ((progressDialog != null) && !progressDialog.isShowing()) progressDialog.show();
    }


}
