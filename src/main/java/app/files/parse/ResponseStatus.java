/*
 * Response status matched by exact lowercase text. parseString returns UNKNOWN for null or
 * unmatched input, so OK written in capitals gives UNKNOWN.
 */
package app.files.parse;

public enum ResponseStatus {
    OK("ok"),
    UNKNOWN("unknown"),
    ERROR("error");

    private String status = null;

    ResponseStatus(String status) {
        this.status = status.toLowerCase();
    }

    public static ResponseStatus parseString(String status) {
        for (ResponseStatus responseStatus : ResponseStatus.values()) {
            if (responseStatus.status != null && status != null && responseStatus.status.equals(status)) {
                return responseStatus;
            }
        }

        return UNKNOWN;
    }
}
