/*
 * Contract for holding one loaded image and producing Bitmaps from it. Brightness, contrast and a
 * ConversionMode are the adjustable settings, and there are three sized preview variants.
 */
package scanner;

import android.graphics.Bitmap;

import java.io.File;

import imagefilter.ConversionMode;

public interface ImageProcessor {
    void setBrightness(int brightness);

    Bitmap renderBitmap();

    void setContrast(int contrast);

    ConversionMode getMode();

    void loadImage(File imagePath);

    int getContrast();

    Bitmap thresholdBitmap(int desiredWidth, int desiredHeight);

    Bitmap grayscaleBitmap(int desiredWidth, int desiredHeight);

    void setMode(ConversionMode mode);

    Bitmap resizedBitmap(int desiredWidth, int desiredHeight);

    int getBrightness();
}
