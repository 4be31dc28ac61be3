/*
 * Coordinates a document-scanning screen by launching the scanner activity for new or repeated
 * pages, recording pages in a FilterManager, and swapping the shown fragment between a grid
 * preview and an editor. The activity is held weakly, and each method calls activityRef.get()
 * directly. The scannerLaunching flag blocks a second launch until finishIfEmpty,
 * applyThresholdFilter or addPage clears it. The mode field records whether the editor was pushed
 * onto the back stack, so showPreview knows to pop it rather than replace a fragment.
 */
package com.talronor.v6.ibardcore.documentscanner.document;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talronor.v6.ibardcore.documentscanner.document.edit.FilterModel;
import com.talronor.v6.ibardcore.documentscanner.scanner.ScannerActivity;
import com.talronor.v6.ibardcore.documentscanner.utils.ScanSaver;

import document.edit.filter.FilterItem;
import document.edit.filter.FilterManager;

import app.resources.ResourceIdsG;

import imagefilter.ConversionMode;

import java.lang.ref.WeakReference;
import java.util.Date;

public class DocumentPresenter {

    /**
     * A weak reference, so this presenter alone does not keep the activity from being collected.
     */
    private WeakReference<DocumentActivity> activityRef;

    private FilterManager documentModel;

    public enum ViewMode {
        PREVIEW,
        EDIT
    }
    /**
     * Null means no pending index; it is changed only through setPendingIndex and
     * clearPendingIndex.
     */
    private Integer pendingIndex = null;

    private ViewMode mode;

    /**
     * Stays true from a launch until one of the page-handling methods resets it, so repeated taps
     * start only one scanner.
     */
    private boolean scannerLaunching = false;

    public DocumentPresenter(DocumentActivity activity) {
        this.activityRef = new WeakReference<DocumentActivity>(activity);
        this.mode = ViewMode.PREVIEW;
        this.documentModel = new FilterManager();
    }

    public void startNewScan() {
        if (!scannerLaunching) {
            scannerLaunching = true;
            // The millisecond timestamp is cast to int and sent as the photo name, whereas
            // rescanPage sends the page index under the same key.
            int photoName = (int) (new Date().getTime());
            Intent intent = new Intent((Context) activityRef.get(), ScannerActivity.class);
            intent.putExtra("photo_name_key", photoName);
            // Request code 300 marks a new scan and 301 marks a rescan, so the two results can be
            // told apart.
            activityRef.get().startActivityForResult(intent, 300);
        }
    }


    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = activityRef.get().getSupportFragmentManager().beginTransaction();
        // Replace removes whatever fragment is in the container, and no back stack entry is added.
        transaction.replace(ResourceIdsG.resGd2, fragment);
        transaction.commit();
    }

    public void rescanPage(int index) {
        Intent intent = new Intent((Context) activityRef.get(), ScannerActivity.class);
        if (!scannerLaunching) {
            scannerLaunching = true;
            intent.putExtra("photo_name_key", index);
            activityRef.get().startActivityForResult(intent, 301);
        }
    }

    void clearDocument() {
        documentModel.deleteFiles((Context) activityRef.get());
    }

    public void clearPendingIndex() {
        pendingIndex = null;
    }

    public void exportDocument() {
        ScanSaver saver = new ScanSaver();
        saver.showSaveDialog((AppCompatActivity) activityRef.get(), documentModel);
    }

    public FilterManager getDocument() {
        return documentModel;
    }

    public Integer getPendingIndex() {
        return pendingIndex;
    }

    public int getPageCount() {
        return documentModel.getItems().size();
    }

    void finishIfEmpty() {
        this.scannerLaunching = false;
        // A document left with zero pages closes the activity.
        if (documentModel.getItemCount() == 0) activityRef.get().finish();
    }

    void applyThresholdFilter(int index) {
        this.scannerLaunching = false;
        // The existing item is changed in place: rotation goes back to 0 and its filter model is
        // replaced.
        FilterItem item = documentModel.findByKey(index);
        item.setRotation(0);
        item.setModel(new FilterModel(ConversionMode.THRESHOLD, 5,5));
    }

    void addPage(int index) {
        this.scannerLaunching = false;
        // The second argument is the current page count, so the new item goes at the end; with 2
        // pages it gets position 2.
        FilterItem item = new FilterItem(index, documentModel.getItemCount());
        documentModel.addItem(item);
        // The selected index is held statically by FilterManager
        FilterManager.setSelectedIndex(documentModel.getItemCount() - 1);
        // In PREVIEW mode with a fragment already shown this changes nothing, and in EDIT mode it
        // pops the editor.
        showPreview();
    }

    public void openEditor() {
        mode = ViewMode.EDIT;
        FragmentTransaction transaction = activityRef.get().getSupportFragmentManager().beginTransaction();
        transaction.replace(ResourceIdsG.resGd2, new EditFragment());
        // The back stack entry lets showPreview's popBackStack, or the back button, restore the
        // prior fragment.
        transaction.addToBackStack("EDITOPEN");
        transaction.commit();
    }

    public void showPreview() {
        if (mode == ViewMode.PREVIEW) {
            if (documentModel.getItemCount() > 0) {
               // The grid is added only into an empty container, so an existing preview is not
               // replaced.
               if (activityRef.get().getCurrentFragment() == null) {
                   showFragment(new GridFragment());
               }
            } else {
                // With no pages, the preview starts a scan instead of showing an empty grid.
                startNewScan();
            }
        } else {
            mode = ViewMode.PREVIEW;
            activityRef.get().getSupportFragmentManager().popBackStack();
        }
    }

    public void setPendingIndex(Integer pendingIndex) {
        this.pendingIndex  = pendingIndex;
    }
}
