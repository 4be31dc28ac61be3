/*
 * Two-value outcome code: success or failure.
 */
package app.files.parse;

public enum ResultCode {
    OK, ERROR
}
