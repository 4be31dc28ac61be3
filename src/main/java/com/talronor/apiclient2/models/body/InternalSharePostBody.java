/*
 * Payload for creating internal shares: notification and write flags, a message and the usernames,
 * each under the key named in its annotation.
 */
package com.talronor.apiclient2.models.body;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class InternalSharePostBody {

    @SerializedName("skipNotification")
    private final boolean skipNotification;
    @SerializedName("writePrivilege")
    private final boolean writePrivilege;
    @SerializedName("message")
    private final String message;
    @SerializedName("usernames")
    private final List<String> usernames;

    public InternalSharePostBody(boolean skipNotification, boolean writePrivilege, String message, List<String> usernames) {
        this.skipNotification = skipNotification;
        this.writePrivilege = writePrivilege;
        this.message = message;
        // A fresh list is used so that a null argument becomes an empty array and later changes to
        // the caller's list don't leak in.
        this.usernames = new ArrayList<>();
        if (usernames != null) this.usernames.addAll(usernames);
    }
}
