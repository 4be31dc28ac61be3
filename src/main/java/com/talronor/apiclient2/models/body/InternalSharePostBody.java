package com.talronor.apiclient2.models.body;

import java.util.ArrayList;
import java.util.List;

import serialization.JsonKey;

public class InternalSharePostBody {

    @JsonKey("skipNotification")
    private final boolean skipNotification;
    @JsonKey("writePrivilege")
    private final boolean writePrivilege;
    @JsonKey("message")
    private final String message;
    @JsonKey("usernames")
    private final List<String> usernames;

    public InternalSharePostBody(boolean skipNotification, boolean writePrivilege, String message, List<String> usernames) {
        this.skipNotification = skipNotification;
        this.writePrivilege = writePrivilege;
        this.message = message;
        // Copies usernames into a new list; a null argument gives an empty list, so the field is
        // never null.
        this.usernames = new ArrayList<>();
        if (usernames != null) this.usernames.addAll(usernames);
    }
}
