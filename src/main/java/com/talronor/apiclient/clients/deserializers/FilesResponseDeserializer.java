/*
 * Deserializes FilesResponse by reflection, using a Gson that has no registered adapters, so this
 * deserializer is not called again.
 */
package com.talronor.apiclient.clients.deserializers;

import com.talronor.apiclient.models.FilesResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class FilesResponseDeserializer implements JsonDeserializer<FilesResponse> {
    private static final Gson gson = (new GsonBuilder()).create();

    @Override
    public FilesResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        FilesResponse filesResponse = gson.fromJson(json, new TypeToken<FilesResponse>() {
        }.getType());
        // When the files list is empty, a new FilesResponse is built from the same six parsed
        // values through its constructor. A non-empty result is returned unchanged.
        if (filesResponse.getFiles().isEmpty())
            return new FilesResponse(
                    filesResponse.getParentName(),
                    filesResponse.getFiles(),
                    filesResponse.getTotalCount(),
                    filesResponse.getParentId(),
                    filesResponse.getRevision(),
                    filesResponse.getParentSync());
        return filesResponse;
    }
}
