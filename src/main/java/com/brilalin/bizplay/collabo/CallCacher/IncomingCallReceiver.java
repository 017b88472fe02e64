package com.brilalin.bizplay.collabo.CallCacher;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.sws.comm.debug.PrintLog;

public class IncomingCallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Only an explicit "N" disables the feature. Any other stored value, null included, falls
        // through.
        if ("N".equals(BizPref.Config.getCallCatcherYn(context))) return;

        PrintLog.printSingleLog("CallCatcher", "ServiceReceiver->onReceive();");

        // The permission result is only logged here. Nothing is registered or started in either
        // case.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            PrintLog.printSingleLog("CallCatcher", "ServiceReceiver-> READ_PHONE_STATE >> ok");
        } else {
            PrintLog.printSingleLog("CallCatcher", "ServiceReceiver-> READ_PHONE_STATE >> no");
        }
    }
}
