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

    /**
     * Started-only service. Binding is not supported.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context = this;

        // Every start command registers another observer. A contacts change only sets the
        // preference flag.
        getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI,
                false,new ContentObserver(new Handler()) {
                    @Override
                    public void onChange(boolean selfChange) {
                        BizPref.Config.setRegistStatus(context, true);
                    }
                });

        // Asks the system to recreate the service after it is killed.
        return START_STICKY;

    }
}
