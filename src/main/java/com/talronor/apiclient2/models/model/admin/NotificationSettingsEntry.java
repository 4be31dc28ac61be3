/*
 * Holds one notification preference as three channel boxes: mail, sms and push. They are fixed
 * once read from a Parcel, since the fields are final and set only by the Parcel constructor. Only
 * mail is exposed, through getMail and isMailEnabled.
 */
package com.talronor.apiclient2.models.model.admin;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationSettingsEntry implements Parcelable {
    private final NotificationSettingsEntryValueBox mail;
    private final NotificationSettingsEntryValueBox sms;
    private final NotificationSettingsEntryValueBox push;

    public NotificationSettingsEntryValueBox getMail() {
        return mail;
    }

    /**
     * Performs the same test NotificationSettings spells out inline. It is true only when the box
     * exists and its value equals Boolean.TRUE, so a null or false value gives false without
     * unboxing.
     */
    public boolean isMailEnabled(){
        return mail != null && Boolean.TRUE.equals(mail.getValue());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads all three boxes in the same order writeToParcel writes them, and any of them may come
     * back null.
     */
    protected NotificationSettingsEntry(final Parcel in) {
        mail = in.readParcelable(NotificationSettingsEntryValueBox.class.getClassLoader());
        sms = in.readParcelable(NotificationSettingsEntryValueBox.class.getClassLoader());
        push = in.readParcelable(NotificationSettingsEntryValueBox.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, int flags) {
        dest.writeParcelable(mail, flags);
        dest.writeParcelable(sms, flags);
        dest.writeParcelable(push, flags);
    }

    public static final Parcelable.Creator<NotificationSettingsEntry> CREATOR = new Parcelable.Creator<NotificationSettingsEntry>() {
        @Override
        public NotificationSettingsEntry createFromParcel(final Parcel in) {
            return new NotificationSettingsEntry(in);
        }

        @Override
        public NotificationSettingsEntry[] newArray(int size) {
            return new NotificationSettingsEntry[size];
        }
    };

    @Override
    public String toString() {
        return "{" +
                "mail=" + mail +
                ", sms=" + sms +
                ", push=" + push +
                '}';
    }
}
