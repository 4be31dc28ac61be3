/*
 * Runs a two-step capture flow inside a host activity: a camera fragment, then a fragment for
 * adjusting the document corners, with the current step kept in the mode field. Both fragments
 * report back through onPhotoConfirmed and handleBack. A confirm in photo mode pushes the pinch
 * fragment, and a confirm in pinch mode finishes the activity with result 303 and the session
 * index. Back from photo mode cancels with 304, and back from pinch mode pops the back stack. The
 * captured JPEG bytes and the PointScaler session live here so both fragments share them, and
 * startCamera shows the first fragment.
 */
package com.talronor.v6.ibardcore.documentscanner.scanner;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.geometry.PointScaler;
import resources.Ids;

public class FlowController {
    private AppCompatActivity activity;

    private enum CaptureMode {
        PHOTO_MODE, PINCH_MODE
    }

    private byte[] photoData;

    private CaptureMode mode;
    private PointScaler photoSession;

    public FlowController(AppCompatActivity activity) {
        this.activity = activity;
        mode = CaptureMode.PHOTO_MODE;
        // The extra falls back to -1 when absent. The value seeds the session, and
        // finishWithResult returns it to the caller.
        final int documentIndex = activity.getIntent().getIntExtra("photo_name_key", -1);
        photoSession = new PointScaler(documentIndex);
    }

    /**
     * Finishes the activity with the cancel result code.
     */
    public void cancel() {
        activity.setResult(304);
        activity.finish();
    }

    private void finishWithResult() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("succes_result_bundle_key", photoSession.getIndex());
        activity.setResult(303, returnIntent);
        activity.finish();
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(Ids.fragmentContainer, fragment);
        // Recording the transaction lets popBackStack in handleBack bring back the previous
        // fragment.
        ft.addToBackStack(null);
        // Allowing state loss keeps the commit from throwing when the activity has already saved
        // its state.
        ft.commitAllowingStateLoss();
    }

    private void openPinchMode() {
        mode = CaptureMode.PINCH_MODE;
        showFragment(new PinchFragment());
    }

    public byte[] getPhotoData() {
        return photoData;
    }

    public PointScaler getSession() {
        return photoSession;
    }

    /**
     * Handles going back.
     * Called from {@link ScannerActivity#onBackPressed} and from PinchFragment's back button.
     */
    public void handleBack() {

        switch (mode) {
            case PHOTO_MODE:
                cancel();
                return;

            case PINCH_MODE:
                // The mode is reset before popping, so the next confirmation from the camera opens
                // the pinch step again instead of finishing.
                mode = CaptureMode.PHOTO_MODE;
                activity.getSupportFragmentManager().popBackStack();
                return;
        }
    }

    /**
     * Called once the photo has been taken or cropped.
     * Depending on current mode opens PinchFragment
     * or finishes activity with the result
     */
    public void onPhotoConfirmed() {
        switch (mode) {
            case PHOTO_MODE:
                openPinchMode();
                return;

            case PINCH_MODE:
                finishWithResult();
                return;
        }
    }


    /**
     * Called from {@link ScannerActivity}
     * once the CAMERA permission is held
     */
    void startCamera() {
        mode = CaptureMode.PHOTO_MODE;
        showFragment(new ScannerFragment());
    }

    public void setPhotoData(byte[] imgData) {
        photoData = imgData;
    }


}
