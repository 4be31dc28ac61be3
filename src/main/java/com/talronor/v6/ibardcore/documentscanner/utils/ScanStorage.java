/*
 * Reads and writes scan images as JPEG files in a scans_raw folder inside the app's files folder,
 * each named by a key plus a tag. saveScanMat and readScanMat use scanTag, while savePageMat and
 * loadScanBitmap use pageTag. Mats go through OpenCV imgcodecs. Bitmaps are decoded with the
 * sample size given by DownscaleLevel.
 */
package com.talronor.v6.ibardcore.documentscanner.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.opencv.core.Mat;
import org.opencv.imgcodecs.Imgcodecs;

public abstract class ScanStorage {

    /**
     * The tag sits between the key and the extension, so key 42 with pageTag gives 42V.jpeg.
     */
    public static String pageTag = "V";
    public static String scanTag = "";
    public static String draftTag = "_draft_";

    public static void clearScans(Context context) {
        // The folder is created first so that listFiles has a directory to list. Only files
        // directly inside it are deleted.
        new File(ScanStorage.rawScansDir(context)).mkdirs();
        File[] files = new File(ScanStorage.rawScansDir(context)).listFiles();
        for (File file : files)
            file.delete();
    }

    public static File scanFile(Context context, long key, String tag) {
        return new File(ScanStorage.rawScansDir(context), key + tag + ".jpeg");
    }
    /**
     * Same folder and naming as scanFile, but with a string key.
     */
    public static File draftFile(Context context, String keyID, String tag){
        File f_context = context.getFilesDir();
        return new File(ScanStorage.rawScansDir(context), keyID + tag + ".jpeg");
    }

    public static String rawScansDir(Context context) {
        // Built by string concatenation, and every file path in this class starts from it.
        return context.getFilesDir() + "/scans_raw";
    }

    public static Mat readScanMat(Context context, long key) throws IOException {
        // imread returns an empty Mat instead of throwing when the file is missing or cannot be
        // read.
        return Imgcodecs.imread(scanFile(context, key, scanTag).getAbsolutePath());
    }

    public static Bitmap loadScanBitmap(Context context, long key, ImageConverter.DownscaleLevel level) throws IOException {
        return decodeSampled(scanFile(context, key, pageTag), level);
    }

    public static Bitmap loadDraftBitmap(Context context, String keyID, ImageConverter.DownscaleLevel scaleLevel) throws IOException {
        return decodeSampled(draftFile(context, keyID, pageTag), scaleLevel);
    }

    private static Bitmap decodeSampled(File file, ImageConverter.DownscaleLevel level) throws IOException {
        BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this pass fills only outWidth and outHeight and returns no
        // bitmap.
        boundsOptions.inJustDecodeBounds = true;
        boundsOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        FileInputStream bfis = new FileInputStream(file.getAbsolutePath());
        BitmapFactory.decodeStream(bfis, null, boundsOptions);
        bfis.close();

        BitmapFactory.Options optionsDownsample = new BitmapFactory.Options();
        // BitmapFactory rounds inSampleSize down to a power of two, and every level already is
        // one. A missing file throws FileNotFoundException, while a file that cannot be decoded
        // gives null.
        optionsDownsample.inSampleSize = level.scaleFactor;
        FileInputStream fis = new FileInputStream(file.getAbsolutePath());
        Bitmap bitmap = BitmapFactory.decodeStream(fis, null, optionsDownsample);
        fis.close();

        return bitmap;
    }

    public static void saveScanMat(Context context, Mat mat, long key) {
        writeMat(context, mat, key, scanTag);
    }

    public static void savePageMat(Context context, Mat mat, long key) {
        writeMat(context, mat, key, pageTag);
    }

    /**
     * Imgcodecs.imwrite picks the encoder from the ".jpeg" extension; the folder is made first, as
     * imwrite makes none.
     */
    private static void writeMat(Context context, Mat mat, long key, String tag) {
        new File(rawScansDir(context)).mkdirs();
        // The path comes from scanFile, so readScanMat and loadScanBitmap find what is written
        // here under the same key and tag.
        final String path = scanFile(context, key, tag).getAbsolutePath();
        Imgcodecs.imwrite(path, mat);
    }
}
