package com.talronor.ibard;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;

import java.util.function.Consumer;

/**
 * Stand-in for the platform's start order, used by Robolectric in place of IBardApplication (the
 * "Test" + name convention). Android creates the manifest's content providers (androidx.startup,
 * which initializes WorkManager) before Application.onCreate; Robolectric does not
 * (robolectric#8461), so this does it first. {@link #beforeCreate} lets a runner put the app's
 * settings in place (the stand-in server's address) before the app reads them.
 */
public class TestIBardApplication extends IBardApplication {

    public static Consumer<Context> beforeCreate;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        if (beforeCreate != null) {
            beforeCreate.accept(this);
        }
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
