/*
 * Response model mapping the users key to SharedFileUserInfo entries; getUsers returns null when
 * the key is absent.
 */
package com.talronor.apiclient2.models.body;

import com.talronor.apiclient2.models.model.shared.SharedFileUserInfo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class InternalShareResponseBody {
    @SerializedName("users")
    private List<SharedFileUserInfo> users;

    public List<SharedFileUserInfo> getUsers() {
        return users;
    }
}
