/*
 * Holds one editable page: a raw scan plus its rotation, enhanced flag and filter, which the
 * setters change in place. writeToParcel writes the scan, rotation, flag and filter in that order,
 * and the Parcel constructor reads them back in that same order, so the two must change together.
 * Rotation is stored as given, with no range check.
 */
package com.talronor.v6.documentscanner;

import android.os.Parcel;
import android.os.Parcelable;

import com.talronor.v6.ibardcore.documentscanner.document.edit.FilterModel;

public class DocumentScanModel implements Parcelable {
    private RawDocumentScan scan;
    private int rotation;
    private boolean enhanced;
    private FilterModel filter;

    /**
     * Defaults the enhanced flag to false.
     */
    public DocumentScanModel(RawDocumentScan scan, int rotation, FilterModel filter) {
        this(scan, rotation, false, filter);
    }

    public DocumentScanModel(RawDocumentScan scan, int rotation, boolean enhanced, FilterModel filter) {
        this.scan = scan;
        this.rotation = rotation;
        this.enhanced = enhanced;
        this.filter = filter;
    }

    protected DocumentScanModel(Parcel in) {
        // Each nested Parcelable is read with its own class's loader so its CREATOR can be found;
        // a null written for scan or filter comes back as null.
        scan = in.readParcelable(RawDocumentScan.class.getClassLoader());
        rotation = in.readInt();
        // The flag travels as an int: 1 reads as true, and any other value reads as false.
        enhanced = in.readInt() == 1;
        filter = in.readParcelable(FilterModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getRotation() {
        return rotation;
    }

    public void setEnhanced(boolean enhanced) {
        this.enhanced = enhanced;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setFilter(FilterModel filter) {
        this.filter = filter;
    }

    public FilterModel getFilter() {
        return filter;
    }

    public RawDocumentScan getScan() {
        return scan;
    }

    public boolean isEnhanced() {
        return enhanced;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(scan, flags);
        dest.writeInt(rotation);
        dest.writeInt(enhanced ? 1 : 0);
        dest.writeParcelable(filter, flags);
    }

    public static final Creator<DocumentScanModel> CREATOR = new Creator<DocumentScanModel>() {
        @Override
        public DocumentScanModel createFromParcel(Parcel in) {
            return new DocumentScanModel(in);
        }

        @Override
        public DocumentScanModel[] newArray(int size) {
            return new DocumentScanModel[size];
        }
    };
}
