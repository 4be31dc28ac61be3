package com.talronor.apiclient2.models.body;

import serialization.JsonKey;

/**
 * Carries only the write flag to apply to an existing share.
 */
public class InternalSharePatchRequestBody {

    @JsonKey("writePrivilege")
    private final boolean writePrivilege;

    public InternalSharePatchRequestBody(boolean writePrivilege) {
        this.writePrivilege = writePrivilege;
    }
}
