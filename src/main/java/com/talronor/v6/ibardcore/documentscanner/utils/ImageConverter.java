/*
 * Helpers that convert an Android Bitmap into a three-channel OpenCV Mat and build page file names
 * in the app's files folder. The file also defines DownscaleLevel, whose factors ScanStorage uses
 * as sample sizes when decoding.
 */
package com.talronor.v6.ibardcore.documentscanner.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public abstract class ImageConverter {
    public static Mat toMat(Bitmap src) {
        return toMatWithChannels(src, true);
    }

    public static Mat toMatWithChannels(Bitmap src, boolean doGrayScale) {

        // The size and type given here are replaced: bitmapToMat reallocates mat as 4-channel RGBA
        // at the bitmap's size.
        Mat mat = new Mat(src.getWidth(), src.getHeight(), CvType.CV_8UC1);

        Utils.bitmapToMat(src, mat);

        // When doGrayScale is true, the RGBA data becomes three-channel BGR, which is OpenCV's
        // usual channel order. When it is false, the result is three-channel RGB. In both cases
        // cvtColor sizes the output itself, and the intermediate RGBA Mat is released.
        if (doGrayScale) {

            Mat grayMat = new Mat(src.getWidth(), src.getHeight(), CvType.CV_8UC1);

            Imgproc.cvtColor(mat, grayMat, Imgproc.COLOR_RGBA2BGR);

            mat.release();
            return grayMat;
        } else {

            Mat rgbMat = new Mat(src.getWidth(), src.getHeight(), CvType.CV_8UC1);

            Imgproc.cvtColor(mat, rgbMat, Imgproc.COLOR_RGBA2RGB);

            mat.release();
            return rgbMat;
        }
    }

    public static File pageFile(Context context, long key, String tag) {
        // The key and tag are joined directly, so key 7 with tag "V" gives the file 7V.jpeg.
        return new File(context.getFilesDir(), key + tag + ".jpeg");
    }

    public enum DownscaleLevel {
        /**
         * scaleFactor becomes BitmapFactory's inSampleSize. For example, NORMAL (4) decodes a
         * 4000x3000 file as 1000x750, which is one sixteenth of the pixels.
         */
        ORIGINAL(1), HIGH(2), NORMAL(4), LOW(8);

        int scaleFactor;

        DownscaleLevel(int scaleFactor) {
            this.scaleFactor = scaleFactor;
        }

    }
}
