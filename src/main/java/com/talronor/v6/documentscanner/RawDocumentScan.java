/*
 * Holds a scanned image's name, pixel size and corner points, scales those corners to other sizes,
 * and is passed between components as a Parcelable. writeToParcel and the Parcel constructor must
 * keep the same field order: name, height, width, then four x,y pairs.
 */
package com.talronor.v6.documentscanner;

import android.os.Parcel;
import android.os.Parcelable;

import org.opencv.core.Point;
import org.opencv.core.Size;

public class RawDocumentScan implements Parcelable {
    /**
     * Parcelable factory; every scan is rebuilt through the protected Parcel constructor.
     */
    public static final Creator<RawDocumentScan> CREATOR = new Creator<RawDocumentScan>() {
        @Override
        public RawDocumentScan createFromParcel(Parcel in) {
            return new RawDocumentScan(in);
        }

        @Override
        public RawDocumentScan[] newArray(int size) {
            return new RawDocumentScan[size];
        }
    };
    private final String name;
    private final Size size;
    private final Point[] corners;

    public RawDocumentScan(String name, Size imageSize, Point[] corners) {
        this.corners = corners;
        this.name = name;
        this.size = imageSize;
    }

    /**
     * Scales x and y separately by newSize over originalSize; for example, (100, 50) taken from
     * 1000x500 to 500x250 becomes (50, 25). Null corners return null, and a zero original
     * dimension gives infinite or NaN coordinates from double division.
     */
    public static Point[] scaleCorners(Point[] corners, Size originalSize, Size newSize) {
        if (corners == null) {
            return null;
        }
        double xScale = newSize.width / originalSize.width;
        double yScale = newSize.height / originalSize.height;
        Point[] newCorners = new Point[corners.length];
        for (int i = 0; i < corners.length; i++) {
            newCorners[i] = new Point(corners[i].x * xScale, corners[i].y * yScale);
        }
        return newCorners;
    }

    /**
     * @param newSize size the corners should be scaled to
     * @return Corners array scaled to new size
     */
    public Point[] scaleCornersTo(Size newSize) {
        return scaleCorners(corners, size, newSize);
    }

    public Size getSize() {
        return this.size;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeDouble(size.height);
        dest.writeDouble(size.width);
        // Exactly four corners are written, so the array must hold at least four points.
        for (int i = 0; i < 4; i++) {
            dest.writeDouble(corners[i].x);
            dest.writeDouble(corners[i].y);
        }
    }

    protected RawDocumentScan(Parcel in) {
        this.name = in.readString();
        // height is written before width
        double height = in.readDouble();
        double width = in.readDouble();
        this.size = new Size(width, height);
        this.corners = new Point[4];
        for (int i = 0; i < 4; i++) {
            // Java evaluates arguments left to right, so x is read before y, matching the write
            // order.
            this.corners[i] = new Point(in.readDouble(), in.readDouble());
        }

    }


}
