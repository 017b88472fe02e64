/*
 * Sends server transactions over OkHttp and routes each reply to a BizInterface callback or to a
 * dialog. HashMap parameters become a JSON envelope, which is posted form-encoded as the JSONData
 * field, and the reply is handled on the main thread. When a request gets a non-success HTTP
 * status or an IOException, a follow-up GET under the code FLOW_MG decides whether to show a
 * notice that closes the app or to report the original failure. lastTranCd, lastResponse,
 * lastException, okHttpClient and progressDialog are shared across requests, so a failure report
 * reads whatever the latest callback stored. Construct with an activity and a BizInterface before
 * calling any request method, and set listeners and flags before the reply arrives.
 */
package com.brilalin.bizplay.collabo.tran;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brilalin.bizplay.collabo.LoginByAll;
import com.brilalin.bizplay.collabo.LoginByID;
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Collabo;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.MaterialCircleProgressBar.CustomProgressDialog;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.NetworkUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.eventbus.NetworkFailEventBus;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.ComUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 주요 트랜잭션 처리 클래스
 */
public class ComTran {

    /**
     * Host screen for dialogs, preferences and the network check. Most request and result paths
     * dereference it, and several cast it to BaseActivity.
     */
    Activity activity;
    /**
     * Receives results through msgTrRecv, msgTrError and msgTrCancel. Every call site checks it
     * for null, so a null interface silently drops results.
     */
    BizInterface bizInterface;
    /**
     * Code of the latest request other than FLOW_MG, set when its callback is created. Once the
     * FLOW_MG follow-up finishes, the original failure is reported under this code.
     */
    private String lastTranCd;
    /**
     * Set by a non-success HTTP reply, which also clears lastException. onFailure does the
     * reverse, so showResponseOrFailure can tell a bad status from a transport error by which one
     * is non-null.
     */
    private Response lastResponse;
    private IOException lastException;

    private int connectTimeout = 40000;
    private int readTimeout = 40000;
    private final long longReadTimeout = 120;
    private final long longWriteTimeout = 120;
    private final long shortReadTimeout = 15000;
    private final long shortWriteTimeout = 15000;

    /**
     * Every entry point sets both flags, and isShortConnection is always the negation of
     * isLongConnection. Within this class they are read for the start-of-request log line.
     */
    private boolean isLongConnection = false,isShortConnection = false;
    /**
     * Only one progress dialog is tracked at a time. sendRequest dismisses the previous one before
     * creating a new one, and every result and error path dismisses it again.
     */
    private CustomProgressDialog progressDialog = null;
    /**
     * Created lazily and reused so that cancelCalls can find in-flight calls by their tag.
     * onFailure sets it to null, so the next request builds a fresh client.
     */
    private OkHttpClient okHttpClient;
    /**
     * When false, the transport-error branch of showResponseOrFailure shows no T002 or T006 error
     * and sends no callback.
     */
    private boolean showErrorDialog = true;
    private boolean notifyOnError = true;
    /**
     * When set, every reply whose RSLT_CD is not "0000" goes to this listener instead of the
     * built-in dialogs and navigation, even an empty code.
     */
    private OnErrorMessageDirectlyReceivedListener errorListener;

    /**
     * Leaves activity and bizInterface null. Of the request methods, only requestWithCallback
     * takes its own Context instead of using activity.
     */
    public ComTran() {

    }

    /**
     * Tags Crashlytics reports with the stored user ID and name. Any exception while doing so is
     * swallowed, so construction still succeeds.
     */
    public ComTran(Activity activity, BizInterface bizInterface) {
        super();
        this.activity = activity;
        this.bizInterface = bizInterface;
        this.notifyOnError = true;
        try {
            if(activity != null) {
                FirebaseCrashlytics.getInstance().setCustomKey("USER_ID", BizPref.Config.getUserId(activity));
                FirebaseCrashlytics.getInstance().setCustomKey("USER_NAME", BizPref.Config.getUserName(activity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the parameters in the service envelope: SVC_CD carries the transaction code, PTL_STS
     * is fixed to "C", and REQ_DATA holds the converted map. If a put fails, T001 is reported and
     * the partly filled body is still returned and sent.
     */
    private JSONObject buildServiceRequest(String tranCd, HashMap<String, Object> inMap) {
        JSONObject body = new JSONObject();
        try {
            JSONObject data = mapToJson(tranCd, inMap);
            body.put("SVC_CD", tranCd);
            body.put("PTL_STS", "C");
            body.put("SECR_KEY", "YOUR_SECR_KEY");
            body.put("REQ_DATA", data);
        } catch (Exception e) {
            showErrorCode("T001");
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Wraps the parameters in the gateway envelope: API_KEY carries the transaction code next to
     * CNTS_CRTC_KEY and REQ_DATA. It fails the same way as buildServiceRequest, reporting T001 and
     * returning the partial body.
     */
    private JSONObject buildGatewayRequest(String tranCd, HashMap<String, Object> params) {
        JSONObject body = new JSONObject();
        try {
            JSONObject data = mapToJson(tranCd, params);
            body.put("API_KEY", tranCd);
            body.put("CNTS_CRTC_KEY", "YOUR_CNTS_CRTC_KEY");
            body.put("REQ_DATA", data);
        } catch (Exception e) {
            showErrorCode("T001");
            e.printStackTrace();
        }
        return body;
    }


    /**
     * Converts one level of map into JSON. A List value must hold HashMaps, and each becomes a
     * JSONObject inside a JSONArray. For example, {"A":1,"L":[{"x":2}]} becomes
     * {"A":1,"L":[{"x":2}]}. A list item of another type, or a null map, throws; the catch reports
     * T001 and returns the keys converted so far. Key order follows HashMap iteration, so it is
     * not stable.
     */
    private JSONObject mapToJson(String tranCd, HashMap<String, Object> map) {
        JSONObject object = new JSONObject();
        String key;
        org.json.JSONArray childArray;
        JSONObject element;
        Object obj;
        try {
            for (Iterator<String> iterator = map.keySet().iterator(); iterator.hasNext();) {
                key = iterator.next();
                if(map.get(key) instanceof List) {

                    childArray = new JSONArray();
                    for (HashMap<String,Object> hashMap : (List<HashMap<String,Object>>) map.get(key)) {
                        element = new JSONObject();
                        for (String elementKey : hashMap.keySet()) {
                            element.put(elementKey, hashMap.get(elementKey));
                        }
                        childArray.put(element);
                    }
                    obj = childArray;
                }else {
                    // A null value is stored as JSONObject.NULL, because a plain put of null would
                    // remove the key instead of sending it.
                    obj = (map.get(key) == null) ? org.json.JSONObject.NULL : map.get(key);
                }
                object.put(key, obj);
            }
        } catch (Exception e) {
            showErrorCode("T001");
            e.printStackTrace();
        }
        return object;
    }
    /**
     * Parses the reply, reads RSLT_CD and RSLT_MSG, and picks an action from the code. A reply
     * without RSLT_CD keeps errcd as "", which reaches the server error dialog, or the error
     * listener if one is set.
     */
    private void handleResponse(String tranCd, String responseMessage) {
        try {
            String errcd = "";
            String errmsg = null;
            JSONObject resultOB = new JSONObject(responseMessage);
            JSONArray dataArray = new JSONArray();
            if(!resultOB.isNull("RSLT_CD")) {
                errcd = resultOB.getString("RSLT_CD");
                errmsg = resultOB.getString("RSLT_MSG");
            }
            ComUtil.printLog("sendData()", "resultCd  >> " + errcd);
            ComUtil.printLog("sendData()", "resultMsg  >> " + errmsg);

            // The listener check comes before any built-in handling, so a registered listener also
            // suppresses the navigation for codes 0001 and WCB008.
            if(errorListener != null && !errcd.equals("0000") ) {
                errorListener.onErrorMessage(tranCd,errcd, errmsg, resultOB);
                return; // 모든 처리는 에러 콜백 리스너에서 담당하도록 합니다.
            }

            // RESP_DATA must be a JSON array. Any other type makes getJSONArray throw, and the
            // catch reports T004.
            if(!resultOB.isNull("RESP_DATA")) {
                dataArray = resultOB.getJSONArray("RESP_DATA");
                ComUtil.printLog("sendData()", "resultCd >> " + errcd);
                ComUtil.printLog("sendData()", "data  >> " + dataArray.toString());
                ComUtil.printLog("sendData()", "output  >> " + responseMessage.toString());
            }

            // On success, dataArray is passed as received, or as an empty array when RESP_DATA is
            // absent or null.
            if(errcd.equals("0000")) {
                notifyTranResult(tranCd,dataArray,false);
            } else if(errcd.equals("0001")) {

                // For 0001 with a stored user ID, the app goes to the login screen, clears the
                // activities above it and finishes this one. Without a stored ID, it shows the
                // server error dialog instead.
                if(!"".equals(BizPref.Config.getUserId(activity))) {
                    Intent intent = new Intent(activity, LoginByAll.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intent);
                    activity.finish();
                    UIUtils.CollaboToast.makeText(activity,errmsg,Toast.LENGTH_SHORT).show();
                } else {
                    showServerErrorDialog(errcd,errmsg,tranCd,dataArray);
                }
                return;
            } else if(errcd.equals("6001")) {
                ComUtil.printLog("sendData()", "JSONData 파라미터가 누락되었습니다.");
                return;
            } else if(errcd.equals("WCB008")) {
                Intent intent = new Intent(activity, MaterialSlideMenuActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                activity.finish();
                UIUtils.CollaboToast.makeText(activity,errmsg,Toast.LENGTH_LONG).show();
                return;
            } else {
                showServerErrorDialog(errcd,errmsg,tranCd,dataArray);
            }

            // Only success and the generic error branch reach this log, which prints the raw reply
            // in 300-character slices. For a length of 650, lineCount is 3 and the slices are
            // 0-300, 300-600 and 600-650. For a length of exactly 600, the third slice is 600-600,
            // which is empty.
            int lineCount = ((responseMessage.length() / 300) + 1);
            PrintLog.printSingleLog("sendData()", "RESP >> [API_KEY : " + tranCd + "]");
            PrintLog.printSingleLog("sendData()", "RESP LENGTH >> " + responseMessage.length());
            PrintLog.printSingleLog("sendData()", "RESP MAX_LINE >> " + lineCount);

            for(int i=0; i<lineCount;i++) {

                int lineStart = (i * 300);
                int lineEnd = ((i + 1) * 300);
                if(((i + 1) == lineCount)) lineEnd = responseMessage.length();
                PrintLog.printSingleLog("sendData()", "RESP >> " + responseMessage.substring(lineStart,lineEnd));

            }

        } catch (Exception e) {
            // Any parse or type error in the reply is reported as T004.
            showErrorCode("T004");
            e.printStackTrace();
        }
    }

    /**
     * Sets the connection flags, builds the gateway envelope and records its key and body in
     * Crashlytics before sending. The message argument becomes the OkHttp request tag that
     * cancelRequest and the progress dialog's cancel use.
     */
    public void requestGateway(String tranCd, HashMap<String, Object> params, Boolean isPopup, Object message,String url,Boolean isLongConnection) {
        try {
            this.isLongConnection = isLongConnection;
            isShortConnection = !isLongConnection;
            JSONObject info = buildGatewayRequest(tranCd, params);
            String inputParamString = info.toString();

            FirebaseCrashlytics.getInstance().setCustomKey("API_KEY", tranCd);
            FirebaseCrashlytics.getInstance().setCustomKey("REQ_DATA", inputParamString);
            if(activity != null) FirebaseCrashlytics.getInstance().setCustomKey("ClassName", activity.getClass().getName());

            sendRequest(url,tranCd,inputParamString,isPopup,message);
        } catch (Exception e) {
            showErrorCode("T001");
            e.printStackTrace();
        }
    }

    /**
     * 진행 팝업을 표시하며 요청합니다.
     * @param tranCd : api_key
     * @param params :HashMap<String,Object>
     */
    public void requestTran(String tranCd, HashMap<String, Object> params) {
        requestTranWithFlag(tranCd,params, Boolean.TRUE);
    }

    /**
     * Same as requestTran, but the caller chooses whether the progress dialog appears.
     */
    public void requestTranWithFlag(String tranCd, HashMap<String, Object> params, Boolean isPopup) {
        // Always uses a long connection and passes tranCd as message, so the request is tagged
        // with its own transaction code.
        requestGateway(tranCd,params,isPopup,tranCd, BizPref.Config.getGatewayUrl(activity),Boolean.TRUE);
    }

    /**
     * Lets the caller choose both the progress dialog and the connection flag. The tag is still
     * the transaction code.
     */
    public void requestTranWithOptions(String tranCd, HashMap<String, Object> params, Boolean isPopup,Boolean isLongConnection) {
        requestGateway(tranCd,params,isPopup,tranCd, BizPref.Config.getGatewayUrl(activity),isLongConnection);
    }

    /**
     * Starts the FLOW_MG follow-up after a failed request, as a GET on the flow server with the
     * code appended to its URL. Exceptions are only printed.
     */
    public void requestAwsServer(String tranCd) {
        try {

            isLongConnection = false;
            isShortConnection = !isLongConnection;

            sendAwsData(tranCd,tranCd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Checks the network first and reports T005 when it is down. It then reuses or creates the
     * shared client and sends a bodiless GET to the stored base URL plus tranCd, tagged with
     * message. The reply goes through ComResponseCallback, so FLOW_MG replies reach
     * handleFlowResponse.
     */
    private void sendAwsData(String tranCd, Object message) {
        try {
            boolean isConnected = NetworkUtils.Companion.isNetworkAvailable(activity);
            if(!isConnected) {
                ComUtil.printLog("sendData()", "NetworkInfo fail");
                showErrorCode("T005");
                return;
            }

            OkHttpClient client = okHttpClient;
            if(client == null) {
                client = OkHttpClientUtils.createClient();
                okHttpClient = client;
            }
            String urlLink = BizPref.Config.getAwsServerUrl() + tranCd;
            Request.Builder builder = new Request.Builder().url(urlLink).header("User-Agent",Conf.userAgent);
            Request request = builder.tag(message).build();
            ComUtil.printLog("sendData()", "sendAwsData -----------------> tran_cd >> " + tranCd);
            client.newCall(request).enqueue(new ComResponseCallback(tranCd));
        } catch (Exception e) {
            ComUtil.printLog("sendData()", "Exception : " + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Marks a long connection, then sends the service envelope tagged with its own code.
     * requestService does not touch the flags, so a direct call keeps whatever the previous
     * request set.
     */
    public void requestLongService(String url, String tranCd,HashMap<String, Object> inMap, Boolean isPopup) {
        isLongConnection = true;
        isShortConnection = !isLongConnection;
        requestService(url,tranCd,inMap,isPopup,tranCd);
    }
    /**
     * Same flow as requestGateway but with the service envelope. The caller supplies the URL and
     * the tag.
     */
    public void requestService(String url,String tranCd,HashMap<String, Object> inMap, Boolean isPopup,Object message) {
        try {


            JSONObject info = buildServiceRequest(tranCd,inMap);
            String inputParamString = info.toString();

            FirebaseCrashlytics.getInstance().setCustomKey("API_KEY", tranCd);
            FirebaseCrashlytics.getInstance().setCustomKey("REQ_DATA", inputParamString);
            if(activity != null) FirebaseCrashlytics.getInstance().setCustomKey("ClassName", activity.getClass().getName());

            sendRequest(url,tranCd,inputParamString,isPopup,message);
        } catch (Exception e) {
            showErrorCode("T001");
            e.printStackTrace();
        }
    }



    /**
     * Shows the progress dialog if asked, checks the network, then posts the form asynchronously.
     * The dialog setup is posted to the UI thread and does not block the check and enqueue below.
     * Both the finishing-activity check and the dialog's cancel cancel calls by tranCd, which
     * matches only when the tag equals tranCd, as it does for the request wrappers.
     */
    private void sendRequest(String url,String tranCd, String inputParamString,Boolean isPopup,Object message) {


        ComUtil.printLog("sendData()","START >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> IS_SHORT_CONNECTION >> " + isShortConnection + " // tran_cd >> "+tranCd);

        if(isPopup) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null)
                        progressDialog.dismissDialog("");

                    if (activity.isFinishing()) {
                        OkHttpClientUtils.cancelCalls(okHttpClient, tranCd);
                        if(bizInterface != null) bizInterface.msgTrCancel(tranCd);
                        return;
                    }

                    progressDialog = new CustomProgressDialog(activity);
                    progressDialog.showDialog("");
                    progressDialog.setCancelable(true);
                    progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            try {
                                OkHttpClientUtils.cancelCalls(okHttpClient, tranCd);
                                if(bizInterface != null) bizInterface.msgTrCancel(tranCd);
                            } catch (Exception e) {
                                ErrorUtils.reportException(e);
                            }
                        }
                    });
                }
            });
        }

        // With no network, T005 goes out through showErrorCode and nothing is enqueued.
        boolean isConnected = NetworkUtils.Companion.isNetworkAvailable(activity);
        if(!isConnected) {
            ComUtil.printLog("sendData()", "NetworkInfo fail");
            showErrorCode("T005");
            return;
        }
        try {
            OkHttpClient client = okHttpClient;
            if(client == null) {
                client = OkHttpClientUtils.createClient();
                okHttpClient = client;
            }
            ComUtil.printLog("sendData()", "gateUrl:::" + url + "?JSONData=");
            ComUtil.printLog("sendData()","inputParamString:::" + inputParamString);

            // The JSON is URL-encoded as UTF-8 before FormBody applies its own form encoding to
            // the JSONData field.
            FormBody formBody = new FormBody.Builder()
                    .add("JSONData", URLEncoder.encode(inputParamString, "UTF-8"))
                    .build();

            Request.Builder builder = new Request.Builder().url(url).header("User-Agent",Conf.userAgent);
            // Tagging with message lets OkHttpClientUtils.cancelCalls find this call later.
            Request request = builder.post(formBody).tag(message).build();
            client.newCall(request).enqueue(new ComResponseCallback(tranCd));
        } catch (Exception e) {
            if (progressDialog != null)
                progressDialog.dismissDialog("");

            ErrorUtils.reportException(e);
            ComUtil.printLog("sendData()", "Exception : " + e.getLocalizedMessage());
            String err_cd = "T999";
            showErrorDialog(err_cd,ComTranErrorCode.getErrorMessage(err_cd),tranCd);
        }
    }

    /**
     * Handles the reply for one request, carrying its transaction code. OkHttp invokes it on a
     * background thread, so every UI step is posted to the main looper.
     */
    private class ComResponseCallback implements okhttp3.Callback {
        private String tranCd;

        ComResponseCallback(String tranCd) {
            this.tranCd = tranCd;
            // FLOW_MG is skipped here so that the follow-up does not overwrite the code of the
            // request that actually failed.
            if(!tranCd.equals("FLOW_MG")) lastTranCd = tranCd;
        }

        @Override
        public void onResponse(Call call, final okhttp3.Response response) {
            try {
                // On a non-success status, the body is logged, decoded for non-gateway URLs, and
                // the response is stored. A failed normal request then starts the FLOW_MG
                // follow-up, while a failed follow-up ends the chain by reporting.
                if (!response.isSuccessful()) {
                    String responseStr = response.body().string();
                    ComUtil.printLog("sendData()", "onResponse // fail // response message >> " + response.message());
                    ComUtil.printLog("sendData()", "onResponse // fail // response body >> " + responseStr.toString());

                    if (response.request().url().toString().indexOf("https://gateway.example/gw/ApiGate") < 0) {
                        ComUtil.printLog("sendData()", "onResponse // fail // responseStr body >> " + URLDecoder.decode(responseStr, "UTF-8"));
                    }
                    lastException = null;
                    lastResponse = response;
                    if(tranCd.equals("FLOW_MG")) {
                        showResponseOrFailure("FLOW_MG");
                    } else {
                        requestAwsServer("FLOW_MG");
                    }
                    return;
                }

                // 게이트웨이 외의 응답은 URL 디코딩합니다.
                final String responseMessage = response.request().url().toString().indexOf("https://gateway.example/gw/ApiGate") < 0
                        ? URLDecoder.decode(response.body().string(), "UTF-8")
                        : response.body().string();

                // Header logging has its own catch, so a logging error cannot stop delivery of the
                // reply.
                try {
                    okhttp3.Headers headers = response.headers();
                    for (int i = 0, size = headers.size(); i < size; i++) {
                        PrintLog.printSingleLog("sendData()", "    http header >> " + headers.name(i) + ": " + headers.value(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ComUtil.printLog("sendData()", responseMessage);
                ComUtil.printLog("sendData()", "onResponse Successful:::::::::\n");

                // Delivery happens on the main thread: it dismisses the progress dialog and the
                // network error popup, then routes by code. MM0001 goes to the gateway unwrapper,
                // FLOW_MG to the flow check, and every other code to handleResponse. If activity
                // is not a BaseActivity, the cast throws and nothing is delivered.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (progressDialog != null) {
                                progressDialog.dismissDialog("");
                            }
                            ((BaseActivity) activity).dismissNetworkErrorPopup();
                            // A call cancelled after its reply was read delivers nothing.
                            if (call.isCanceled()) return;
                            if (tranCd.equals("MM0001")) {
                                handleGatewayResponse(responseMessage);
                                ComUtil.printLog("sendData()", "responseMessage if >> ");
                            } else if (tranCd.equals("FLOW_MG")) {
                                handleFlowResponse(responseMessage);
                            } else {
                                handleResponse(tranCd, responseMessage);
                                ComUtil.printLog("sendData()", "responseMessage else >> ");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (IOException e) {
                // An IOException while reading the body is treated like a transport failure, so it
                // also leads to the FLOW_MG follow-up.
                ErrorUtils.reportException(e);
                ComUtil.printLog("sendData()", "onResponse IOException ----> " + e.getLocalizedMessage());
                onFailure(call, e);
            } catch (Exception e) {
                // Any other exception, such as malformed percent escapes in URLDecoder, is
                // reported as T999.
                ErrorUtils.reportException(e);
                showErrorCode("T999");
            }
        }

        @Override
        public void onFailure(Call call, final IOException e) {
            ComUtil.printLog("sendData()", "onFailure IOException -----------------> " + e.getLocalizedMessage() + " // tranCd >> " + tranCd + " // errTranCd >> " + lastTranCd);
            e.printStackTrace();
            lastException = e;
            lastResponse = null;
            okHttpClient = null;

            if(tranCd.equals("FLOW_MG")) {
                ComUtil.printLog("sendData()", "if >> showResponseOrFailure");
                showResponseOrFailure("FLOW_MG");
            } else {
                ComUtil.printLog("sendData()", "else >> msgTrSendAwsServer");
                requestAwsServer("FLOW_MG");
            }
        }
    }

    /**
     * Reads STTS from COMMON_HEAD in the flow server reply. "9" shows the server's MSG in a notice
     * whose OK closes every activity in the task.
     */
    private void handleFlowResponse(String responseMessage) {
        try {
            JSONObject responseObject = new JSONObject(responseMessage);

            // 공통헤더
            JSONObject cmmData = responseObject.getJSONObject("COMMON_HEAD");
            String status = cmmData.getString("STTS");

            if(status.equals("9")) {
                showNotificationDialog(responseObject.getString("MSG"));
            } else {
                // Any status other than "9" reports the earlier failure under the last non-FLOW_MG
                // code. A missing COMMON_HEAD or STTS throws, and the catch then reports the
                // earlier failure the same way.
                showResponseOrFailure(lastTranCd);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showResponseOrFailure(lastTranCd);
        }
    }

    /**
     * An MM0001 reply wraps another transaction: _tran_cd names it, and _tran_res_data holds its
     * result as a JSON array string. The result is delivered as a success under the inner code,
     * not MM0001. Any missing field or bad array text reports T004.
     */
    private void handleGatewayResponse(String responseMessage) {
        try {
            ComUtil.printLog("sendData()", "::MgGatewayOutput::\n" + responseMessage);
            JSONObject response = new JSONObject(responseMessage.toString());
            String tranCd = response.getString("_tran_cd");
            JSONArray resultData = new JSONArray(response.getString("_tran_res_data"));

            boolean isNull = resultData.isNull(0);
            notifyTranResult(tranCd,resultData,false);


        } catch (Exception e) {
            e.printStackTrace();
            showErrorCode("T004");
        }
    }

   /**
    * On failure only msgTrError(tranCd) is called and data is dropped. On success msgTrRecv gets
    * the data. Exceptions thrown by the screen's callbacks are swallowed, so they cannot break the
    * response path.
    */
   final void notifyTranResult(String tranCd, Object data, boolean isFail) {
        try {
            if(bizInterface == null) return;
            if(isFail) { // Fail인 경우
                bizInterface.msgTrError(tranCd);
            } else { // Success인 경우
                bizInterface.msgTrRecv(tranCd,data);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
   }

    /**
     * Shows a notice that cannot be dismissed by back or outside touch. Its only button calls
     * finishAffinity. It is skipped while the activity is finishing.
     */
    private void showNotificationDialog(String message) {
        if(activity != null && activity.isFinishing()) return;

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                new MaterialDialog.Builder(activity)
                        .title(R.string.menu_notification)
                        .content(message)
                        .cancelable(false)
                        .positiveText(R.string.text_confirm)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                ActivityCompat.finishAffinity(activity);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Reports the stored failure of the latest request under tranCd. An empty tranCd returns at
     * once, for example when lastTranCd was never set because only FLOW_MG has run. A stored HTTP
     * response takes precedence over a stored exception.
     */
    private void showResponseOrFailure(final String tranCd) {
        ComUtil.printLog("sendData()", "showResponseOrFailure // call //  tranCd >> " + tranCd);

        if(TextUtils.isEmpty(tranCd)) return;
        ComUtil.printLog("sendData()", "showResponseOrFailure // call //  tranCd >> " + tranCd);

        if (lastResponse != null) {
            String errcd = "";

            int responseCode = lastResponse.code();
            // The error code is "HTTP" followed by the status. For example, 502 falls to the
            // default and gives "HTTP502". The explicit cases give the same strings, except that 0
            // gives "HTTP000" rather than "HTTP0".
            switch (responseCode) {
                case 404 : errcd = "HTTP404"; break;
                case 403 : errcd = "HTTP403"; break;
                case 401 : errcd = "HTTP401"; break;
                case 400 : errcd = "HTTP400"; break;
                case 0 : errcd = "HTTP000"; break;
                case 500 : errcd = "HTTP500"; break;
                default : errcd = "HTTP" + lastResponse.code(); break;
            }

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null) {
                        progressDialog.dismissDialog("");
                    }
                }
            });

            // showErrorDialog shows this code with its message. For HTTP503 it reroutes to
            // showErrorCode, which posts to the network-fail event bus instead of showing a
            // dialog.
            showErrorDialog(errcd,ComTranErrorCode.getErrorMessage(errcd),tranCd);

            ComUtil.printLog("sendData()", "onResponse Not Successful:::::: errcd >> " + errcd);
            okhttp3.Headers headers = lastResponse.headers();
            for (int i = 0, size = headers.size(); i < size; i++) {
                PrintLog.printSingleLog("sendData()", headers.name(i) + ": " + headers.value(i));
            }
            // Records the status, message, headers and code as Crashlytics keys, then logs a
            // non-fatal exception so the failure appears in crash reports.
            FirebaseCrashlytics.getInstance().setCustomKey("Result Code", lastResponse.code());
            FirebaseCrashlytics.getInstance().setCustomKey("Response Message", lastResponse.message());
            FirebaseCrashlytics.getInstance().setCustomKey("Response Header", lastResponse.headers().toString());
            FirebaseCrashlytics.getInstance().setCustomKey("TranCd", tranCd);
            FirebaseCrashlytics.getInstance().recordException(new Exception("ComTran Request not successful"));
        } else {
            // Without a stored response, the failure is classified by the lowercase exception
            // message. Timeout is checked first, so "timeout, socket closed" still counts as a
            // timeout and gives T002. "Socket closed" or "Canceled" without a timeout counts as a
            // cancel: no error is shown, and msgTrCancel(tranCd) is called. Any other message
            // gives T006.
            try {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (progressDialog != null) {
                                progressDialog.dismissDialog("");
                            }

                            // With error dialogs turned off, the cancel callback is skipped as
                            // well, so the screen hears nothing about this failure.
                            if(!showErrorDialog) return;
                            String errcd = "";

                            boolean isTimeOutException = lastException.getLocalizedMessage() != null ? lastException.getLocalizedMessage().toLowerCase().contains("timeout") : false;
                            boolean isCanceled = lastException.getLocalizedMessage() != null ? lastException.getLocalizedMessage().toLowerCase().contains("close") || lastException.getLocalizedMessage().toLowerCase().contains("cancel") : false;

                            PrintLog.printSingleLog("sendData()", String.format("isTimeOutException: %s, " +
                                    "isCanceled: %s ", isTimeOutException, isCanceled));

                            boolean isValid = true;
                            if (isTimeOutException) {
                                errcd = "T002";
                                // showErrorCode cancels the progress dialog and calls msgTrCancel
                                // with the error code itself rather than the transaction code.
                                showErrorCode(errcd);
                            } else if(isCanceled) {
                                isValid = false;
                            } else {
                                errcd = "T006";
                                showErrorCode(errcd);
                            }
                            if (bizInterface != null) {
                                if(isCanceled) {
                                    bizInterface.msgTrCancel(tranCd);
                                } else if(!isValid) {
                                    bizInterface.msgTrError(tranCd);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Codes starting with "T", and HTTP503, go to NetworkFailEventBus as a message. They dismiss
     * the progress dialog and call msgTrCancel with the error code. Any other code shows an error
     * dialog with no transaction code, so its OK button calls nothing.
     */
    private void showErrorCode(String errcd) {

        String errmsg = ComTranErrorCode.getErrorMessage(errcd);
        PrintLog.printSingleLog("sds", "errcd >> " + errcd + " // err_message >> " + errmsg);

        if(errcd.substring(0,1).equals("T") || "HTTP503".equals(errcd)) {
            NetworkFailEventBus.Companion.getInstance().post(errmsg);
            if (progressDialog != null) {
                progressDialog.dismissDialog("");
            }
            try {
                if (bizInterface != null) {
                    bizInterface.msgTrCancel(errcd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showErrorDialog(errcd,errmsg,null);
        }
    }

    /**
     * Skipped while the activity is finishing. HTTP503 is handed to showErrorCode, whose "HTTP503"
     * branch posts to the event bus, so the two methods never call each other back and forth.
     */
    private void showErrorDialog(final String errcd, final String errmsg, @Nullable final String tranCd) {

        if(activity != null && activity.isFinishing()) return;


        if (progressDialog != null) {
            progressDialog.dismissDialog("");
        }
        PrintLog.printSingleLog("sds", "comExceptionAlertDialog // errcd >> " + errcd + " // errmsg >> " + errmsg + " // tran_cd >> " + tranCd);


        if ("HTTP503".equals(errcd)) {
            showErrorCode(errcd);
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The dialog can only be closed with OK. A non-null tranCd then gets
                    // msgTrError, which lets the screen recover after the user acknowledges.
                    try {
                        new AlertDialog.Builder(activity).
                                setTitle(errcd).
                                setMessage(errmsg).
                                setCancelable(false).
                                setNeutralButton(android.R.string.ok,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                try {
                                                    if (bizInterface != null && tranCd != null) {
                                                        bizInterface.msgTrError(tranCd);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }


                                            }

                                        })
                                .show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Shows the server's code and message, then chooses the OK action by code. WCB002 opens the
     * main menu with the logout flag set. 1004 returns to the main screen. 9999 and WCB010 finish
     * certain screens, and otherwise report an error. Any other code calls msgTrError only when
     * data is non-null. handleResponse always passes an array, so every other code it sends ends
     * in msgTrError.
     */
    private void showServerErrorDialog(final String errcd, final String errmsg, final String tranCd, @Nullable final Object data) {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {

                        new AlertDialog.Builder(activity).
                                setTitle(errcd).
                                setMessage(errmsg).
                                setCancelable(false).
                                setNeutralButton(android.R.string.ok,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (
                                                    errcd.equals("WCB002")
                                                ) {

                                                    try {
                                                        Extra_Collabo addIntent = new Extra_Collabo(activity);
                                                        addIntent.param.setLogoutYn("Y");
                                                        MaterialSlideMenuActivity.open(activity, addIntent);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                } else if(
                                                    errcd.equals("1004")
                                                ) {

                                                    // 메인 화면으로 이동
                                                    Intent intent = new Intent(activity, MaterialSlideMenuActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                    activity.startActivity(intent);

                                                }
                                                else if (errcd.equals("9999")) {
                                                    // On the main menu or the ID login screen, a 9999
                                                    // just finishes the activity without telling the
                                                    // screen.
                                                    if (activity.getClass().equals(MaterialSlideMenuActivity.class) ||
                                                            activity.getClass().equals(LoginByID.class)) {
                                                        activity.finish();
                                                        return;
                                                    }
                                                    notifyTranResult(tranCd,data,true);

                                                }else if (errcd.equals("WCB010")){
                                                    // On the post detail screen, WCB010 closes the post
                                                    // instead of reporting an error.
                                                    if (activity.getClass().equals(PostDetailView.class)){
                                                        activity.finish();
                                                        return;
                                                    }
                                                    notifyTranResult(tranCd,data,true);
                                                } else if (data != null) {
                                                    notifyTranResult(tranCd,data,true);
                                                }
                                            }

                                        })
                                .show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Caps how many times the network error popup is retried. No code in this class resets it, so
     * the three retries are shared by all calls on this instance.
     */
    int retryCount = 3;
    /**
     * After 100 ms on the main thread, this replaces any network error popup held by the
     * BaseActivity with a freshly inflated full-width popup, centred on the window. errcd, errmsg
     * and tranCd are only logged and passed on to retries; the popup shows the layout as inflated.
     */
    final void showNetworkErrorDialog(final String errcd, final String errmsg, @Nullable final String tranCd) {
        PrintLog.printSingleLog("sds","comNetworkExceptionAlertDialog // tran_cd >> " + tranCd);

        if(activity != null && activity.isFinishing()) return;

        if(progressDialog != null) {
            progressDialog.dismissDialog("");
        }


        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {

                    PrintLog.printSingleLog("sds","comNetworkExceptionAlertDialog // mPopupWindow >> ");

                    // popup 뷰를 화면에 표시한다.
                    String ActivityName;
                    if(((BaseActivity)activity).networkErrorPopup != null) {
                        ((BaseActivity) activity).networkErrorPopup.dismiss();
                    }

                    LayoutInflater inflater = LayoutInflater.from(activity);

                    View inflate = inflater.inflate(R.layout.network_error_alert_dialog, null);
                    // 1. 생성
                    ((BaseActivity) activity).networkErrorPopup = new PopupWindow(
                            inflate,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // Takes the short class name of the top activity in the current task, without
                    // its leading dot, and only logs it. An empty task list throws here, and that
                    // falls into the retry path.
                    ActivityName = ((ActivityManager.RunningTaskInfo)((ActivityManager)activity.getSystemService(Activity.ACTIVITY_SERVICE)).
                            getRunningTasks(1).get(0)).topActivity.getShortClassName().substring(1);

                    PrintLog.printSingleLog("sds","comNetworkExceptionAlertDialog // ActivityName 22 >> "+ActivityName);

                    ((BaseActivity) activity).networkErrorPopup.setAnimationStyle(0);

                    PrintLog.printSingleLog("sds","((BaseActivity)mActivity).networkErrorPopup is null ? " + (((BaseActivity) activity).networkErrorPopup == null ? "null" : "not null"));
                    // 다른 Activity 위에 Popup을 활성화
                    ((BaseActivity) activity).networkErrorPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

                } catch (Exception e) {
                    e.printStackTrace();
                    PrintLog.printSingleLog("sds","comNetworkExceptionAlertDialog // error >> " + e.toString());
                    PrintLog.printSingleLog("sds","comNetworkExceptionAlertDialog // error // IsMoreTry >> " + retryCount);
                    // A popup that failed to show is dismissed and cleared, so the next attempt
                    // starts from a null popup.
                    try {
                        if(((BaseActivity)activity).networkErrorPopup != null) {
                            ((BaseActivity)activity).networkErrorPopup.dismiss();
                            ((BaseActivity)activity).networkErrorPopup = null;
                        }
                    } catch (Exception ee){
                        ee.printStackTrace();
                    }
                    // Each failure schedules another attempt 100 ms later while retries remain,
                    // lowering the shared count.
                    if(retryCount > 0) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showNetworkErrorDialog(errcd,errmsg,tranCd);
                            }
                        }, 100);
                        retryCount--;
                    }

                }
            }
        },100);
    }

    /**
     * Cancels on the main thread every call whose tag equals tag. A String tag also gets
     * msgTrCancel. When the shared client is null, because none was created yet or onFailure
     * dropped it, nothing happens and no callback is sent.
     */
    public void cancelRequest(final Object tag) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if(okHttpClient != null) {
                        OkHttpClientUtils.cancelCalls(okHttpClient, tag);
                        if(bizInterface != null && tag instanceof String) {
                            bizInterface.msgTrCancel((String)tag);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * error 메세지를 각 페이지에서 받아 처리하기 위해
     * */
    public void setErrorListener(OnErrorMessageDirectlyReceivedListener errorListener) {
        // handleResponse reads this on the main thread for each reply, so it must be set before
        // the reply arrives.
        this.errorListener = errorListener;
    }

    /**
     * 각 페이지에서 직접 에러메세지를 처리 할 때 사용합니다.
     * */
    public interface OnErrorMessageDirectlyReceivedListener {
        void onErrorMessage(String tranCd,String errCode, String errMessage, Object data);
    }

    /**
     * This flag affects only transport failures with no HTTP response. Server error codes and HTTP
     * statuses still show their dialogs.
     */
    public void setShowErrorDialog(boolean isShowErrorDialog) {
        this.showErrorDialog = isShowErrorDialog;
    }

    public void setNotifyOnError(boolean notifyOnError) {
        this.notifyOnError = notifyOnError;
    }

    /**
     * Builds and encodes the gateway envelope like sendRequest, tagged with apiKey, but hands the
     * reply straight to the caller's Callback on OkHttp's thread. There is no network check,
     * progress dialog, Crashlytics key or FLOW_MG follow-up. An encoding error is thrown to the
     * caller.
     */
    public void requestWithCallback(Context context, String apiKey, HashMap<String,Object> param, Callback callback) throws UnsupportedEncodingException {
        String url = BizPref.Config.getGatewayUrl(context);
        OkHttpClient client = okHttpClient;
        if(client == null) {
            client = OkHttpClientUtils.createClient();
            okHttpClient = client;
        }
        FormBody formBody = new FormBody.Builder()
                .add("JSONData", URLEncoder.encode(buildGatewayRequest(apiKey, param).toString(), "UTF-8"))
                .build();

        Request.Builder builder = new Request.Builder().url(url).header("User-Agent",Conf.userAgent);
        Request request = builder.post(formBody).tag(apiKey).build();
        client.newCall(request).enqueue(callback);

    }
}
