/*
 * Holds backup usage for databases and files, an overall total and a ContentTypeUsage breakdown,
 * and round-trips them through a Parcel. The total is stored as given; nothing here adds the two
 * parts together.
 */
package com.talronor.apiclient2.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.talronor.apiclient2.models.model.ContentTypeUsage;

public class StatFileTypesResponse implements Parcelable {

    private long databaseBackupUsage;
    private long fileBackupUsage;
    private long totalBackupUsage;
    private ContentTypeUsage contentTypeUsage;

    protected StatFileTypesResponse(Parcel in) {
        // Reads three longs and then the nested object, in the order writeToParcel writes them.
        // Reordering either side alone corrupts every later value.
        databaseBackupUsage = in.readLong();
        fileBackupUsage = in.readLong();
        totalBackupUsage = in.readLong();
        // ContentTypeUsage's class loader lets the Parcel rebuild the nested object; a null
        // written by writeParcelable comes back as null.
        contentTypeUsage = in.readParcelable(ContentTypeUsage.class.getClassLoader());
    }

    public static final Creator<StatFileTypesResponse> CREATOR = new Creator<StatFileTypesResponse>() {
        @Override
        public StatFileTypesResponse createFromParcel(Parcel in) {
            return new StatFileTypesResponse(in);
        }

        @Override
        public StatFileTypesResponse[] newArray(int size) {
            return new StatFileTypesResponse[size];
        }
    };

    public ContentTypeUsage getContentTypeUsage() {
        return contentTypeUsage;
    }

    public long getDatabaseBackupUsage() {
        return databaseBackupUsage;
    }

    public long getFileBackupUsage() {
        return fileBackupUsage;
    }

    public long getTotalBackupUsage() {
        return totalBackupUsage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(databaseBackupUsage);
        dest.writeLong(fileBackupUsage);
        dest.writeLong(totalBackupUsage);
        dest.writeParcelable(contentTypeUsage, flags);
    }
}
