/*
 * Shows a caller card over the screen while a phone call rings. On a ringing state it saves the
 * number in the static incomingNumber and starts a background task. The task posts a search for
 * that number to the gateway set in preferences and keeps the name, company, division and photo of
 * the first match. onPostExecute then inflates the card and adds it to the window manager.
 * Answering or ending the call removes the card, clears the number and unregisters the listener.
 * Both statics are shared by every instance, so a listener made for a later broadcast can remove a
 * card added by an earlier one.
 */
package com.brilalin.bizplay.collabo.CallCacher;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.ContactUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tx.biz.TX_b2bccstm33_RES_REC;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.Convert;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollaboPhoneStateListener extends PhoneStateListener {

    /**
     * Non-null from the moment a lookup starts until removeCallPopup runs or the lookup fails. It
     * is the guard that lets only one lookup run at a time, and the number printed on the card.
     */
    private static String incomingNumber = null;
    /**
     * The card currently attached to the window manager, or null when none is shown.
     */
    private static View popupView = null;
    private WindowManager windowManager;
    private String logTag = PrintLog.logTagHeader + "CollaboPhoneStateListener";
    private Context context;

    /**
     * Written by doInBackground on a worker thread and read by onPostExecute on the main thread.
     * AsyncTask runs the first before the second, so the card always sees this lookup's values.
     */
    private String userName;
    private String companyName;
    private String departmentName;
    private String memo;
    private String photoUrl;

    /**
     * Ignores empty numbers and numbers shorter than seven characters: "1234" is dropped and
     * "0101234" is looked up. Because a task starts only while incomingNumber is null, repeated
     * ringing callbacks for one call start one lookup.
     */
    private void requestContactInfo(final String phoneNumber) {
        try {
            if (TextUtils.isEmpty(phoneNumber) == true) return;
            if (phoneNumber.length() < 7) return;
            if (incomingNumber == null) {
                incomingNumber = phoneNumber;
                new loadUserDataFromContactServerTask(incomingNumber).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always clears incomingNumber, even when no card is attached. A lookup that finishes later
     * then finds null and throws its card away.
     */
    private void removeCallPopup() {
        try {
            final WindowManager wm = (WindowManager) context.getSystemService(android.content.Context.WINDOW_SERVICE);
            PrintLog.printSingleLog(logTag, "removeNameCardView");
            if (popupView != null) {
                wm.removeView(popupView);
                popupView = null;
            }
            incomingNumber = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The context is used for system services, preferences and inflating the card, so it must
     * outlive the call.
     */
    public CollaboPhoneStateListener(Context con) {
        context = con;
    }

    @Override
    public void onCallStateChanged(int state, String IncomingNumber) {

        // The receiver registers a listener for each ringing call; once the call is
        // answered or ends, this one stops, so the setting counts again on the next call.
        if (state != TelephonyManager.CALL_STATE_RINGING) ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).listen(this, LISTEN_NONE);
        // Idle and off-hook both dismiss the card. Only ringing starts a lookup.
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                removeCallPopup();
                PrintLog.printSingleLog(logTag, "CollaboPhoneStateListener->onCallStateChanged() -> CALL_STATE_IDLE " + IncomingNumber);
                break;

            case TelephonyManager.CALL_STATE_RINGING:
                requestContactInfo(IncomingNumber);
                // IncomingNumber must be required!
                PrintLog.printSingleLog(logTag, "CollaboPhoneStateListener->onCallStateChanged() -> CALL_STATE_RINGING " + IncomingNumber);
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK:
                removeCallPopup();
                PrintLog.printSingleLog(logTag, "CollaboPhoneStateListener->onCallStateChanged() -> CALL_STATE_OFFHOOK " + IncomingNumber);
                break;

            default:
                PrintLog.printSingleLog(logTag, "CollaboPhoneStateListener->onCallStateChanged() -> default -> " + Integer.toString(state));

        }
    }

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        // Only logs the new state; each setState writes the same state back into the object it was
        // read from.
        switch (serviceState.getState()) {
            case ServiceState.STATE_EMERGENCY_ONLY:
                PrintLog.printSingleLog(logTag, "CollaboPhoneStateListener->onServiceStateChanged() -> STATE_EMERGENCY_ONLY");
                break;
            case ServiceState.STATE_IN_SERVICE:
                serviceState.setState(ServiceState.STATE_IN_SERVICE);
                PrintLog.printSingleLog(logTag, "CollaboPhoneStateListener->onServiceStateChanged() -> STATE_IN_SERVICE");
                break;
            case ServiceState.STATE_OUT_OF_SERVICE:
                serviceState.setState(ServiceState.STATE_OUT_OF_SERVICE);
                PrintLog.printSingleLog(logTag, "CollaboPhoneStateListener->onServiceStateChanged() -> STATE_OUT_OF_SERVICE");
                break;
            case ServiceState.STATE_POWER_OFF:
                PrintLog.printSingleLog(logTag, "CollaboPhoneStateListener->onServiceStateChanged() -> STATE_POWER_OFF");
                serviceState.setState(ServiceState.STATE_POWER_OFF);
                break;
            default:
        }
    }

    /**
     * The request runs off the main thread; the result is true only when at least one record came
     * back. onPostExecute on the main thread turns that result into a card or clears the number.
     */
    private class loadUserDataFromContactServerTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * The number captured when the task was made. It is not affected if incomingNumber changes
         * during the request.
         */
        private String searchWord;

        public loadUserDataFromContactServerTask(String wcNumber) {
            searchWord = wcNumber;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                PrintLog.printSingleLog(logTag, "loadUserDataFromContactServerTask doInBackground Start");

                // User identifiers come from preferences. PAGE_PER_CNT and PAGE_NO of "1" ask for
                // a single record on the first page, which is all the card uses.
                JSONObject REQ_DATA = new JSONObject();

                REQ_DATA.put("PTL_ID", BizPref.Config.getPtlId(context));
                REQ_DATA.put("CHNL_ID", BizPref.Config.getChannelId(context));
                REQ_DATA.put("USE_INTT_ID", BizPref.Config.getUseInttId(context));
                REQ_DATA.put("USER_ID", BizPref.Config.getUserId(context));
                REQ_DATA.put("SEARCH_TYPE", "Y");
                REQ_DATA.put("SRCH_WORD", searchWord);
                REQ_DATA.put("USER_INFO_YN", "N");
                REQ_DATA.put("INQY_DSNC", "A");
                REQ_DATA.put("PAGE_PER_CNT", "1");
                REQ_DATA.put("PAGE_NO", "1");
                REQ_DATA.put("CLPHNO_SEARCH_YN", "Y");

                // The envelope names service b2bccstm33 and nests REQ_DATA inside it. The whole
                // envelope is sent as the single form field JSONData.
                JSONObject JSON = new JSONObject();

                JSON.put("SVC_CD", "b2bccstm33");
                JSON.put("SECR_KEY", "YOUR_SECRET_KEY");
                JSON.put("PTL_STS", "C");
                JSON.put("REQ_DATA", REQ_DATA);

                // the secret key is kept out of the log
                PrintLog.printSingleLog(logTag, "https://gateway.example/gw/ApiGate" + "?" + "JSONData=" + REQ_DATA.toString());

                // A new client is made for each lookup. A connect or read that takes longer than
                // 20 seconds throws, and the catch turns that into a false result.
                OkHttpClient client = new OkHttpClient();
                client.setConnectTimeout(20, TimeUnit.SECONDS); // connect timeout
                client.setReadTimeout(20, TimeUnit.SECONDS);    // socket timeout

                RequestBody formBody = new FormEncodingBuilder().add("JSONData", JSON.toString()).build();

                Request request = new Request.Builder().url(BizPref.Config.getGatewayUrl(context)).header("User-Agent", Conf.userAgent).post(formBody).tag("SEARCH_PHONE_NUMBER").build();

                Response response = client.newCall(request).execute();

                PrintLog.printSingleLog(logTag, "onPostExecute Response Code :" + response.code());

                // The body is closed before returning so the connection is released. A false
                // result makes onPostExecute clear incomingNumber.
                if (response.isSuccessful() == false) {
                    response.body().close();
                    return false;
                }

                String return_data = response.body().string();
                JSONObject json = new JSONObject(return_data);
                // Expects {"RESP_DATA":[{"REC":[...]}]}. A missing key or an empty RESP_DATA
                // throws a JSONException, which ends in the catch as false.
                JSONArray jarray = ((JSONObject) (json.getJSONArray("RESP_DATA").get(0))).getJSONArray("REC");

                PrintLog.printSingleLog(logTag, "jsonArray -> " + jarray.toString());
                PrintLog.printSingleLog(logTag, "jsonArray.length() <= 0 -> " + "false:" + jarray.length());

                // An empty REC means no contact matches, so no card is shown.
                if (jarray.length() <= 0) return false;
                
                TX_b2bccstm33_RES_REC rec = new TX_b2bccstm33_RES_REC(context, jarray, "b2bccstm33");

                photoUrl = rec.getProfilePhoto();
                userName = rec.getFullName();
                companyName = rec.getBusinessName();
                departmentName = rec.getDivisionName();

            } catch (Exception e) {
                e.printStackTrace();
                PrintLog.printSingleLog(logTag, e.getLocalizedMessage());
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            super.onPostExecute(result);

            PrintLog.printSingleLog(logTag, "onPostExecute result:" + result);

            try {
                if (result == true) {
                    PrintLog.printSingleLog(logTag, "addNameCardView");

                    // overlay window type depends on the API level
                    int TYPE_FLAG;

                    // From Android O, app overlays must use TYPE_APPLICATION_OVERLAY; older
                    // releases use the phone-priority type.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        TYPE_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                        PrintLog.printSingleLog(logTag, "TYPE_FLAG: 1 // TYPE_FLAG >> " + TYPE_FLAG);
                    } else {
                        TYPE_FLAG = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
                        PrintLog.printSingleLog(logTag, "TYPE_FLAG: 2 // TYPE_FLAG >> " + TYPE_FLAG);
                    }

                    windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

                    // Not focusable and not touch-modal, so keys and touches outside the card
                    // still reach the ringing screen below. The user can answer normally.
                    int LAYOUT_FLAG = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

                    WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, TYPE_FLAG, LAYOUT_FLAG, PixelFormat.TRANSPARENT);

                    params.gravity = Gravity.CENTER;
                    params.x = 0;
                    params.y = 0;
                    // Replaces the TRANSPARENT format given to the constructor.
                    params.format = PixelFormat.TRANSLUCENT;

                    popupView = View.inflate(context, R.layout.incoming_call_view, null);

                    ImageView iv_UserPhoto = popupView.findViewById(R.id.iv_UserPhoto);
                    TextView tv_UserName = popupView.findViewById(R.id.tv_UserName);
                    TextView tv_CompanyName = popupView.findViewById(R.id.tv_CompanyName);
                    TextView tv_IncomingNumber = popupView.findViewById(R.id.tv_IncomingNumber);
                    TextView tv_Memo = popupView.findViewById(R.id.tv_Memo);

                    // The photo loads asynchronously and is cropped to a circle. The person icon
                    // shows while it loads and stays if the load fails.
                    Glide.with(context)
                            .load(photoUrl)
                            .transform(new CircleTransform(context))
                            .placeholder(R.drawable.person_icon_circle)
                            .error(R.drawable.person_icon_circle)
                            .into(iv_UserPhoto);

                    tv_UserName.setText(userName);
                    tv_CompanyName.setText(ContactUtils.joinNames(companyName, departmentName));
                    tv_IncomingNumber.setText(Convert.PhoneNum.formatPhoneNum(incomingNumber));

                    // A row whose text is empty is hidden, so the card shrinks to the fields the
                    // record has.
                    UIUtils.setVisible(tv_UserName, !TextUtils.isEmpty(userName));
                    UIUtils.setVisible(tv_CompanyName, !TextUtils.isEmpty(companyName + departmentName));
                    UIUtils.setVisible(tv_Memo, !TextUtils.isEmpty(memo));

                    // The close button removes the card and clears incomingNumber while the call
                    // may still be ringing.
                    popupView.findViewById(R.id.btn_CallPopupColse).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            removeCallPopup();
                            popupView = null;
                        }
                    });

                    // A null number here means the call was answered or ended during the lookup,
                    // because removeCallPopup already ran. The card is dropped rather than added
                    // with nothing left to remove it.
                    if (incomingNumber != null) windowManager.addView(popupView, params);
                    else popupView = null;

                } else {

                    // Clearing the number after a failed lookup lets the next ringing call start a
                    // new one.
                    incomingNumber = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Also clears the number when building or adding the card throws, for example when
                // addView is refused, so later calls are not blocked.
                incomingNumber = null;
            }
        }
    }
}
