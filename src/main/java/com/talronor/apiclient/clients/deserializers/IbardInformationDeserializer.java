/*
 * Builds IbardInformation either from an "infos" object that has both required keys, or by
 * reflective parsing of the whole object. A new adapter-free Gson is created on every call, so
 * nested parsing never comes back to this deserializer.
 */
package com.talronor.apiclient.clients.deserializers;

import com.talronor.apiclient.models.IbardInformation;
import com.talronor.apiclient.models.IbardSingleInformation;
import com.talronor.apiclient.models.InformationContent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class IbardInformationDeserializer implements JsonDeserializer<IbardInformation> {
    /**
     * True only when "infos" exists and contains both "informationContents" and "information".
     * When false, deserialize falls back to parsing the whole object.
     */
    private boolean hasInfos(JsonObject jsonObject) {
        if(jsonObject.has("infos")) {
            JsonObject infos = jsonObject.getAsJsonObject("infos");
            return infos.has("informationContents") && infos.has("information");
        }
        return false;
    }

    @Override
    public IbardInformation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject jsonObject = json.getAsJsonObject();

        Gson gson = new GsonBuilder().create();
        if (hasInfos(jsonObject)) {
            JsonObject infos = jsonObject.getAsJsonObject("infos");
            // Despite the variable name, this reads the "information" array, which becomes the
            // list of IbardSingleInformation.
            JsonArray informationContentsArray = infos.getAsJsonArray("information");

            Type informationContentsType = new TypeToken<Map<Long, List<InformationContent>>>() {
            }.getType();
            Type informationArrayType = new TypeToken<List<IbardSingleInformation>>() {
            }.getType();

            // The "informationContents" object is parsed from its string form into a map. Gson
            // converts the object's keys to Long, so a key such as "12" becomes 12L.
            Map<Long, List<InformationContent>> informationContents = gson.fromJson(infos.getAsJsonObject("informationContents").toString(),
                                                                             informationContentsType);
            List<IbardSingleInformation> information = gson.fromJson(informationContentsArray, informationArrayType);

            return new IbardInformation(information, informationContents);
        }

        // Without both keys, the top-level object is mapped directly onto IbardInformation's
        // fields.
        return gson.fromJson(jsonObject, IbardInformation.class);
    }
}
