/*
 * Watches the device contacts from a started service that refuses binding. START_STICKY lets the
 * system recreate the service after it is killed. A recreated instance starts with a null
 * observer, so its next start command registers a fresh one. onDestroy unregisters the observer
 * and clears it, so the pair of calls stays balanced.
 */
package com.brilalin.bizplay.collabo;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.IBinder;
import android.provider.ContactsContract;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;

public class CheckContractChangeService extends Service {

    Context context;
    ContentObserver observer;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Kept so the anonymous observer can pass a Context to BizPref when it fires.
        context = this;

        // The first start command registers the observer. A contacts change only sets the
        // preference flag.
        if (observer == null) {
        // The Handler is created on the thread running onStartCommand, the main thread, so
        // onChange runs there. The false argument means only the contacts URI itself is watched,
        // not its descendants.
        getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI,
                false,observer = new ContentObserver(new Handler()) {
                    @Override
                    public void onChange(boolean selfChange) {
                        BizPref.Config.setRegistStatus(context, true);
                    }
                });
        }

        // The observer lives as long as the service instance, so START_STICKY is what keeps change
        // tracking going after the process is reclaimed.
        return START_STICKY;

    }

    @Override
    public void onDestroy() {
        if (observer != null) {
            getContentResolver().unregisterContentObserver(observer);
            // Clearing the reference lets a later start on the same instance register again
            // instead of skipping.
            observer = null;
        }
        super.onDestroy();
    }
}
