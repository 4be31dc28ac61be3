/*
 * Gives Gson the ErrorBody type as its parse target in CreateFolderCallback's error handling.
 */
package com.talronor.ibard.fragments_v6.disc;

import com.talronor.apiclient2.models.response.ErrorBody;
import com.google.gson.reflect.TypeToken;

class ErrorBodyTypeToken extends TypeToken<ErrorBody> {
    final CreateFolderCallback parent;

    ErrorBodyTypeToken(CreateFolderCallback parent) {
        this.parent = parent;
    }
}
