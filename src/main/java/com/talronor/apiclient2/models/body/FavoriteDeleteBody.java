/*
 * Payload whose fileIds list holds exactly the single id given to the constructor, autoboxed to
 * Long.
 */
package com.talronor.apiclient2.models.body;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FavoriteDeleteBody {

    @SerializedName("fileIds")
    private List<Long> fileIds;

    public FavoriteDeleteBody(long fileId) {
        fileIds = new ArrayList<>(1);
        fileIds.add(fileId);
    }

}
