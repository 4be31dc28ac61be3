/*
 * Parcelable record of one login: IP address, client version, connect and disconnect dates,
 * system, specific system and source, all kept as strings. The Parcel constructor and
 * writeToParcel move all seven strings in the same order. That shared order is why every field
 * survives a round trip, whether or not it has a getter.
 */
package com.talronor.apiclient2.models.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LastLogin implements Parcelable {
    /**
     * Android looks up CREATOR to rebuild instances, and it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<LastLogin> CREATOR = new Creator<LastLogin>() {
        @Override
        public LastLogin createFromParcel(Parcel in) {
            return new LastLogin(in);
        }

        @Override
        public LastLogin[] newArray(int size) {
            return new LastLogin[size];
        }
    };
    private String ip;
    private String version;
    /**
     * Both dates stay as strings and are never parsed here, so their format is whatever the sender
     * supplied.
     */
    private String date;
    private String disconnectDate;
    /**
     * source has no getter. It is only carried through the parcel.
     */
    private String system;
    private String specificSystem;
    private String source;

    protected LastLogin(Parcel in) {
        ip = in.readString();
        version = in.readString();
        date = in.readString();
        disconnectDate = in.readString();
        system = in.readString();
        specificSystem = in.readString();
        source = in.readString();
    }

    public String getDate() {
        return date;
    }

    public String getDisconnectDate() {
        return disconnectDate;
    }

    public String getIp() {
        return ip;
    }

    public String getSystem() {
        return system;
    }

    public String getSpecificSystem() {
        return specificSystem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ip);
        dest.writeString(version);
        dest.writeString(date);
        dest.writeString(disconnectDate);
        dest.writeString(system);
        dest.writeString(specificSystem);
        // source is written last. Adding or moving a field in this sequence needs the same change
        // in the Parcel constructor, or later fields read back shifted.
        dest.writeString(source);
    }
}
