/*
 * Public-field holder for a named request with a JSON payload; any field can be reassigned after
 * construction.
 */
package app.model2;

import java.util.HashMap;

import org.json.JSONObject;

public class Request {
    public String name;
    public HashMap extras;
    public JSONObject payload;

    public Request(String name, JSONObject payload) {
        this.name = name;
        this.extras = extras;
        this.payload = payload;
    }
}
