package com.brilalin.bizplay.collabo.CallCacher;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.sws.comm.debug.PrintLog;

public class IncomingCallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Only an explicit "N" disables the feature. Any other stored value, null included, falls
        // through.
        if ("N".equals(BizPref.Config.getIncomingCallViewYn(context))) return;
        // A listener is needed only for a ringing call; it stops once the call is answered or ends.
        if (!TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) return;

        PrintLog.printSingleLog("CallCatcher", "ServiceReceiver->onReceive();");

        // Without the permission the call state can't be read, and nothing is registered.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            PrintLog.printSingleLog("CallCatcher", "ServiceReceiver-> READ_PHONE_STATE >> ok");
            // The listener shows the caller card while the call rings, removes it and stops
            // listening when the call is answered or ends.
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            telephony.listen(new CollaboPhoneStateListener(context), PhoneStateListener.LISTEN_CALL_STATE);
        } else {
            PrintLog.printSingleLog("CallCatcher", "ServiceReceiver-> READ_PHONE_STATE >> no");
        }
    }
}
