/*
 * Turns a JSON authentication reply into a value object. The constructor parses the text once,
 * copying the alt, tgt, ssoHash, gtw, userId, additionalAlt and redirectUrl keys and an optional
 * error object into fields. Getters and setters then read or overwrite those fields. Only alt,
 * errorCode, userHash, target and ssoHash have accessors; the other parsed fields are reachable
 * only from the same package. A parse failure is printed, and fields set before the failure keep
 * their values.
 */
package auth;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AuthResponse {


    /**
     * String fields start empty, so getters return "" rather than null when the reply lacks a key;
     * redirectUrl, additionalAlt and gateway have no default and stay null.
     */
    String alt = "";
    String ssoHash = "";
    String userHash ="";
    String target ="";

    /**
     * Stays 0 unless the reply has an "error" object; userId stays null unless "userId" is
     * present.
     */
    int errorCode;
    Integer userId;

    String errorMessage = "";
    String redirectUrl;
    String additionalAlt;
    String gateway;



    public AuthResponse(String message) {
        parseResponse(message);


    }


    /**
     * message must be non-null, since isEmpty is called on it first; an empty string skips
     * parsing, prints a note and leaves every default in place.
     */
    private void parseResponse(String message)
    {

        if(!message.isEmpty()) {
            try {
                JSONTokener responseTokener = new JSONTokener(message);
                JSONObject responseMessage = new JSONObject(responseTokener);
                // optJSONObject gives null when "error" is missing or not an object, so only a
                // real object fills the error fields; optInt and optString fall back to 0 and ""
                // for missing entries.
                if(responseMessage.optJSONObject("error")!= null)
                {
                    JSONObject errorJson = responseMessage.getJSONObject("error");
                    this.errorCode = errorJson.optInt("code");
                    this.errorMessage = errorJson.optString("message");
                }

                // isNull is true both for a missing key and for JSON null, so either case resets
                // alt and target to "".
                if(!responseMessage.isNull("alt"))
                    this.alt = responseMessage.getString("alt");
                else
                    this.alt = "";
                if(!responseMessage.isNull("tgt"))
                    this.target = responseMessage.getString("tgt");
                else
                    this.target = "";
                if(!responseMessage.isNull("ssoHash"))
                    this.ssoHash = responseMessage.getString("ssoHash");

                // userHash in the reply only fills ssoHash, and only while ssoHash is still empty;
                // e.g. {"userHash":"u"} gives ssoHash "u", while the userHash field stays "" until
                // setUserHash is called.
                if((this.ssoHash == null || this.ssoHash.isEmpty()) && !responseMessage.isNull("userHash"))
                    this.ssoHash = responseMessage.getString("userHash");

                if(!responseMessage.isNull("gtw"))
                    this.gateway = responseMessage.getString("gtw");

                // getInt throws JSONException when the value can't be read as an int; the catch
                // below then ends parsing, so additionalAlt and redirectUrl stay unset.
                if(!responseMessage.isNull("userId"))
                    this.userId = responseMessage.getInt("userId");


                if(!responseMessage.isNull("additionalAlt"))
                    this.additionalAlt = responseMessage.getString("additionalAlt");

                if(!responseMessage.isNull("redirectUrl"))
                    this.redirectUrl = responseMessage.getString("redirectUrl");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            System.out.println("Empty message");
        }




    }

    public  String getAlt()
    {
     return this.alt;
    }

    public  int getErrorCode()
    {
        return this.errorCode;
    }

    public  String getUserHash()
    {
        return this.userHash;
    }

    public  String getTarget()
    {
        return this.target;
    }

    public  String getSsoHash()
    {
        return this.ssoHash;
    }

    public  void setAlt(String alt)
    {
        this.alt = alt;
    }

    public  void setUserHash(String userHash)
    {
        this.userHash = userHash;
    }

    public  void setTarget(String target)
    {
        this.target = target;
    }

    public  void setSsoHash(String ssoHash)
    {
        this.ssoHash = ssoHash;
    }
}
