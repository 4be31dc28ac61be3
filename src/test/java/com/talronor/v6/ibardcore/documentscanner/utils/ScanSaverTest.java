package com.talronor.v6.ibardcore.documentscanner.utils;

import start.SignIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;

import document.edit.filter.FilterItem;
import document.edit.filter.FilterManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.OpenCVLoader;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import resources.ViewIds;

/**
 * Saving the scanned pages: pages stored by the scanner are found again, several pages become a
 * PDF (each page its image's size, or A4 when A4 is on), one page a JPEG, a bad name keeps
 * the dialog open, and a PDF or JPEG that cannot be written (a name the disk refuses, a page
 * file cut short) is reported, not returned.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class ScanSaverTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        assertTrue(OpenCVLoader.initLocal());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ScanStorage.clearScans(activity);
    }

    @After
    public void tearDown() {
        if (FilterManager.isEnabled()) {
            FilterManager.toggleEnabled();
        }
    }

    /** Pages as the crop screen stores them, keyed 1, 2, ... */
    private FilterManager pages(int... widthsAndHeights) {
        FilterManager pages = new FilterManager();
        for (int i = 0; i < widthsAndHeights.length / 2; i++) {
            Mat page = new Mat(widthsAndHeights[2 * i + 1], widthsAndHeights[2 * i], CvType.CV_8UC3, new Scalar(200, 200, 200));
            ScanStorage.savePageMat(activity, page, i + 1);
            pages.addItem(new FilterItem(i + 1, i));
        }
        return pages;
    }

    private AlertDialog save(FilterManager pages, String name) {
        new ScanSaver().showSaveDialog(activity, pages);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(ViewIds.fileNameInput);
        assertTrue(input.getText().toString().startsWith("scan_"));
        input.setText(name);
        SignIn.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** The page's file as a write cut off midway leaves it: its first bytes only. */
    private void cutShort(long key) throws Exception {
        File page = ScanStorage.scanFile(activity, key, ScanStorage.pageTag);
        Files.write(page.toPath(), Arrays.copyOf(Files.readAllBytes(page.toPath()), 20));
    }

    private File savedFile() {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertFalse(result.getBooleanExtra("IS_BACKUP", true));
        return new File(result.getStringExtra("FILEPATH"));
    }

    @Test
    public void severalPagesMakeOnePdfPageEach() throws Exception {
        save(pages(300, 400, 500, 200), "letter");
        File pdf = savedFile();
        assertEquals("letter.pdf", pdf.getName());
        PdfReader reader = new PdfReader(pdf.getAbsolutePath());
        assertEquals(2, reader.getNumberOfPages());
        Rectangle first = reader.getPageSize(1);
        assertEquals(300, first.getWidth(), 1);
        assertEquals(400, first.getHeight(), 1);
        assertEquals(500, reader.getPageSize(2).getWidth(), 1);
        reader.close();

        FilterManager.toggleEnabled();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        save(pages(300, 400, 500, 200), "a4");
        reader = new PdfReader(savedFile().getAbsolutePath());
        assertEquals(2, reader.getNumberOfPages());
        assertEquals(PageSize.A4.getWidth(), reader.getPageSize(2).getWidth(), 1);
        assertEquals(PageSize.A4.getHeight(), reader.getPageSize(2).getHeight(), 1);
        reader.close();
    }

    @Test
    public void aPdfThatCannotBeWrittenIsReportedNotReturned() {
        FilterManager.toggleEnabled();
        save(pages(300, 400, 500, 200), "letter".repeat(50)); // longer than a file name may be
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(app.resources.StringRes2.genericErrorMessage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPdfWithAPageCutShortIsReportedNotReturned() throws Exception {
        FilterManager two = pages(300, 400, 500, 200);
        cutShort(2);
        save(two, "letter");
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(app.resources.StringRes2.genericErrorMessage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aJpegOfAPageCutShortIsReportedNotReturned() throws Exception {
        FilterManager one = pages(320, 240);
        cutShort(1);
        save(one, "receipt");
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(app.resources.StringRes2.genericErrorMessage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onePageIsAJpegAndABadNameKeepsTheDialog() {
        FilterManager one = pages(320, 240);
        AlertDialog dialog = save(one, "a/b");
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        dialog.findViewById(ViewIds.fileNameInput);
        ((EditText) dialog.findViewById(ViewIds.fileNameInput)).setText("receipt");
        SignIn.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        File jpeg = savedFile();
        assertEquals("receipt.jpeg", jpeg.getName());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(jpeg.getAbsolutePath(), bounds);
        assertEquals(320, bounds.outWidth);
        assertTrue(activity.isFinishing());
    }
}
