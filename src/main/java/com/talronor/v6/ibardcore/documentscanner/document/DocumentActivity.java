/*
 * Activity that hosts the document scanner screens in one fragment container and owns the
 * DocumentPresenter they share. On creation it turns the camera flash and grid preferences off and
 * starts a scan. Results from child screens go to the presenter as added pages or threshold
 * filters, and granting request 880 triggers export. A back press goes to the visible fragment
 * when it implements Refreshable and otherwise gets the default behaviour.
 */
package com.talronor.v6.ibardcore.documentscanner.document;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import resources.LayoutIds;
import resources.ViewIds;

import document.edit.filter.Refreshable;

public class DocumentActivity extends AppCompatActivity
{
    private DocumentPresenter controller;

    /**
     * Returns true when the fragment has taken the back press by refreshing, so the default
     * handling is skipped.
     */
    private boolean handleFragmentBack(Fragment fragment)
    {
        if (fragment != null && fragment instanceof Refreshable)
        {
            ((Refreshable) fragment).refresh();
            return true;
        }
        return false;
    }

    private void resetCameraPrefs()
    {
        SharedPreferences.Editor prefsEditor = getSharedPreferences("IBARD_SHARED_PREF", Context.MODE_PRIVATE).edit();
        prefsEditor.putBoolean("IBARD_SHARED_FLASH", false);
        prefsEditor.putBoolean("IBARD_SHARED_GRID", false);
        prefsEditor.apply();
    }

    Fragment getCurrentFragment()
    {
        Fragment fragment = null;
        FragmentManager manager = getSupportFragmentManager();

        if (manager != null)
            fragment = manager.findFragmentById(ViewIds.fragmentContainer);

        return fragment;
    }

    public DocumentPresenter getController()
    {
        return controller;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode)
        {
            case 303:
            {
                // Both branches read the same index extra, which defaults to -1 when absent. The
                // request code alone decides whether the index becomes a new page or a threshold
                // filter.
                int succesResultIndex = data.getIntExtra("succes_result_bundle_key", -1);

                if (requestCode == 300)
                    controller.addPage(succesResultIndex);
                else
                    controller.applyThresholdFilter(succesResultIndex);
            }
            break;

            case 304:
                controller.finishIfEmpty();
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        Fragment fragment = getCurrentFragment();

        if (!handleFragmentBack(fragment))
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.documentActivity);
        // Flash and grid are switched off on every fresh creation, before the presenter begins the
        // first scan.
        resetCameraPrefs();
        controller = new DocumentPresenter(this);
        controller.startNewScan();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        controller.clearDocument();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        if (requestCode == 880)
        {
            // An empty result array, as on a cancelled request, leaves export undone.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
            {
                controller.exportDocument();
            }
        }
    }
}
