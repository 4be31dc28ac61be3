/*
 * ApiException with a fixed unsupported-image-type description and the caller's error code.
 */
package api.errors;

public class UnsupportedImageTypeException extends ApiException {

    public UnsupportedImageTypeException(int errorCode) {
        super("Unsupported image type exception.", errorCode);
    }
}
