/*
 * Moves a scan's name, size and four corner points through a Parcel. writeToParcel emits the name,
 * width, height, then x and y for each corner, and the Parcel constructor reads the same sequence
 * back.
 */
package com.talronor.v6.documentscanner;

import android.os.Parcel;
import android.os.Parcelable;

import org.opencv.core.Point;
import org.opencv.core.Size;

public class DocumentScan implements Parcelable {

    private final String name;
    private final Point[] corners;
    private final Size size;

    protected DocumentScan(Parcel in) {
        name = in.readString();
        size = new Size(in.readDouble(), in.readDouble());
        // The corner count is never written to the parcel, so both sides assume exactly four.
        corners = new Point[4];

        for (int i = 0; i < 4; i++) {
            corners[i] = new Point(in.readDouble(), in.readDouble());
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeDouble(size.width);
        dest.writeDouble(size.height);

        // A corners array shorter than four throws ArrayIndexOutOfBoundsException here.
        for(int i = 0; i < 4; i++) {
            dest.writeDouble(corners[i].x);
            dest.writeDouble(corners[i].y);
        }
    }

    public static final Creator<DocumentScan> CREATOR = new Creator<DocumentScan>() {
        @Override
        public DocumentScan createFromParcel(Parcel in) {
            return new DocumentScan(in);
        }

        @Override
        public DocumentScan[] newArray(int size) {
            return new DocumentScan[size];
        }
    };
}
