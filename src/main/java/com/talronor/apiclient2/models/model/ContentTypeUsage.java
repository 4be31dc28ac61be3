/*
 * Holds six long counters: one each for documents, images, music, video and others, plus a total.
 * The values are only read through getters, and total is stored as read, never computed from the
 * other five. The Parcel constructor and writeToParcel handle the fields in the same fixed order,
 * which is what lets an instance pass between Android components. Reordering one side without the
 * other would swap values silently.
 */
package com.talronor.apiclient2.models.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentTypeUsage implements Parcelable{
    /**
     * Android finds this static CREATOR field by reflection to rebuild instances, and each one
     * comes from the protected Parcel constructor.
     */
    public static final Creator<ContentTypeUsage> CREATOR = new Creator<ContentTypeUsage>() {
        @Override
        public ContentTypeUsage createFromParcel(Parcel in) {
            return new ContentTypeUsage(in);
        }

        @Override
        public ContentTypeUsage[] newArray(int size) {
            return new ContentTypeUsage[size];
        }
    };
    private long documents;
    private long images;
    private long music;
    private long video;
    private long others;
    private long total;

    protected ContentTypeUsage(Parcel in) {
        documents = in.readLong();
        images = in.readLong();
        music = in.readLong();
        video = in.readLong();
        others = in.readLong();
        total = in.readLong();
    }

    public long getDocuments() {
        return documents;
    }

    public long getImages() {
        return images;
    }

    public long getMusic() {
        return music;
    }

    public long getOthers() {
        return others;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    public long getTotal() {
        return total;
    }

    public long getVideo() {
        return video;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(documents);
        dest.writeLong(images);
        dest.writeLong(music);
        dest.writeLong(video);
        dest.writeLong(others);
        dest.writeLong(total);
    }
}
