/*
 * Deserializes SharedWithMe from five top-level fields, using a shared adapter-free Gson. A
 * missing parentName causes a JsonParseException, and so does a missing parentWritePrivilege key.
 * However, parentWritePrivilege may be an explicit JSON null, which becomes null in the result.
 * Missing shares parts become empty collections.
 */
package com.talronor.apiclient.clients.deserializers;

import com.talronor.apiclient.models.SharedWithMe;
import com.talronor.apiclient.models.SharedWithMeFile;
import com.talronor.apiclient.models.Shares;
import com.talronor.apiclient.models.User;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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

public class SharedWithMeDeserializer implements JsonDeserializer<SharedWithMe> {

    private static final Gson gson = (new GsonBuilder()).create();

    /**
     * There is no presence check: an absent "parentId" makes getAsLong throw a
     * NullPointerException.
     */
    private long getParentId(JsonObject jsonObject) {
        return jsonObject.get("parentId").getAsLong();
    }

    private String getParentName(JsonObject jsonObject) {
        JsonElement parentName = jsonObject.get("parentName");
        // An absent key and an explicit JSON null both throw, unlike parentWritePrivilege below.
        if (parentName == null || parentName.isJsonNull()) {
            throw new JsonParseException("Lack withDefaultPolicies parentName field.");
        } else {
            return parentName.getAsString();
        }
    }

    private String getParentWritePrivilege(JsonObject jsonObject) {
        JsonElement parentWritePrivilegeElement = jsonObject.get("parentWritePrivilege");
        // Only a missing key is rejected. The check for JSON null follows this line.
        if (parentWritePrivilegeElement == null) {
            throw new JsonParseException("Lack withDefaultPolicies parentWritePrivilege field.");
        } else {
            // An explicit JSON null means no write privilege value
            return parentWritePrivilegeElement.isJsonNull() ? null : parentWritePrivilegeElement.getAsString();
        }
    }

    private Shares getShares(JsonObject jsonObject) {
        JsonObject parentSharesJsonObject = jsonObject.getAsJsonObject("shares");
        List<SharedWithMeFile> files = null;
        Map<Long, User> users = null;
        if (parentSharesJsonObject != null) {
            // Plain get is used here, so the elements are passed to Gson without being cast to an
            // array or object first. An absent element gives null, which the defaults below
            // replace.
            JsonElement filesJsonArray = parentSharesJsonObject.get("files");
            JsonElement usersJsonObject = parentSharesJsonObject.get("users");
            files = gson.fromJson(filesJsonArray, new TypeToken<List<SharedWithMeFile>>() {
            }.getType());
            // User map keys are converted to Long by Gson.
            users = gson.fromJson(usersJsonObject, new TypeToken<Map<Long, User>>() {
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
    public SharedWithMe deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject jsonObject = json.getAsJsonObject();
        // Fields are read in this order, so a shares parse error is reported before any missing
        // parentName or privilege.
        Shares shares = this.getShares(jsonObject);
        String parentName = this.getParentName(jsonObject);
        String parentWritePrivilege = this.getParentWritePrivilege(jsonObject);
        long totalCount = this.getTotalCount(jsonObject);
        long parentId = this.getParentId(jsonObject);
        return new SharedWithMe(shares, parentName, parentWritePrivilege, totalCount, parentId);
    }

}
