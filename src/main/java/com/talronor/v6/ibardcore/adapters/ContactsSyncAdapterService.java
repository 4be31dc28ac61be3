/*
 * Bound service that hands the Android sync framework a contacts sync adapter. onBind creates one
 * static SyncAdapter on first use, and later binds return its binder. Each sync the framework runs
 * goes to onPerformSync, which forwards its arguments and the adapter's stored context to the
 * static performSync. An OperationCanceledException from that call is caught, and the sync returns
 * normally.
 */
package com.talronor.v6.ibardcore.adapters;

import android.accounts.Account;
import android.accounts.OperationCanceledException;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;

public class ContactsSyncAdapterService extends Service {
    /**
     * Static, so it outlives one service instance. It keeps the context of the service that first
     * created it.
     */
    private static SyncAdapter syncAdapter;

    private static class SyncAdapter extends AbstractThreadedSyncAdapter {
        private Context context;

        public SyncAdapter(Context context) {
            // The second argument is autoInitialize.
            super(context, true);
            this.context = context;
        }

        @Override
        public void onPerformSync(Account account, Bundle extras, String authority,
                                  ContentProviderClient provider, SyncResult syncResult) {
            try {
                ContactsSyncAdapterService.performSync(context, account, extras, authority,
                        provider, syncResult);
            } catch (OperationCanceledException e) {
            }
        }
    }

    /**
     * Lazily creates the shared adapter with this service as its context. After the first call the
     * same instance is returned.
     */
    private SyncAdapter getSyncAdapter() {
        if (syncAdapter == null) {
            syncAdapter = new SyncAdapter(this);
        }
        return syncAdapter;
    }

    private static void performSync(Context context, Account account, Bundle extras,
                                    String authority, ContentProviderClient provider,
                                    SyncResult syncResult) throws OperationCanceledException {

    }

    @Override
    public IBinder onBind(Intent intent) {
        IBinder ret = null;
        // The framework talks to the adapter through this binder.
        ret = getSyncAdapter().getSyncAdapterBinder();
        return ret;
    }
}
