/*
 * Saves the pages in a FilterManager as either a single JPEG or a single PDF in the app's files
 * folder, then hands the path back to the calling activity. showSaveDialog must come first: it
 * stores the page list that every save method reads and shows a name dialog prefilled with a
 * timestamp. The dialog's OK handler calls saveJpeg for one page or savePdf for several, then
 * calls returnResult. returnResult sets RESULT_OK with the file path and finishes the activity.
 * savePdf chooses one of two PDF layouts depending on FilterManager.isEnabled.
 */
package com.talronor.v6.ibardcore.documentscanner.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import resources.LayoutIds;
import resources.StringIds;
import resources.ViewIds;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;

import document.edit.filter.FilterItem;
import document.edit.filter.FilterManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Calendar;

import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;

public class ScanSaver {

    /**
     * Set only by showSaveDialog. Until then it is null, and the save methods would throw
     * NullPointerException when they read it.
     */
    FilterManager pageList;

    /**
     * Every page uses the one size taken from PageSize.A4. filename comes without an extension, and
     * ".pdf" is appended here.
     */
    private boolean writeScaledPdf(Context context, String filename){
        FileOutputStream fos = null;
        try {
            Document document = new Document();
            Rectangle pageSize = PageSize.A4;
            float pageWidth = pageSize.getWidth();
            float pageHeight = pageSize.getHeight();
            File scanPDF = new File(context.getFilesDir(),filename + ".pdf");
            fos = new FileOutputStream(scanPDF);
            PdfWriter writer = PdfWriter.getInstance(document, fos);
            // The first page opens the document and later pages call newPage. Each page's size is
            // set just before that call, so the size applies to the page being started.
            boolean init = false;
            for (int i = 0; i < this.pageList.getItemCount(); i++) {
                FilterItem item = this.pageList.findByIndex(i);
                // Each page image is read from its file under pageTag in the raw scans folder.
                Image pdfpage = Image.getInstance(ScanStorage.scanFile(context, item.getKey(), ScanStorage.pageTag).getAbsolutePath());
                Rectangle newPage = new Rectangle(pageWidth, pageHeight);
                document.setPageSize(newPage);

                if (!init){
                    document.open();
                    init = true;
                }
                else
                    document.newPage();

                // Direct content places the image at an absolute position, outside the document
                // flow and its margins.
                PdfContentByte cb = writer.getDirectContent();
                // scaleToFit keeps the aspect ratio, so at least one scaled side equals the page
                // side.
                pdfpage.scaleToFit(pageWidth, pageHeight);
                // When the scaled height equals the page height, the x offset is half of (page width minus
                // the scaled width); otherwise the y offset is half of (page height minus the scaled height). For example,
                // width 600 and scaled width 400 give x 100.
                if (pdfpage.getScaledHeight() == pageHeight)
                    pdfpage.setAbsolutePosition(pageWidth / 2 - pdfpage.getScaledWidth() / 2, 0);
                else
                    pdfpage.setAbsolutePosition(0, pageHeight / 2 - pdfpage.getScaledHeight() / 2);
                cb.addImage(pdfpage);

            }
            // If any exception is thrown earlier, such as a missing page file, control goes to the
            // empty catch and the method returns false. Any partly written file is left on disk.
            document.close();
            writer.close();
            writer.flush();
            return true;
        }
        catch(Exception e){

        }
        finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return false;
    }
    /**
     * Produces scan_DD-MM-YYYY HH-mm-ss, zero-padding every field below 10. For example, day 5
     * becomes 05. Calendar.MONTH is zero-based, hence the +1: month index 0 becomes 01.
     */
    private String defaultFileName(Calendar calendar){
        return "scan_"+
                (calendar.get(Calendar.DAY_OF_MONTH) >=10 ? calendar.get(Calendar.DAY_OF_MONTH) :
                        "0" + calendar.get(Calendar.DAY_OF_MONTH)) +
                "-"+
                (calendar.get(Calendar.MONTH) + 1 >= 10 ? calendar.get(Calendar.MONTH)+1 :
                        "0" + (calendar.get(Calendar.MONTH) + 1)) +
                "-"+
                calendar.get(Calendar.YEAR) +
                " "+
                (calendar.get(Calendar.HOUR_OF_DAY) >=10 ? calendar.get(Calendar.HOUR_OF_DAY) :
                        "0" + calendar.get(Calendar.HOUR_OF_DAY)) +
                "-"+
                (calendar.get(Calendar.MINUTE) >=10 ? calendar.get(Calendar.MINUTE) :
                        "0" + calendar.get(Calendar.MINUTE)) +
                "-"+
                (calendar.get(Calendar.SECOND) >=10 ? calendar.get(Calendar.SECOND) :
                        "0" + calendar.get(Calendar.SECOND));
    }

    final boolean saveJpeg(Context context, String filename) {
        // Here filename already includes .jpeg, unlike in savePdf.
        File scanJPEG = new File(context.getFilesDir(), filename);
        // Only the first page is saved, and the caller takes this path only when the list has
        // exactly one item.
        FilterItem item = this.pageList.getItems().get(0);
        try {

            // ORIGINAL means a sample size of 1, so the page is decoded at full resolution. A null
            // result means the file could not be decoded.
            Bitmap bitmap = ScanStorage.loadScanBitmap(context, item.getKey(), ImageConverter.DownscaleLevel.ORIGINAL);
            if (bitmap == null)
                return false;
            Matrix matrix = new Matrix();
            // The rotation stored on the item is applied to the pixels of the saved JPEG.
            matrix.postRotate(item.getRotation());
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            FileOutputStream fos = new FileOutputStream(scanJPEG.getAbsolutePath());
            // Quality 100 is the highest JPEG quality. compress returns false if encoding fails,
            // and that value becomes the method's result.
            boolean written = rotated.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            return written;
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return false;
    }

    final boolean savePdf(Context context, String filename){
        // When enabled, every page is an A4 page with the image centred. Otherwise each page takes
        // the image's own size and applies the item's rotation.
        if (FilterManager.isEnabled())
            return writeScaledPdf(context, filename);
        else
            return writeRotatedPdf(context, filename);
    }

    private boolean writeRotatedPdf(Context context, String filename){
        FileOutputStream fos = null;
        try {
            File scanPDF = new File(context.getFilesDir(), filename + ".pdf");
            Document document = new Document();
            // Margins are zero so that the image can fill a page sized to match it.
            document.setMargins(0.0F, 0.0F, 0.0F, 0.0F);
            fos = new FileOutputStream(scanPDF);
            PdfWriter.getInstance(document, fos);

            for (int i = 0; i < this.pageList.getItemCount(); i++) {
                FilterItem item = this.pageList.findByIndex(i);
                Image pdfpage = Image.getInstance(ScanStorage.scanFile(context, item.getKey(), ScanStorage.pageTag).getAbsolutePath());
                int rotation = item.getRotation();
                // 90 and 270 swap: (90 + 180) % 360 = 270 and (270 + 180) % 360 = 90. Angles of 0
                // and 180 pass through unchanged.
                if (rotation == 90 || rotation == 270)
                    rotation = (rotation + 180) % 360;
                pdfpage.setRotationDegrees(rotation);
                pdfpage.scaleToFit(pdfpage.getWidth(), pdfpage.getHeight());
                // The page size is copied from the image, so each page can differ from the others.
                Rectangle pageSize = new Rectangle(pdfpage.getWidth() + 0.0F, pdfpage.getHeight() + 0.0F);
                document.setPageSize(pageSize);
                // The same order as in writeScaledPdf: the first page opens the document and later
                // pages call newPage, each after its size has been set.
                if (i == 0)
                    document.open();
                else
                    document.newPage();

                document.add(pdfpage);
            }

            document.close();
            return true;
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ExceptionConverter e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return false;
    }

    final void returnResult(String filename, AppCompatActivity activity){
        // The parent id defaults to "0" when the intent has no extras. If extras exist but lack
        // FILEPARENTID, getString returns null and null is passed on.
        String parentId = "0";
        BaseBundle extras = activity.getIntent().getExtras();
        if (extras != null)
            parentId = extras.getString("FILEPARENTID");
        // filename must include its extension, because the file is looked up directly in
        // getFilesDir, where both save paths write.
        File scanFile = new File(activity.getFilesDir(), filename);
        Intent etap = new Intent();
        etap.putExtra("FILEPATH", scanFile.getAbsolutePath());
        etap.putExtra("FILEPARENTID", parentId);
        etap.putExtra("IS_BACKUP", false);
        // The activity that started this one receives FILEPATH, FILEPARENTID and IS_BACKUP=false
        // with RESULT_OK. This screen then closes.
        activity.setResult(AppCompatActivity.RESULT_OK, etap);
        activity.finish();
    }


    public void showSaveDialog(final AppCompatActivity activity, final FilterManager itemBaseList) {
        // Must be stored before the dialog can trigger a save.
        this.pageList = itemBaseList;
        View promptView = LayoutInflater.from(activity).inflate(LayoutIds.saveScanDialog, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(activity.getResources().getString(StringIds.saveDialogTitle));
        alert.setView(promptView);
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        String defaultFileName = defaultFileName(calendar);

        final EditText nameInput = (EditText) promptView.findViewById(ViewIds.fileNameInput);
        nameInput.setText(defaultFileName);
        // The positive listener is null here. ScanSaveDialogListener installs the real handler
        // once the dialog is shown, so an invalid name does not close the dialog.
        alert.setPositiveButton(activity.getResources().getString(StringIds.saveLabel), null);
        alert.setNegativeButton(activity.getResources().getString(StringIds.cancelLabel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        final AlertDialog dialog = alert.create();
        // The show listener is set before show so that it fires on this showing.
        dialog.setOnShowListener(new ScanSaveDialogListener(this, nameInput, activity, dialog));
        dialog.show();

    }
}
