/*
 * Creates the two entry points of the SSO module: an embedded login fragment configured through
 * its argument bundle, and a programmatic client that starts in the production environment.
 */
package com.talronor.comarchcloudconnector.SSOClient;

import android.content.Context;
import android.os.Bundle;

import com.talronor.comarchcloudconnector.SSOEmbedded.SSOLoginFragment;
import app.sso2.SsoCallback;

public abstract class SsoClientFactory {
    /**
     * The URL and debug flag reach the fragment only through the argument bundle under these two
     * keys, so they are available once it reads its arguments.
     */
    public static SsoCallback createLoginFragment(boolean isDebug, String automaticLoginUrl) {
        SSOLoginFragment loginFragment = new SSOLoginFragment();
        Bundle loginUrlBundle = new Bundle();
        loginUrlBundle.putString("login_url_passed", automaticLoginUrl);
        loginUrlBundle.putBoolean("enable_logging", isDebug);

        loginFragment.setArguments(loginUrlBundle);
        return loginFragment;
    }

    /**
     * Each call returns a new, independent client, so environment and base-URL settings are not
     * shared between instances.
     */
    public static SsoClient createClient(Context context) {
        return new SsoClientImpl(context);
    }
}
