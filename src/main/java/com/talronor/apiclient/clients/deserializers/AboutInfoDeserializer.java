/*
 * Deserializes AboutInfo from JSON that may be wrapped in an envelope, using a plain reflective
 * Gson.
 */
package com.talronor.apiclient.clients.deserializers;

import com.talronor.apiclient2.models.response.AboutInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class AboutInfoDeserializer implements JsonDeserializer<AboutInfo> {

    private static final Gson gson = (new GsonBuilder()).create();

    @Override
    public AboutInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject jsonObject = json.getAsJsonObject();
        // If there is a "params" object that contains "about", only "about" is parsed. If "params"
        // has no "about", the params object itself is parsed. Without "params", the whole object
        // is parsed.
        if (jsonObject.has("params")) {
            jsonObject = jsonObject.getAsJsonObject("params");
            if (jsonObject.has("about"))
                return gson.fromJson(jsonObject.get("about"), AboutInfo.class);
        }
        return gson.fromJson(jsonObject, AboutInfo.class);
    }
}
