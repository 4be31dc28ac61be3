/*
 * Partial-update payload for a link share. A flag per optional field records whether its setter
 * ran, so toString can tell an untouched field from one set to null.
 */
package com.talronor.apiclient2.models.body;

import org.json.JSONObject;

public class PatchLinkShareRequestBody {

    private long fileId;
    private String expirationDate;
    private String password;
    /**
     * A flag turns true on the first setter call, even when the value passed is null.
     */
    private boolean expirationDateSet = false;
    private boolean passwordSet = false;

    public void setExpirationDate(String expirationDate) {
        this.expirationDateSet = true;
        this.expirationDate = expirationDate;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setPassword(String password) {
        this.passwordSet = true;
        this.password = password;
    }

    // Builds the JSON by hand so that only fields that were set are sent, explicit nulls included
    @Override
    public String toString() {
        // fileId is always written, as 0 if unset; e.g. setFileId(7) then setPassword(null) yields
        // {"fileId":7,"password": null}.
        String string = "{\"fileId\":" + fileId;

        if (expirationDateSet) {
            if (expirationDate == null) {
                string += ",\"expirationDate\": null";
            } else {
                // JSONObject.quote adds the surrounding quotes and escapes characters such as
                // quotes and backslashes.
                string += ",\"expirationDate\":" + JSONObject.quote(expirationDate);
            }
        }
        if (passwordSet) {
            if (password == null) {
                string += ",\"password\": null";
            } else {
                string += ",\"password\":" + JSONObject.quote(password);
            }
        }

        return string + "}";
    }
}
