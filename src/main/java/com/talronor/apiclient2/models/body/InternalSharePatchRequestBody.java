/*
 * Payload carrying only the writePrivilege flag, under that JSON key and fixed at construction.
 */
package com.talronor.apiclient2.models.body;

import com.google.gson.annotations.SerializedName;

public class InternalSharePatchRequestBody {

    @SerializedName("writePrivilege")
    private final boolean writePrivilege;

    public InternalSharePatchRequestBody(boolean writePrivilege) {
        this.writePrivilege = writePrivilege;
    }
}
