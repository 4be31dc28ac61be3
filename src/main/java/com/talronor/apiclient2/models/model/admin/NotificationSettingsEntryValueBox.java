/*
 * Holds a nullable boolean value with a nullable flag beside it and carries both across Android
 * parcels. Each field travels as one byte, 0 for null, 1 for true and 2 for false, so the parcel
 * constructor must read the two bytes in the same order that writeToParcel writes them.
 */
package com.talronor.apiclient2.models.model.admin;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationSettingsEntryValueBox implements Parcelable {

    public static final Parcelable.Creator<NotificationSettingsEntryValueBox> CREATOR = new Parcelable.Creator<NotificationSettingsEntryValueBox>() {
        @Override
        public NotificationSettingsEntryValueBox createFromParcel(Parcel source) {
            return new NotificationSettingsEntryValueBox(source);
        }

        @Override
        public NotificationSettingsEntryValueBox[] newArray(int size) {
            return new NotificationSettingsEntryValueBox[size];
        }
    };

    private Boolean hasValue;

    private Boolean value;

    protected NotificationSettingsEntryValueBox(Parcel in) {
        byte tmpHasValue = in.readByte();
        // Any byte other than 0 or 1 decodes to false, so bytes 1 then 0 give hasValue true and
        // value null.
        this.hasValue = tmpHasValue == 0 ? null : tmpHasValue == 1;
        byte tmpValue = in.readByte();
        this.value = tmpValue == 0 ? null : tmpValue == 1;
    }

    public Boolean getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "{" +
                "hasValue=" + hasValue +
                ", value=" + value +
                '}';
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.hasValue == null ? 0 : this.hasValue ? 1 : 2));
        dest.writeByte((byte) (this.value == null ? 0 : this.value ? 1 : 2));
    }
}
