/*
 * Carries an array of OpenCV points through a Parcel. writeToParcel writes the point count and
 * then each point's x and y, and the Parcel constructor reads them back in the same order into new
 * Point objects.
 */
package com.talronor.v6.documentscanner;

import android.os.Parcel;
import android.os.Parcelable;

import org.opencv.core.Point;

public class ContourWrapper implements Parcelable {
    private final Point[] points;

    /**
     * Keeps the caller's array itself, so later changes to it show through getPoints.
     */
    public ContourWrapper(Point[] points) {
        this.points = points;
    }

    public Point[] getPoints() {
        return points;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(points.length);
        for (Point point : points) {
            dest.writeDouble(point.x);
            dest.writeDouble(point.y);
        }
    }

    public static final Creator<ContourWrapper> CREATOR = new Creator<ContourWrapper>() {
        @Override
        public ContourWrapper createFromParcel(Parcel in) {
            return new ContourWrapper(in);
        }

        @Override
        public ContourWrapper[] newArray(int size) {
            return new ContourWrapper[size];
        }
    };

    protected ContourWrapper(Parcel in) {
        // Reads must follow the write order; for example, two points are laid out as 2, x0, y0,
        // x1, y1.
        int length = in.readInt();
        points = new Point[length];
        for (int i = 0; i < length; i++) {
            points[i] = new Point(in.readDouble(), in.readDouble());
        }
    }
}
