// Stand-in for Firebase Cloud Messaging's service (not served here). Nothing connects to a push
// server: a push is delivered by handing a RemoteMessage to onMessageReceived, as the Firebase
// runtime does on a device, and a new registration token by calling onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
