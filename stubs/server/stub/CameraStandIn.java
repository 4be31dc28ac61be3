package stub;

import android.hardware.Camera;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/**
 * Stand-in for the device camera (not a real one): a Robolectric shadow of android.hardware.Camera
 * whose takePicture hands over the bytes of the image file set in {@link #picture}, as the JPEG a
 * camera would deliver. Use with {@code @Config(shadows = CameraStandIn.class)}.
 */
@Implements(Camera.class)
public class CameraStandIn extends ShadowCamera {

    /** The image file the next shots deliver. */
    public static File picture;

    @RealObject
    private Camera camera;

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(picture.toPath());
        } catch (IOException e) {
            throw new IllegalStateException("camera stand-in: no picture at " + picture, e);
        }
        if (shutter != null) {
            shutter.onShutter();
        }
        if (jpeg != null) {
            jpeg.onPictureTaken(bytes, camera);
        }
    }
}
