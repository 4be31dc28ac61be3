/*
 * Parcelable view of a category holding its display name, the name it started with, a colour
 * string, an id, and checked and favorite flags. Items come from an API Category, from an id and
 * name with a fixed fallback colour, or from a Parcel; withName makes a renamed copy that keeps
 * the original name.
 */
package com.talronor.v6.local_model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.talronor.apiclient2.models.model.Category;

public class CategoryItem implements Parcelable {
    private final String color;
    private final String name;
    private final String originalName;
    private final long categoryId;
    /**
     * checked is changed after construction through setChecked, while favorite is only set in the
     * constructors.
     */
    private boolean checked;
    private final boolean hasColor;
    private boolean favorite;

    public CategoryItem(long id, boolean checked, String name) {
        this.categoryId = id;
        this.checked = checked;
        this.hasColor = false;
        // Items built from an id get this fixed colour and hasColor false, so callers can tell it
        // apart from a category colour; favorite stays false.
        this.color = "#89DEFF";
        this.name = name;
        this.originalName = name;
    }

    public CategoryItem(CategoryItem item, String name) {
        this.color = item.color;
        this.name = name;
        // originalName is copied from the source, so a chain of withName calls still reports the
        // very first name.
        this.originalName = item.originalName;
        this.categoryId = item.categoryId;
        this.checked = item.checked;
        this.hasColor = item.hasColor;
        this.favorite = item.favorite;
    }

    public CategoryItem(Category category) {
        this.color = category.getColor();
        this.name = category.getName();
        this.originalName = category.getName();
        this.checked = false;
        this.hasColor = true;
        this.categoryId = category.getId();
        this.favorite = category.isFavorite();
    }

    public CategoryItem withName(String name) {
        return new CategoryItem(this, name);
    }

    public String getColor() {
        return color;
    }

    public long getId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getOriginalName() {
        return originalName;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean hasColor() {
        return hasColor;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public static final Creator<CategoryItem> CREATOR = new Creator<CategoryItem>() {
        @Override
        public CategoryItem createFromParcel(Parcel in) {
            return new CategoryItem(in);
        }

        @Override
        public CategoryItem[] newArray(int size) {
            return new CategoryItem[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        // originalName and favorite are left out of this text.
        return "CategoryItem{" +
                "color='" + color + '\'' +
                ", name='" + name + '\'' +
                ", id=" + categoryId +
                ", checked=" + checked +
                ", hasColor=" + hasColor +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Field order here must match the Parcel constructor exactly, since Parcel values are read
        // back by position; each boolean goes as one byte.
        parcel.writeString(this.name);
        parcel.writeString(this.originalName);
        parcel.writeString(this.color);
        parcel.writeByte(checked ? (byte) 1 : (byte) 0);
        parcel.writeByte(hasColor ? (byte) 1 : (byte) 0);
        parcel.writeLong(categoryId);
        parcel.writeByte(favorite ? (byte) 1 : (byte) 0);
    }

    public CategoryItem(Parcel in) {
        this.name = in.readString();
        this.originalName = in.readString();
        this.color = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written.
        this.checked = in.readByte() != 0;
        this.hasColor = in.readByte() != 0;
        this.categoryId = in.readLong();
        this.favorite = in.readByte() != 0;
    }
}
