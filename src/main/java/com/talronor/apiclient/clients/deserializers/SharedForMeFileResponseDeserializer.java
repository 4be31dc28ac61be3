package com.talronor.apiclient.clients.deserializers;

import com.talronor.apiclient2.models.response.SharedForMeFileResponse;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class SharedForMeFileResponseDeserializer implements JsonDeserializer<SharedForMeFileResponse> {
    @Override
    public SharedForMeFileResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Gson gson = new Gson();
        return gson.fromJson(json, SharedForMeFileResponse.class);
    }
}
