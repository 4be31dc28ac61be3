/*
 * Creates an SSO client set to the environment for the build type and pointed at the public API
 * path under the first configured SSO address.
 */
package app.session;

import android.content.Context;

import app.config.Endpoint;
import com.talronor.comarchcloudconnector.SSOClient.SsoClient;
import com.talronor.v6.IBCApplicationV6;
import com.talronor.v6.ibardcore.IBCApplication;

public abstract class SsoClientFactory {

    public static SsoClient createSsoClient(IBCApplication.BuildType buildType, Context context) {
        SsoClient ssoClient = com.talronor.comarchcloudconnector.SSOClient.SsoClientFactory.createClient(context);
        // Any build type other than PROD selects the test environment.
        if (buildType != IBCApplication.BuildType.PROD) {
            ssoClient.setEnvironment(SsoClient.Environment2.TST);
        } else {
            ssoClient.setEnvironment(SsoClient.Environment2.PROD);
        }

        // The context is cast, so it must be the IBCApplicationV6 object.
        Endpoint ssoEndpoint = ((IBCApplicationV6) context)
                .getConnectivityProvider()
                .getServiceConfig()
                .getServiceAddresses()
                .getSsoUrls()[0];
        String baseUrl = Endpoint.toUrl(ssoEndpoint, true);
        // The slash is added only when it is missing: "base" and "base/" both give
        // "base/sso-public-api/".
        ssoClient.setToken(baseUrl.endsWith("/") ? baseUrl + "sso-public-api/" : baseUrl + "/sso-public-api/");
        return ssoClient;
    }

}
