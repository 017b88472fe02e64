// Stand-in for Firebase's old instance id service (not served here); the app's subclass adds
// nothing, tokens reach FirebaseMessagingService.onNewToken.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
