/*
 * Receives SMS broadcasts and, when the sender is one fixed number and the screen on top is
 * CertCellPhoneActivity, pulls the first six-digit code out of the message and hands it to that
 * activity. onReceive filters on the SMS_RECEIVED action, and handleMessage rebuilds the message
 * from its PDUs, checks both conditions and reuses the incoming intent to start the activity. Any
 * failure is printed, logged and reported through ErrorUtils.
 */
package com.brilalin.bizplay.collabo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.brilalin.bizplay.collabo.certification.CertCellPhoneActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSMessageReceiver extends BroadcastReceiver {


    private void handleMessage(Context context, Intent intent) {
        try {

            PrintLog.printSingleLog("sds", "SMSMessageReceiver // handleMessage >> ");

            Bundle bundle = intent.getExtras();
            if (bundle == null)
                return;

            // The raw PDUs arrive as an Object array under the pdus extra; a missing bundle or
            // array ends handling silently.
            Object pdus[] = (Object[]) bundle.get("pdus");

            if (pdus == null)
                return;


            SmsMessage smsArray[] = new SmsMessage[pdus.length];

            String phoneNumber = "";
            String smsBody = "";

            // Only the last PDU's sender survives the loop; the bodies of all parts are joined.
            for (int i = 0; i < pdus.length; i++) {
                smsArray[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);

                phoneNumber = smsArray[i].getDisplayOriginatingAddress();

                String partBody = smsArray[i].getMessageBody();
                if (partBody != null)
                    smsBody += partBody;
            }

            // A message whose parts all have null bodies stops here.
            if (smsBody == null || smsBody.length() == 0)
                return;


            String className = "";

            // With no current activity, className stays empty, so the check below fails and
            // nothing starts.
            if(Collabo.getCurrentActivity() != null) {
            	className = Collabo.getCurrentActivity().getClass().getName();
            }
            
            PrintLog.printSingleLog("sds", "SMSMessageReceiver // handleMessage // className >> " + className);


            if (phoneNumber!=null && phoneNumber.equals("15550100") && className.equals(CertCellPhoneActivity.class.getName())) {
                PrintLog.printSingleLog("sds", "SMSMessageReceiver // handleMessage // case 2 >> ");

                // Takes the first run of six digits, e.g. a body holding 1234567 yields 123456;
                // with no such run authNumber stays null and null is still sent.
                Matcher matcher = Pattern.compile("\\d{6}").matcher(smsBody);

                String authNumber = null;
                if (matcher.find()) {
                    authNumber = matcher.group(0);
                }

                PrintLog.printSingleLog("sds", "SMSMessageReceiver // handleMessage // authNumber >> " + authNumber);



                // The received broadcast intent is retargeted rather than rebuilt, so its original
                // extras travel along with smsBody.
                intent.putExtra("smsBody", authNumber);

                intent.setClass(context, CertCellPhoneActivity.class);
                // NEW_TASK is needed to start an activity from a receiver context; CLEAR_TOP with
                // SINGLE_TOP delivers the intent to an existing instance instead of stacking a new
                // one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                context.startActivity(intent);
            }

        } catch (Exception ignored) {
            ignored.printStackTrace();
            PrintLog.printSingleLog("sds", "SMSMessageReceiver // handleMessage // error >> " + ignored.toString());
            ErrorUtils.reportException(ignored);
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
            handleMessage(context, intent);
        }
    }
}
