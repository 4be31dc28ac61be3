/*
 * ApiException with a fixed image-too-large description and the caller's error code.
 */
package api.errors;

public class ImageTooLargeException extends ApiException {

    public ImageTooLargeException(int errorCode) {
        super("Image too large exception.", errorCode);
    }
}
