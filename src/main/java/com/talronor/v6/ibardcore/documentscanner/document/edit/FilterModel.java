/*
 * Holds one page's filter settings, made up of a ConversionMode plus two ints called level and
 * range, as a mutable value. It can be copied with clone and passed between Android components as
 * a Parcelable, and the parcel stores the enum by its name.
 */
package com.talronor.v6.ibardcore.documentscanner.document.edit;

import imagefilter.ConversionMode;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterModel implements Parcelable {

    private ConversionMode filter;
    private int level;
    private int range;

    public FilterModel(ConversionMode filter, int level, int range) {
        this.filter = filter;
        this.level = level;
        this.range = range;
    }

    @Override
    public FilterModel clone() {
        // Builds a new instance instead of calling super.clone, so later setter calls on the copy
        // do not touch the original.
        return new FilterModel(filter, level, range);
    }

    public int getLevel() {
        return level;
    }

    public int getRange() {
        return range;
    }

    public ConversionMode getFilter() {
        return filter;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public void setFilter(ConversionMode filter) {
        this.filter = filter;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.level);
        dest.writeInt(this.range);
        // A null filter is written as a null string, so the reading constructor can turn it back
        // into null.
        dest.writeString(this.filter == null ? null : this.filter.name());
    }

    /**
     * Fields must be read in the same order they are written: level, range, then filter.
     */
    protected FilterModel(Parcel in) {
        this.level = in.readInt();
        this.range = in.readInt();
        String mode = in.readString();
        // valueOf throws IllegalArgumentException if the stored name matches no ConversionMode
        // constant.
        this.filter = mode == null ? null : ConversionMode.valueOf(mode);
    }

    /**
     * Android's Parcelable contract uses this static CREATOR to rebuild instances and arrays from
     * a Parcel.
     */
    public static final Creator<FilterModel> CREATOR = new Creator<FilterModel>() {
        @Override
        public FilterModel createFromParcel(Parcel source) {
            return new FilterModel(source);
        }

        @Override
        public FilterModel[] newArray(int size) {
            return new FilterModel[size];
        }
    };
}
