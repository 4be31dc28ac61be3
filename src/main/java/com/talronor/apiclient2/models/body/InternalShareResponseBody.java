package com.talronor.apiclient2.models.body;

import com.talronor.apiclient2.models.model.shared.SharedFileUserInfo;

import java.util.List;

import serialization.JsonKey;

public class InternalShareResponseBody {
    @JsonKey("users")
    private List<SharedFileUserInfo> users;

    /**
     * Null until deserialization fills users.
     */
    public List<SharedFileUserInfo> getUsers() {
        return users;
    }
}
