package com.vallavel.ufc.fans.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The bound service the platform's sync manager runs the app's {@link SyncAdapter} through
 * (res/xml/syncadapter.xml). One adapter serves the whole process.
 */
public class SyncService extends Service {

    private static final Object sSyncAdapterLock = new Object();

    public static SyncAdapter sSyncAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (sSyncAdapterLock) {
            if (sSyncAdapter == null) {
                sSyncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return sSyncAdapter.getSyncAdapterBinder();
    }
}
