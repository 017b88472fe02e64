/*
 * Sends errors to Firebase Crashlytics. Custom keys are set before each recordException call so
 * that they are attached to that report.
 */
package com.brilalin.bizplay.collabo.comm.util;

import android.app.Activity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brilalin.sws.comm.ui.DlgAlert;

import okhttp3.Response;

public class ErrorUtils {
    /**
     * Shows the message in an alert dialog and also records the exception, with the message stored
     * as a custom key.
     */
    public static void showErrorDialog(Activity activity, String message, Exception exception) {
        exception.printStackTrace();
        DlgAlert.Error(activity, message, exception);
        FirebaseCrashlytics.getInstance().setCustomKey("DlgAlert Error Message", message);
        FirebaseCrashlytics.getInstance().recordException(exception);
    }

    public static void reportException(Exception e) {
        e.printStackTrace();
        FirebaseCrashlytics.getInstance().setCustomKey("SendException Message", "exception");
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    /**
     * Records a non-fatal report for an unsuccessful HTTP response. The code, message, headers and
     * transaction code are stored as keys alongside a generic exception.
     */
    public static void reportResponseError(String transactionCode, Response response) {
        FirebaseCrashlytics.getInstance().setCustomKey("Result Code", response.code());
        FirebaseCrashlytics.getInstance().setCustomKey("Response Message", response.message());
        FirebaseCrashlytics.getInstance().setCustomKey("Response Header", response.headers().toString());
        FirebaseCrashlytics.getInstance().setCustomKey("TranCd", transactionCode);
        FirebaseCrashlytics.getInstance().recordException(new Exception("ComTran Request not successful"));
    }
}
