/*
 * Holds a push registration: the device id read from Android secure settings, the given token and
 * account, and the fixed platform "FCM".
 */
package push.registration;

import android.content.Context;
import android.provider.Settings;

@SuppressWarnings("unused")
public class DeviceRegistration {

    private String deviceId;
    private String token;
    private String account;
    private String platform;

    public DeviceRegistration(Context context, String token, String account) {
        // Read once, at construction, through the context's content resolver.
        this.deviceId = android.provider.Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        this.token = token;
        this.account = account;
        this.platform = "FCM";
    }
}
