/*
 * Holds the selected SSO environment and the Android context, and is shared by reference with the
 * cloud account controller, so a call to setEnvironment is seen by every holder of this instance.
 */
package com.talronor.comarchcloudconnector.SSOClient;

import android.content.Context;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SsoEnvironmentHolder {
    private SsoClient.Environment2 environment;
    private final ReentrantReadWriteLock environmentLock = new ReentrantReadWriteLock();
    private final ReentrantReadWriteLock tokenLock = new ReentrantReadWriteLock();
    private final ReentrantReadWriteLock cacheLock = new ReentrantReadWriteLock();
    /**
     * Points to the process-wide cache singleton rather than a store of its own.
     */
    private SsoCacheStore cacheStore = SsoCacheStore.INSTANCE;
    private final Context context;

    public SsoEnvironmentHolder(SsoClient.Environment2 environment, Context context) {
        this.environment = environment;
        this.context = context;
    }

    public void setEnvironment(SsoClient.Environment2 environment){
        this.environment = environment;
    }
}
