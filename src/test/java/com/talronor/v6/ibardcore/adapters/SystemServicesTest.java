package com.talronor.v6.ibardcore.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.IBinder;

import com.talronor.v6.ibardcore.services.IBCRespondService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The contacts sync adapter and the respond-via-message service as the system reaches them:
 * through the manifest's intent filters, the sync adapter's description and a bound adapter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SystemServicesTest {

    @Test
    public void theSyncFrameworkFindsAndBindsTheContactsAdapter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent sync = new Intent("android.content.SyncAdapter").setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(sync, PackageManager.GET_META_DATA);
        assertEquals(1, found.size());
        ServiceInfo service = found.get(0).serviceInfo;
        assertEquals(ContactsSyncAdapterService.class.getName(), service.name);
        assertNotNull(service.loadXmlMetaData(app.getPackageManager(), "android.content.SyncAdapter"));

        IBinder binder = Robolectric.buildService(ContactsSyncAdapterService.class).create().get().onBind(sync);
        assertEquals("android.content.ISyncAdapter", binder.getInterfaceDescriptor());
    }

    @Test
    public void quickRepliesReachTheRespondService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent reply = new Intent("android.intent.action.RESPOND_VIA_MESSAGE", Uri.parse("smsto:600100200"))
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(reply, 0);
        assertEquals(1, found.size());
        assertEquals(IBCRespondService.class.getName(), found.get(0).serviceInfo.name);
        assertEquals("android.permission.SEND_RESPOND_VIA_MESSAGE", found.get(0).serviceInfo.permission);
    }
}
