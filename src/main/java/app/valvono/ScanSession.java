/*
 * Holds a PointScaler seeded with the current time and finds page corners in a bitmap through a
 * PageDetector.
 */
package app.valvono;

import android.graphics.Bitmap;

import java.util.Date;

import org.opencv.core.Point;

import app.geometry.PointScaler;
import com.talronor.v6.ibardcore.documentscanner.utils.ImageConverter;

public class ScanSession {

    private PointScaler session;

    public ScanSession() {
        // The cast keeps only the low 32 bits of the millisecond timestamp.
        this.session = new PointScaler((int) new Date().getTime());
    }

    public Point[] detectCorners(Bitmap bitmap) {

        PageDetector pageDetector = new PageDetector(ImageConverter.toMat(bitmap));
        Point[] detectedCorners = pageDetector.detectCorners();

        return detectedCorners;
    }

    public PointScaler getSession() {
        return session;
    }
}
