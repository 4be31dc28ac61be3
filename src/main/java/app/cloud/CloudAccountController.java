/*
 * Holds an SSO environment holder and a disk type, both fixed at construction, plus a listener
 * that can be replaced at any time through setListener.
 */
package app.cloud;

import com.talronor.comarchcloudconnector.SSOClient.SsoClient;
import com.talronor.comarchcloudconnector.SSOClient.SsoEnvironmentHolder;

public class CloudAccountController {

    /**
     * Not final and null until setListener is first called.
     */
    private SsoClient.Environment2 listener;
    private final DiskType diskType;
    private final SsoEnvironmentHolder sso;

    public CloudAccountController(
            SsoEnvironmentHolder sso,
            DiskType diskType
    ) {
        this.diskType = diskType;
        this.sso = sso;
    }

    public void setListener(SsoClient.Environment2 listener) {
        this.listener = listener;
    }

}
