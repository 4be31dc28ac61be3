/*
 * Base checked exception pairing an error description with a numeric code that callers read back.
 */
package api.errors;

public class ApiException extends Exception{

    protected int code;
    protected String description;

    public ApiException(String description, int code) {
        // Example: ("User not found!", 404) gives the message "User not found! Error code: 404".
        super(description + " Error code: " + code);
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }
}
