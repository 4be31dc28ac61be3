/*
 * Exports scanned pages either as one JPEG or as a multi-page PDF, written into the app's files
 * directory, and then hands the file to the activity's upload starter. export picks the format.
 * saveJpeg or savePdf writes the file and returns it, or returns null on failure. addToDownloads
 * then passes the file's URI and length along with the parent id. buildFileName produces a
 * timestamped base name without an extension, suitable as export's filename argument.
 */
package app.valvono;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.documentscanner.DocumentScanModel;
import com.talronor.v6.ibardcore.documentscanner.utils.ImageConverter;
import com.talronor.v6.ibardcore.documentscanner.utils.ScanStorage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Calendar;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

public abstract class DocumentExporter {

    private static final Rectangle defaultPageSize = new Rectangle(PageSize.A4.getWidth(), PageSize.A4.getHeight());

    public static void export(String filename, long parent, AbstractMainActivity activity, ArrayList<DocumentScanModel> scans, ExportFormat format) {
        String exportName;
        File exportedFile;
        // a single page may be exported as JPEG, anything else becomes a PDF
        if (format == ExportFormat.JPEG && scans.size() == 1) {
            exportName = filename + ".jpeg";
            exportedFile = saveJpeg(activity, exportName, scans);
        } else {
            exportName = filename + ".pdf";
            // savePdf appends its own .pdf suffix, so it receives the bare name, while saveJpeg is
            // given the full name.
            exportedFile = savePdf(activity, filename, scans);
        }
        // When writing fails, the save helpers return null and the upload is skipped.
        if (exportedFile != null) {
            addToDownloads(exportedFile, exportName, parent, activity);
        }
    }

    /**
     * Calendar.MONTH is zero-based, so one is added before padding. Each field below 10 gets a
     * leading zero, so a month field of 0 becomes "01" and a day of 5 becomes "05". The result
     * follows the pattern scan_DD-MM-YYYY HH-MM-SS.
     */
    public static String buildFileName(Calendar instance) {
        return "scan_"
                + (instance.get(Calendar.DAY_OF_MONTH) >= 10 ? instance.get(Calendar.DAY_OF_MONTH) : "0" + instance.get(Calendar.DAY_OF_MONTH))
                + "-"
                + ((instance.get(Calendar.MONTH) + 1) >= 10 ? instance.get(Calendar.MONTH) + 1 : "0" + (instance.get(Calendar.MONTH) + 1))
                + "-"
                + instance.get(Calendar.YEAR)
                + " "
                + (instance.get(Calendar.HOUR_OF_DAY) >= 10 ? instance.get(Calendar.HOUR_OF_DAY) : "0" + instance.get(Calendar.HOUR_OF_DAY))
                + "-"
                + (instance.get(Calendar.MINUTE) >= 10 ? instance.get(Calendar.MINUTE) : "0" + instance.get(Calendar.MINUTE))
                + "-"
                + (instance.get(Calendar.SECOND) >= 10 ? instance.get(Calendar.SECOND) : "0" + instance.get(Calendar.SECOND));
    }

    private static File saveJpeg(Context context, String name, ArrayList<DocumentScanModel> scans) {
        File file;
        File filesDir = context.getFilesDir();
        DocumentScanModel model = scans.get(0);
        file = new File(filesDir, name);

        Bitmap image;
        try {
            // Loads the draft at original resolution and bakes the scan's stored rotation into a
            // new filtered bitmap, then compresses it at JPEG quality 100.
            image = ScanStorage.loadDraftBitmap(context, model.getScan().getName(), ImageConverter.DownscaleLevel.ORIGINAL);
            Matrix matrix = new Matrix();
            matrix.postRotate(model.getRotation());

            image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
            FileOutputStream outputStream = new FileOutputStream(file.getAbsolutePath());
            image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();

            return file;
        } catch (IOException e) {
            // An IOException is only printed, and the method then returns null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each scan becomes one page, in list order, read from its draft page file.
     */
    private static File savePdf(Context context, String name, ArrayList<DocumentScanModel> scans) {
        File file;
        FileOutputStream pdfStream = null;
        try {
            file = new File(context.getFilesDir(), name + ".pdf");

            Document document = new Document();
            document.setMargins(0, 0, 0, 0);

            pdfStream = new FileOutputStream(file);
            PdfWriter.getInstance(document, pdfStream);

            for (int i = 0; i < scans.size(); i++) {
                File imageFile = ScanStorage.draftFile(context, scans.get(i).getScan().getName(), ScanStorage.pageTag);
                Image image = Image.getInstance(imageFile.getAbsolutePath());

                // quarter turns are flipped by 180 degrees for the PDF image
                int rotation = scans.get(i).getRotation();
                if (rotation == 90 || rotation == 270) {
                    // For example, 90 becomes 270 and 270 becomes 90, while 0 and 180 pass through
                    // unchanged.
                    rotation += 180;
                    rotation %= 360;
                }
                image.setRotationDegrees(rotation);

                image.scaleToFit(image.getWidth() + 0, image.getHeight() + 0);
                // Enhanced scans go on an A4 page and others on a page exactly the size of the
                // image. With zero margins, the image fills the page.
                if (scans.get(i).isEnhanced()) {
                    document.setPageSize(defaultPageSize);
                } else {
                    document.setPageSize(new Rectangle(image.getWidth() + 0, image.getHeight() + 0));
                }
                // The page size is set before open() or newPage() because it applies to the page
                // started next. The first page must open the document rather than start a new
                // page.
                if (i == 0) {
                    document.open();
                } else {
                    document.newPage();
                }
                document.add(image);
            }

            // The finally block closes the stream both on success and after any caught exception.
            document.close();

            return file;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (DocumentException documentException) {
            documentException.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (pdfStream != null) {
                try {
                    pdfStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    private static void addToDownloads(File file, String name, long parent, AbstractMainActivity activity) {
        Uri contentUri = Uri.fromFile(file);
        long fileLength = file.length();
        // The upload receives the exported name, the file length in bytes, the parent id and a
        // file URI.
        activity.getUploadStarter().upload(name, fileLength, parent, contentUri);
    }
}
