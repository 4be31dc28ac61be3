/*
 * Groups the notification preferences for four backup outcomes: success, delay, errors and
 * warnings. Each outcome is an entry holding per-channel value boxes. isAnyEnabled and
 * isAllDisabled summarise only the mail channel of these entries; sms and push never influence
 * them. The object is built only from a Parcel and written back in the same entry order, and
 * toString prints the nested entries.
 */
package com.talronor.apiclient2.models.model.admin;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationSettings implements Parcelable {
    private NotificationSettingsEntry backupCompletedWithSuccess;
    private NotificationSettingsEntry backupDelayed;
    private NotificationSettingsEntry backupCompletedWithErrors;
    private NotificationSettingsEntry backupCompletedWithWarnings;

    public NotificationSettingsEntry getBackupCompletedWithErrors() {
        return backupCompletedWithErrors;
    }
    public NotificationSettingsEntry getBackupCompletedWithSuccess() {
        return backupCompletedWithSuccess;
    }
    public NotificationSettingsEntry getBackupCompletedWithWarnings() {
        return backupCompletedWithWarnings;
    }
    public NotificationSettingsEntry getBackupDelayed() {
        return backupDelayed;
    }

    /**
     * Returns true at the first entry whose mail value is Boolean TRUE. An entry, mail box or
     * value that is null is skipped as not enabled rather than causing a NullPointerException.
     * Example: delayed has a null mail value, errors has false and success has true, so the first
     * two checks fall through and the success check returns true. The checks are independent, so
     * their order only affects how early the method returns.
     */
    public boolean isAnyEnabled() {

        if(backupDelayed != null && backupDelayed.getMail() != null && backupDelayed.getMail().getValue() != null) {
            if(backupDelayed.getMail().getValue()) {
                return true;
            }
        }
        if(backupCompletedWithErrors != null && backupCompletedWithErrors.getMail() != null && backupCompletedWithErrors.getMail().getValue() != null) {
            if(backupCompletedWithErrors.getMail().getValue()) {
                return true;
            }
        }
        if(backupCompletedWithWarnings != null && backupCompletedWithWarnings.getMail() != null && backupCompletedWithWarnings.getMail().getValue() != null) {
            if(backupCompletedWithWarnings.getMail().getValue()) {
                return true;
            }
        }
        if(backupCompletedWithSuccess != null && backupCompletedWithSuccess.getMail() != null && backupCompletedWithSuccess.getMail().getValue() != null) {
            if(backupCompletedWithSuccess.getMail().getValue()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Exact complement of isAnyEnabled under the same null rules. It returns false on the first
     * mail value that is TRUE and true otherwise. A settings object whose entries are all null, or
     * whose mail values are all null or false, counts as all disabled.
     */
    public boolean isAllDisabled() {

        if(backupDelayed != null && backupDelayed.getMail() != null && backupDelayed.getMail().getValue() != null) {
            if(backupDelayed.getMail().getValue()) {
                return false;
            }
        }
        if(backupCompletedWithErrors != null && backupCompletedWithErrors.getMail() != null && backupCompletedWithErrors.getMail().getValue() != null) {
            if(backupCompletedWithErrors.getMail().getValue()) {
                return false;
            }
        }
        if(backupCompletedWithWarnings != null && backupCompletedWithWarnings.getMail() != null && backupCompletedWithWarnings.getMail().getValue() != null) {
            if(backupCompletedWithWarnings.getMail().getValue()) {
                return false;
            }
        }
        if(backupCompletedWithSuccess != null && backupCompletedWithSuccess.getMail() != null && backupCompletedWithSuccess.getMail().getValue() != null) {
            if(backupCompletedWithSuccess.getMail().getValue()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Entries are read in the order they are written below: success, delayed, errors, warnings.
     * This differs from the order the summary methods check them. Each readParcelable may return
     * null, because writeParcelable accepts null entries.
     */
    protected NotificationSettings(final Parcel in) {
        backupCompletedWithSuccess = in.readParcelable(NotificationSettingsEntry.class.getClassLoader());
        backupDelayed = in.readParcelable(NotificationSettingsEntry.class.getClassLoader());
        backupCompletedWithErrors = in.readParcelable(NotificationSettingsEntry.class.getClassLoader());
        backupCompletedWithWarnings = in.readParcelable(NotificationSettingsEntry.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, int flags) {
        dest.writeParcelable(backupCompletedWithSuccess, flags);
        dest.writeParcelable(backupDelayed, flags);
        dest.writeParcelable(backupCompletedWithErrors, flags);
        dest.writeParcelable(backupCompletedWithWarnings, flags);
    }

    @Override
    public String toString() {
        // The concatenation calls each entry's toString, giving for example
        // backupDelayed={mail=..., sms=..., push=...}. A missing entry prints as null.
        return "NotificationSettings{" +
                "backupCompletedWithSuccess=" + backupCompletedWithSuccess +
                ", backupDelayed=" + backupDelayed +
                ", backupCompletedWithErrors=" + backupCompletedWithErrors +
                ", backupCompletedWithWarnings=" + backupCompletedWithWarnings +
                '}';
    }

    public static final Parcelable.Creator<NotificationSettings> CREATOR = new Parcelable.Creator<NotificationSettings>() {
        @Override
        public NotificationSettings createFromParcel(final Parcel in) {
            return new NotificationSettings(in);
        }

        @Override
        public NotificationSettings[] newArray(int size) {
            return new NotificationSettings[size];
        }
    };
}
