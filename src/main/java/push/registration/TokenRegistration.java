/*
 * Holds the same four registration fields, with the device id passed in by the caller instead of
 * being read from settings; the platform is fixed to "FCM".
 */
package push.registration;

@SuppressWarnings("unused")
public class TokenRegistration {

    private String deviceId;
    private String token;
    private String account;
    private String platform;

    public TokenRegistration(String androidId, String token, String account) {
        this.deviceId = androidId;
        this.token = token;
        this.account = account;
        this.platform = "FCM";
    }
}
