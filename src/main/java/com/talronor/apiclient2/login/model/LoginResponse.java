/*
 * Gson model of the login reply: account id and hash, session id, regulations URL, mobile root id
 * and a nested ServiceAddresses object. The field initializers give 0 or null for keys the reply
 * lacks. getServiceAddressesJson turns the nested object into an org.json JSONObject, and toString
 * uses it to print every field.
 */
package com.talronor.apiclient2.login.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;

import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

import services.ServiceAddresses;

public class LoginResponse implements Serializable {

    @SerializedName("accountId")
    private long accountId = 0;

    @SerializedName("accountHash")
    private String accountHash = null;

    @SerializedName("sessionId")
    private String sessionId = null;

    @SerializedName("regulationsUrl")
    private String regulationsUrl = null;

    @SerializedName("mobileRootId")
    private long mobileRootId = 0;

    @SerializedName("serviceAddresses")
    private ServiceAddresses serviceAddresses = null;

    public String getAccountHash() {
        return accountHash;
    }

    public long getMobileRootId() {
        return mobileRootId;
    }

    public String getRegulationsUrl() {
        return regulationsUrl;
    }

    /**
     * Goes through a Gson tree and back to text so org.json can parse it. It returns null both
     * when the addresses are absent and when conversion fails, so callers cannot tell these cases
     * apart.
     */
    public JSONObject getServiceAddressesJson() {
        if (serviceAddresses == null) {
            return null;
        }
        try {
            JsonObject json = new Gson().toJsonTree(serviceAddresses).getAsJsonObject();
            return new JSONObject(json.toString());
        } catch (Exception e) {
            return null;
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String toString() {
        return "LoginResponse{" +
                "accountId=" + accountId +
                ", accountHash='" + accountHash + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", regulationsUrl='" + regulationsUrl + '\'' +
                ", mobileRootId=" + mobileRootId +
                ", serviceAddresses=" + this.getServiceAddressesJson() +
                '}';
    }
}
