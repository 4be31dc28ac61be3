/*
 * Deserializes SharedByMe by reading four top-level fields. The shares object is parsed with a
 * shared adapter-free Gson. A missing parentName causes a JsonParseException. Missing shares parts
 * become empty collections, so the Shares value never holds null lists or maps.
 */
package com.talronor.apiclient.clients.deserializers;

import com.talronor.apiclient.models.SharedByMe;
import com.talronor.apiclient.models.SharedByMeFile;
import com.talronor.apiclient.models.Shares;
import com.talronor.apiclient.models.User;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharedByMeDeserializer implements JsonDeserializer<SharedByMe> {
    /**
     * A single static Gson with no custom adapters is reused by all calls.
     */
    private static final Gson gson = (new GsonBuilder()).create();

    /**
     * There is no presence check here: if "parentId" is absent, get returns null and getAsLong
     * throws a NullPointerException.
     */
    private long getParentId(JsonObject jsonObject) {
        return jsonObject.get("parentId").getAsLong();
    }

    private String getParentName(JsonObject jsonObject) {
        JsonElement parentName = jsonObject.get("parentName");

        // Both an absent key and an explicit JSON null are rejected.
        if (parentName == null || parentName.isJsonNull()) {
            throw new JsonParseException("Lack withDefaultPolicies parentName field.");
        } else {
            return parentName.getAsString();
        }
    }

    private Shares getShares(JsonObject jsonObject) {
        JsonObject parentSharesJsonObject = jsonObject.getAsJsonObject("shares");
        List<SharedByMeFile> files = null;
        Map<Long, User> users = null;
        // An absent "shares" leaves both files and users null, and the defaults below apply.
        if (parentSharesJsonObject != null) {
            JsonArray parentSharesFilesJsonArray = parentSharesJsonObject.getAsJsonArray("files");
            JsonObject parentSharesUsersJsonObject = parentSharesJsonObject.getAsJsonObject("users");
            // Gson returns null for a missing (null) element, so an absent "files" or "users" also
            // falls through to the empty defaults. User map keys are parsed as Long.
            files = gson.fromJson(parentSharesFilesJsonArray, new TypeToken<List<SharedByMeFile>>() {
            }.getType());
            users = gson.fromJson(parentSharesUsersJsonObject, new TypeToken<Map<Long, User>>() {
            }.getType());
        }

        // Missing parts of the shares default to empty collections
        if (files == null) {
            files = new ArrayList<>();
        }
        if (users == null) {
            users = new HashMap<>();
        }

        return new Shares<>(files, users);
    }

    /**
     * Like parentId, this has no presence check.
     */
    private long getTotalCount(JsonObject jsonObject) {
        return jsonObject.get("totalCount").getAsLong();
    }

    @Override
    public SharedByMe deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject jsonObject = json.getAsJsonObject();
        // Fields are read in this order, and any failure throws before SharedByMe is constructed.
        Shares shares = this.getShares(jsonObject);
        String parentName = this.getParentName(jsonObject);
        long totalCount = this.getTotalCount(jsonObject);
        long parentId = this.getParentId(jsonObject);
        return new SharedByMe(shares, parentName, totalCount, parentId);
    }
}
