/*
 * Uploads a batch of photos and attachments for a comment or a reply (remark), gathers the file
 * records the server returns into two JSON arrays, and sends the matching create or update
 * transaction once every expected item has a record. A start method sets the mode flags, clears
 * the record arrays, counts photos plus unchecked attachments as the total and starts a progress
 * notification. It then hands each item to uploadPhotoItem or uploadAttachment. Items already
 * stored become records at once through handleResult; new ones go through uploadFile, UploadAsync
 * and parseResponse, which sends update results to handleResult and create results to
 * handleSingleResult. Both compare the record count with the total and use isSending so the final
 * request goes out once, while every failure raises failCount and calls showFailure.
 */
package com.brilalin.bizplay.collabo.tran;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.UploadAsync;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.bizplay.collabo.comm.callback.FileUploadCallback;
import com.brilalin.bizplay.collabo.comm.callback.RequestCallback;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.NotificationUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_U101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_C101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_U101_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.ComUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance serves one batch: the constructor sets isSending, failCount and errorShown, the
 * start methods never reset them, and isSending is cleared once the final transaction goes out.
 */
public class UploadTranFile {

    /**
     * Used only by the two remark senders; it is set by startRemarkUpdate and startRemarkCreate,
     * while the comment senders build a ComTran of their own.
     */
    private ComTran comTran;
    /**
     * Only the request matching the start method that was called is set; it receives the record
     * arrays just before it is sent.
     */
    private TX_COLABO2_COMMT_U101_REQ commentUpdateReq;
    private TX_COLABO2_REMARK_U101_REQ remarkUpdateReq;
    private TX_COLABO2_COMMT_C101_REQ commentCreateReq;
    private TX_COLABO2_REMARK_C101_REQ remarkCreateReq;
    /**
     * Item lists from the caller; when fileUploadCallback is set, their sizes are the targets the
     * record counts must reach.
     */
    private ArrayList<PhotoFileItem> photoItems;
    private ArrayList<AttachFileItem> fileItems;
    /**
     * Passed back unchanged to fileUploadCallback.msgTrRecv in array-response mode.
     */
    private String tranCode;
    /**
     * True for the update starts. It makes parseResponse use handleResult instead of
     * handleSingleResult, and it stops uploadFile from advancing progress before parsing.
     */
    private boolean isModify;
    /**
     * True for remarks. It selects the remark transactions, and it makes showFailure dismiss the
     * reply dialog instead of posting an error notification.
     */
    private boolean isReply;
    /**
     * When either this or isCommentAdd is true, the update path sends COMMT_C101 instead of
     * COMMT_U101 and a successful send shows a toast; isCommentAdd also stops the post refresh.
     */
    private boolean isCommentEdit;
    private boolean isCommentAdd;
    /**
     * When non-null, the finished record arrays go to this callback instead of a transaction being
     * sent here.
     */
    private FileUploadCallback fileUploadCallback;
    /**
     * When non-null, it replaces the post serial as the title that UploadCallback passes to
     * requestPost.
     */
    private String customMessage;

    /**
     * Handed to onUploadComplete by the update path; secondaryCallback is the one the create path
     * hands over.
     */
    public RequestCallback requestCallback = new RequestCallback() {
    };
    public RequestCallback secondaryCallback = new RequestCallback() {
    };
    /**
     * A single id, so the progress, finished and error notifications replace one another instead
     * of stacking up.
     */
    private final int notificationId = 99901;
    private final String resultCodeKey = "RSLT_CD";
    private final String respDataKey = "RESP_DATA";

    /**
     * failCount counts failures from any stage, whether upload, parse or final send;
     * completedCount and totalCount drive only the notification.
     */
    private int failCount = 0;
    private int completedCount = 0;
    private int totalCount = 0;

    /**
     * One record is appended per finished item, in the order results arrive. The image array
     * becomes the editor list and the file array the attachment list of the request.
     */
    private JSONArray imageRecords;
    private JSONArray fileRecords;

    /**
     * A weak reference, so pending uploads do not keep the activity alive.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Makes sure the error notification is shown only once per instance, however many failures
     * occur.
     */
    private boolean errorShown;
    /**
     * Starts true. The completion check clears it before sending, so results that arrive later
     * cannot trigger a second send.
     */
    private boolean isSending;
    /**
     * Starts false. When true, parseResponse wraps FILE_REC in an array and passes it to
     * dispatchResult instead of building records.
     */
    private boolean useArrayResponse = false;
    /**
     * May be null; dismissDialog checks for that.
     */
    private UIUtils.ReplyDialog replyDialog;

    public UploadTranFile(Activity activity, UIUtils.ReplyDialog dialog) {
        this.activityRef = new WeakReference<>(activity);
        this.replyDialog = dialog;
        this.failCount = 0;
        this.errorShown = false;
        this.isSending = true;
    }

    /**
     * OkHttp callback for image uploads. Its owner field must be set before a call completes,
     * because every method dereferences it.
     */
    private class UploadImageCallBack implements Callback {
        UploadTranFile owner;
        @Override
        public void onFailure(Call call, IOException e) {
            PrintLog.printSingleLog("sds", "upload // 10 // error >> " + e.toString());
            PrintLog.printSingleLog("sds", "실패 IMAGE : " + e.getLocalizedMessage());
            recordFailure();
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            PrintLog.printSingleLog("sds", "통과 IMAGE : " + response.code());
            // A non-2xx status counts as a failure; a 2xx body is parsed as an image result.
            if (response.isSuccessful()) {
                owner.parseResponse(response.body().string(), true);
            } else {
                recordFailure();
            }
        }

        private void recordFailure() {
            owner.failCount++;
            owner.showFailure();
        }
    }

    /**
     * The same as UploadImageCallBack, except that a successful body is parsed as a file result
     * and a transport error also prints its stack trace.
     */
    private class UploadFileCallback implements Callback {

        UploadTranFile owner;

        @Override
        public void onFailure(Call call, IOException e) {
            e.printStackTrace();
            PrintLog.printSingleLog("sds", "upload // 9 // error >> " + e.toString());
            PrintLog.printSingleLog("sds", "실패 FILE : " + e.getLocalizedMessage());
            recordFailure();
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            PrintLog.printSingleLog("sds", "통과 FILE : " + response.code());
            if (response.isSuccessful()) {
                owner.parseResponse(response.body().string(), false);
            } else {
                recordFailure();
            }
        }

        private void recordFailure() {
            owner.failCount++;
            owner.showFailure();
        }
    }


    /**
     * A photo with an empty MIME type is uploaded from the URI in getOwner, with getName as the
     * path and getMemo as the caption. Any other photo is treated as already stored, and its
     * record is built straight from the item's fields.
     */
    private void uploadPhotoItem(PhotoFileItem item) {
        try {
            // Reports an earlier failure again before each item; after the first report the error
            // notification stays unchanged because errorShown is set.
            if (this.failCount > 0) {
                showFailure();
            }

            if (TextUtils.isEmpty(item.getMimeType())) {
                uploadFile(Uri.parse(item.getOwner()), item.getName(), item.getExtension(), item.getMemo(), true);
            } else {
                handleResult(null, item, null, true);
            }

        } catch (Exception e) {
            e.printStackTrace();
            failCount++;
            showFailure();
        }
    }

    /**
     * An attachment with an empty serial number is uploaded from its preview URL. One that has a
     * serial number already exists on the server, and its record is built from the item.
     */
    private void uploadAttachment(AttachFileItem item) {
        try {
            if (this.failCount > 0) {
                showFailure();
            }

            if (TextUtils.isEmpty(item.getAttachSerialNo())) {
                uploadFile(Uri.parse(item.getPreviewUrl()), item.getLocalPath(),
                        item.getFileName(), item.getMimeType(), false);
            } else {
                handleResult(null, null, item, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            failCount++;
            showFailure();
        }
    }


    /**
     * Each call shows the value before the increment and then advances it. With totalCount 3, the
     * initProgress call shows 0 of 3, and the third item moves completedCount from 3 to 4. That
     * exceeds 3, so the finished notification appears. With totalCount 1, the second call gives 2,
     * which is more than 1. With totalCount 0, the very first call already gives 1, which is more
     * than 0.
     */
    private void updateProgress() {
        if (totalCount == 1) {
            completedCount++;
            NotificationUtils.showIndeterminateNotification(activityRef.get(),
                    activityRef.get().getString(R.string.COMM_A_037), "", true, notificationId);
        } else {
            NotificationUtils.showProgressNotification(activityRef.get(),
                    activityRef.get().getString(R.string.COMM_A_037), "", false, notificationId, totalCount, completedCount++);
        }

        if (completedCount > totalCount) {
            NotificationUtils.showStatusNotification(activityRef.get(),
                    activityRef.get().getString(R.string.COMM_A_036), "", false, notificationId);
        }
    }

    private void dismissDialog() {
        if(replyDialog != null) {
            replyDialog.dismiss();
        }
    }

    /**
     * Resets the counters for a new batch and shows the first notification. That call counts as a
     * step, so the finished state arrives after totalCount further calls.
     */
    private void initProgress(int totalCnt) {
        this.completedCount = 0;
        this.totalCount = totalCnt;
        updateProgress();
    }

    /**
     * This is a no-op while failCount is 0, which is why it can be called after every result. In
     * reply mode the dialog is dismissed on every call after a failure. Otherwise the progress
     * notification is swapped for an error notification once.
     */
    private void showFailure() {
        if ((failCount > 0) && isReply) {
            dismissDialog();
        } else if (failCount > 0 && !errorShown) {
            NotificationUtils.cancelNotification(activityRef.get(), notificationId);
            NotificationUtils.showErrorNotification(activityRef.get(), activityRef.get().getString(R.string.COMM_A_038), "", notificationId);
            errorShown = true;
        }
    }

    /**
     * Decodes the body and reads RSLT_CD; a missing code stays "" and counts as a failure like any
     * code other than "0000". Only the first FILE_REC entry is used. A success with an empty or
     * missing FILE_REC adds no record and counts no failure.
     */
    private void parseResponse(String resData, boolean isImageType) {
        String decodedData = decodeResponse(resData);
        try {
            PrintLog.printSingleLog("sds", "RESPONSE : " + decodedData);
            JSONObject objectData = new JSONObject(decodedData);
            String resultCode = "";
            JSONArray fileArrayData = new JSONArray();
            if (objectData.isNull("RSLT_CD") == false) resultCode = objectData.getString("RSLT_CD");
            PrintLog.printSingleLog("sds", "RESULT CODE : " + resultCode);
            if (objectData.isNull("FILE_REC") == false) {
                fileArrayData = objectData.getJSONArray("FILE_REC");
                PrintLog.printSingleLog("sds", "FILE_REC : " + fileArrayData);
            }
            if (resultCode.equals("0000")) {
                if (fileArrayData.length() > 0) {
                    PrintLog.printSingleLog("sds", "parseJsonData // isModify >> " + isModify + " // isImage >> " + isImageType);
                    PrintLog.printSingleLog("sds", "parseJsonData // tranCd >> "+tranCode);
                    // Array mode builds the structure [{"FILE_REC": [...]}] and passes it on
                    // without adding to the record arrays or the completion count.
                    if (useArrayResponse) {
                        JSONArray respDataArray = new JSONArray();
                        JSONObject respData = new JSONObject();
                        respData.put("FILE_REC", fileArrayData);
                        respDataArray.put(respData);
                        ComUtil.printLog("sds", "resultCd >> "+resultCode);
                        ComUtil.printLog("sds", "arrayResData >> "+fileArrayData);
                        ComUtil.printLog("sds", "respDataArray >> "+respDataArray.toString());
                        dispatchResult(respDataArray, isImageType);
                    } else {
                        if (isModify) {
                            handleResult(fileArrayData.getJSONObject(0), null, null, isImageType);
                        } else {
                            handleSingleResult(fileArrayData.getJSONObject(0), isImageType);
                        }
                    }
                }
            } else {
                failCount++;
                showFailure();
            }
        } catch (Exception e) {
            PrintLog.printSingleLog("sds", "upload // 4 // error >> " + e.toString());
            e.printStackTrace();
            failCount++;
            showFailure();
        }
    }

    /**
     * Advances progress first and then appends one record. The record comes from the server
     * response when resData is non-null, or from the item's own fields, mapped as below, when
     * resData is null. The caller must supply the item that matches isImageType whenever resData
     * is null.
     */
    private void handleResult(JSONObject resData, PhotoFileItem photoItem, AttachFileItem fileItem, boolean isImageType)
            throws UnsupportedEncodingException, JSONException {
        updateProgress();
        PrintLog.printSingleLog("sds", "recvDataSend // isImage >> " + isImageType+" // resData null ? "+(resData == null ? "is null" : "not null"));
        if (isImageType) {
            JSONObject imgRec = new JSONObject();
            imgRec.put("FILE_IDNT_ID", resData != null ? resData.get("RAND_KEY") : photoItem.getUrl());
            imgRec.put("FILE_NM", resData != null ? resData.get("FILE_NM") : photoItem.getExtension());
            imgRec.put("FILE_SIZE", resData != null ? resData.get("FILE_SIZE") : photoItem.getDate());
            imgRec.put("IMG_PATH", resData != null ? resData.get("IMG_PATH") : photoItem.getName());
            imgRec.put("THUM_IMG_PATH", resData != null ? resData.get("THUM_IMG_PATH") : photoItem.getPath());
            imgRec.put("ATCH_SRNO", resData != null ? resData.get("ATCH_SRNO") : photoItem.getMimeType());
            imgRec.put("FILE_DOWN_URL", resData != null ? resData.get("FILE_DOWN_URL") : "");
            imageRecords.put(imgRec);
            PrintLog.printSingleLog("sds", "recvDataSend // imgRec >> " + imageRecords.toString());
        } else {
            JSONObject jsonObject1 = new JSONObject();
            // An existing attachment's serial is split on ':' and its third part is used as
            // ATCH_SRNO; for example "a:b:c" gives "c". A serial with fewer than three parts
            // throws here, and uploadAttachment catches that as a failure.
            String[] fileSerialNumber = resData != null ? null : fileItem.getAttachSerialNo().split(":");
            jsonObject1.put("FILE_IDNT_ID", resData != null ? resData.get("RAND_KEY") : fileItem.getFileIdentId());
            jsonObject1.put("FILE_NM", resData != null ? resData.get("FILE_NM") : fileItem.getFileName());
            jsonObject1.put("FILE_SIZE", resData != null ? resData.get("FILE_SIZE") : fileItem.getFileSize());
            jsonObject1.put("IMG_PATH", resData != null ? resData.get("IMG_PATH") : "");
            jsonObject1.put("ATCH_SRNO", resData != null ? resData.get("ATCH_SRNO") : fileItem.getAttachSerialNo());
            jsonObject1.put("FILE_DOWN_URL", resData != null ? resData.get("FILE_DOWN_URL") : fileItem.getAttachUrl());
            // JSONObject.put replaces an existing key, so these two puts override the earlier
            // IMG_PATH and ATCH_SRNO. IMG_PATH ends up as the attach URL for an existing file, and
            // ATCH_SRNO ends up as "0" for an uploaded one.
            jsonObject1.put("IMG_PATH", resData != null ? resData.get("IMG_PATH") : fileItem.getAttachUrl());
            jsonObject1.put("ATCH_SRNO", resData != null ? "0" : fileSerialNumber[2]);
            fileRecords.put(jsonObject1);
            PrintLog.printSingleLog("sds", "recvDataSend // fileRec >> " + fileRecords.toString());
        }

        PrintLog.printSingleLog("sds", "recvDataSend // REQ COUNT : " + (photoItems.size() + fileItems.size()) + "   RES COUNT : " + (imageRecords.length() + fileRecords.length()));

        // Callback mode finishes when each record array has as many entries as its item list.
        if (fileUploadCallback != null) {
            PrintLog.printSingleLog("sds", "recvDataSend // if // fileUploadCallback != null ");
            if ((fileRecords.length() == fileItems.size() && imageRecords.length() == photoItems.size())) {
                PrintLog.printSingleLog("sds", "recvDataSend // if // fileUploadCallback >> callback ");
                fileUploadCallback.onUploadComplete(imageRecords, fileRecords, requestCallback);
            }
        } else {
            PrintLog.printSingleLog("sds", "recvDataSend // else // REQ COUNT : " + (photoItems.size() + fileItems.size()) + "   RES COUNT : " + (imageRecords.length() + fileRecords.length()));
            // The expected count is the progress total: every photo plus each unchecked
            // attachment. Example: 2 photos and 3 unchecked attachments give 5.
            int requestCount = totalCount;
            int responseCount = imageRecords.length() + fileRecords.length();
            PrintLog.printSingleLog("sds", "recvDataSend // else // requestCount >> "+requestCount+" // responseCount >> "+responseCount+" // isSending >> "+isSending);
            // Clearing isSending before the send means a later or repeated result cannot send the
            // transaction a second time.
            if (requestCount == responseCount && isSending) {
                isSending = false;
                if (isReply) {
                    PrintLog.printSingleLog("sds", "recvDataSend // isReply // requestREMARK_U101 >> ");
                    sendRemarkUpdate();
                } else {
                    PrintLog.printSingleLog("sds", "recvDataSend // not isReply // requsetCOMMT_U101 >> 0");
                    // Even on the update path, the edit or add flags switch the request to the
                    // comment create transaction.
                    if ((isCommentEdit || isCommentAdd)) {
                        PrintLog.printSingleLog("sds", "recvDataSend // not isReply // requsetCOMMT_C101 >> 1");
                        sendCommentCreate();
                    } else {
                        PrintLog.printSingleLog("sds", "recvDataSend // not isReply // requsetCOMMT_U101 >> 1");
                        sendCommentUpdate();
                    }
                }
            }
        }
        // Runs on every result, so a failure counted elsewhere in the meantime is still reported.
        showFailure();
    }

    /**
     * Create-path handler for freshly uploaded items. Progress was already advanced in uploadFile,
     * so none is done here. Both record types take all seven server keys, and a missing key throws
     * JSONException, which parseResponse counts as a failure.
     */
    private void handleSingleResult(JSONObject resData, boolean isImageType) throws UnsupportedEncodingException, JSONException {
        if (isImageType) {
            JSONObject imgRec = new JSONObject();
            imgRec.put("FILE_IDNT_ID", resData.get("RAND_KEY"));
            imgRec.put("FILE_NM", resData.get("FILE_NM"));
            imgRec.put("FILE_SIZE", resData.get("FILE_SIZE"));
            imgRec.put("IMG_PATH", resData.get("IMG_PATH"));
            imgRec.put("THUM_IMG_PATH", resData.get("THUM_IMG_PATH"));
            imgRec.put("ATCH_SRNO", resData.get("ATCH_SRNO"));
            imgRec.put("FILE_DOWN_URL", resData.get("FILE_DOWN_URL"));
            imageRecords.put(imgRec);
            PrintLog.printSingleLog("sds", "recvDataSend 2 // resData >> " + resData.toString());
            PrintLog.printSingleLog("sds", "recvDataSend 2 // IMG_PATH >> " + resData.get("IMG_PATH"));
            PrintLog.printSingleLog("sds", "recvDataSend 2 // THUM_IMG_PATH >> " + resData.get("THUM_IMG_PATH"));
            PrintLog.printSingleLog("sds", "recvDataSend 2 // isImage >> " + isImageType + " // imgRec size >> " + imageRecords.length() + " // imageItems size >> " + photoItems.size());
        } else {
            JSONObject fileRec = new JSONObject();
            fileRec.put("FILE_IDNT_ID", resData.get("RAND_KEY"));
            fileRec.put("FILE_NM", resData.get("FILE_NM"));
            fileRec.put("FILE_SIZE", resData.get("FILE_SIZE"));
            fileRec.put("IMG_PATH", resData.get("IMG_PATH"));
            fileRec.put("THUM_IMG_PATH", resData.get("THUM_IMG_PATH"));
            fileRec.put("ATCH_SRNO", resData.get("ATCH_SRNO"));
            fileRec.put("FILE_DOWN_URL", resData.get("FILE_DOWN_URL"));
            fileRecords.put(fileRec);
            PrintLog.printSingleLog("sds", "recvDataSend 2 // resData >> " + resData.toString());
            PrintLog.printSingleLog("sds", "recvDataSend 2 // isImage >> " + isImageType + " // fileRec size >> " + fileRecords.length() + " // fileItems size >> " + fileItems.size());
        }

        if (fileUploadCallback != null) {
            PrintLog.printSingleLog("sds", "if >> REQ COUNT : " + (photoItems.size() + fileItems.size()) + "   RES COUNT : "
                    + (imageRecords.length() + fileRecords.length()));

            if ((fileRecords.length() == fileItems.size()) && (imageRecords.length() == photoItems.size())) {
                // The create path passes secondaryCallback, whereas the update path passes
                // requestCallback.
                fileUploadCallback.onUploadComplete(imageRecords, fileRecords, secondaryCallback);
                PrintLog.printSingleLog("sds", " upload complete... ");
            } else {
                PrintLog.printSingleLog("sds", " upload pass... ");
            }
        } else {
            PrintLog.printSingleLog("sds", "else >> REQ COUNT : " + (photoItems.size() + fileItems.size()) + "   RES COUNT : "
                    + (imageRecords.length() + fileRecords.length()));
            int requestCount = totalCount;
            int responseCount = imageRecords.length() + fileRecords.length();
            // The same send-once guard as in handleResult. Remarks go to REMARK_C101; comments
            // always go to COMMT_C101.
            if (requestCount == responseCount && isSending) {
                isSending = false;
                if (isReply) {
                    PrintLog.printSingleLog("sds", "recvDataSend 2 // isReply // requestREMARK_C101 >> ");
                    sendRemarkCreate();
                } else {
                    PrintLog.printSingleLog("sds", "recvDataSend 2 // not isReply // requsetCOMMT_C101 >> ");
                    sendCommentCreate();
                }
            }
        }
        showFailure();
    }

    /**
     * Forwards the wrapped array only when a callback is set; otherwise the result is dropped.
     */
    private void dispatchResult(Object resultData, boolean isImage) {
        if (fileUploadCallback != null) {
            PrintLog.printSingleLog("sds", "tranCd >> "+tranCode+" // REQ COUNT : " + (photoItems.size() + fileItems.size()) + "   RES COUNT : "
                    + (imageRecords.length() + fileRecords.length()));
            fileUploadCallback.msgTrRecv(tranCode, resultData);
        }
    }

    /**
     * A '%' not followed by two hex digits becomes "%25", so URLDecoder does not throw on it. A
     * '+' becomes "%2B", so it survives instead of turning into a space. For example, "50%+x"
     * becomes "50%25%2Bx" and decodes back to "50%+x". If decoding still throws, the escaped but
     * undecoded text is returned.
     */
    public static String decodeResponse(String response) {
        try {
            response = response.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            response = response.replaceAll("\\+", "%2B");
            response = URLDecoder.decode(response, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Starts one asynchronous upload through UploadAsync. A successful response is passed to
     * parseResponse; a failure, or an exception while handling the response, counts as one
     * failure.
     */
    private void uploadFile(Uri fileUri, String filePath, String mimeType, String caption, boolean isImage) {
        new UploadAsync(activityRef.get(), filePath, fileUri, caption, isImage, new UploadAsync.Callback() {
            @Override
            public void onSuccess(String responseJson) {
                try {
                    // On the create path progress advances before parsing. On the update path,
                    // handleResult advances it instead.
                    if (!isModify) {
                        updateProgress();
                    }
                    parseResponse(responseJson, isImage);
                } catch (Exception e) {
                    e.printStackTrace();
                    failCount++;
                    showFailure();
                }
            }

            @Override
            public void onFailure() {
                failCount++;
                showFailure();
            }
        });
    }


    /**
     * Remark update: isModify and isReply are both true. Checked attachments are left out of both
     * the count and the uploads; for example, 2 photos plus one checked and one unchecked
     * attachment give a total of 3. Already stored items finish during these loops, so an
     * all-existing batch can send before this method returns.
     */
    public void startRemarkUpdate(ComTran comTran, TX_COLABO2_REMARK_U101_REQ request, String tranCode,
                                  ArrayList<PhotoFileItem> photoItems, ArrayList<AttachFileItem> fileItems) {
        this.comTran = comTran;
        this.remarkUpdateReq = request;
        this.tranCode = tranCode;
        this.photoItems = photoItems;
        this.fileItems = fileItems;
        imageRecords = new JSONArray();
        fileRecords = new JSONArray();
        isModify = true;
        isReply = true;
        int attachCount = 0;
        for (AttachFileItem attachItem : fileItems) {
            if (!attachItem.isChecked()) {
                attachCount++;
            }
        }
        initProgress(photoItems.size() + attachCount);
        for (PhotoFileItem photoItem : photoItems) {
            uploadPhotoItem(photoItem);
        }
        for (AttachFileItem fileItem : fileItems) {
            if (!fileItem.isChecked()) {
                uploadAttachment(fileItem);
            }
        }
    }

    /**
     * Comment update: isModify is true and isReply false. It works like startRemarkUpdate but
     * leaves comTran untouched, because the comment senders build their own.
     */
    public void startCommentUpdate(TX_COLABO2_COMMT_U101_REQ request, String tranCode,
                                   ArrayList<PhotoFileItem> photoItems, ArrayList<AttachFileItem> fileItems) {
        this.commentUpdateReq = request;
        this.tranCode = tranCode;
        this.photoItems = photoItems;
        this.fileItems = fileItems;
        imageRecords = new JSONArray();
        fileRecords = new JSONArray();
        isModify = true;
        isReply = false;
        int attachCount = 0;
        for (AttachFileItem attachItem : fileItems) {
            if (!attachItem.isChecked()) {
                attachCount++;
            }
        }
        initProgress(photoItems.size() + attachCount);
        for (PhotoFileItem photoItem : photoItems) {
            uploadPhotoItem(photoItem);
        }
        for (AttachFileItem fileItem : fileItems) {
            if (!fileItem.isChecked()) {
                uploadAttachment(fileItem);
            }
        }
    }

    /**
     * Remark create: isModify is false and isReply true. With no photos and no unchecked
     * attachments nothing reaches a completion check, so no transaction is sent from here.
     */
    public void startRemarkCreate(ComTran comTran, TX_COLABO2_REMARK_C101_REQ request, String tranCode,
                                  ArrayList<PhotoFileItem> photoItems, ArrayList<AttachFileItem> fileItems) {
        this.comTran = comTran;
        this.remarkCreateReq = request;
        this.tranCode = tranCode;
        this.photoItems = photoItems;
        this.fileItems = fileItems;
        imageRecords = new JSONArray();
        fileRecords = new JSONArray();
        int attachCount = 0;
        isModify = false;
        isReply = true;
        for (AttachFileItem attachItem : fileItems) {
            if (!attachItem.isChecked()) {
                attachCount++;
            }
        }
        initProgress(photoItems.size() + attachCount);
        for (PhotoFileItem photoItem : photoItems) {
            uploadPhotoItem(photoItem);
        }

        for (AttachFileItem fileItem : fileItems) {
            if (!fileItem.isChecked()) {
                uploadAttachment(fileItem);
            }
        }
    }

    /**
     * Comment create: isModify and isReply are both false. The counting and upload order are the
     * same as in the other three start methods.
     */
    public void startCommentCreate(TX_COLABO2_COMMT_C101_REQ request, String tranCode,
                                   ArrayList<PhotoFileItem> photoItems, ArrayList<AttachFileItem> fileItems) {
        this.commentCreateReq = request;
        this.tranCode = tranCode;
        this.photoItems = photoItems;
        this.fileItems = fileItems;
        imageRecords = new JSONArray();
        fileRecords = new JSONArray();
        int attachCount = 0;
        isModify = false;
        isReply = false;
        for (AttachFileItem attachItem : fileItems) {
            if (!attachItem.isChecked()) {
                attachCount++;
            }
        }
        initProgress(photoItems.size() + attachCount);
        for (PhotoFileItem photoItem : photoItems) {
            uploadPhotoItem(photoItem);
        }
        for (AttachFileItem fileItem : fileItems) {
            if (!fileItem.isChecked()) {
                uploadAttachment(fileItem);
            }
        }
    }

    /**
     * Only non-empty arrays are set on the request, then it goes through the stored comTran with
     * the two option flags as given.
     */
    private void sendRemarkCreate() {
        if (fileRecords.length() > 0) {
            remarkCreateReq.setCommentAttachRec(fileRecords);
        }
        if (imageRecords.length() > 0) {
            remarkCreateReq.setCommentEditorRec(imageRecords);
        }
        comTran.requestTranWithOptions("COLABO2_REMARK_C101", remarkCreateReq.getSendMessage(), Boolean.FALSE, Boolean.TRUE);
    }

    /**
     * The same as sendRemarkCreate, using the update request and its own setters.
     */
    private void sendRemarkUpdate() {
        if (fileRecords.length() > 0) {
            PrintLog.printSingleLog("sds", "fileRec size : " + fileRecords.length());
            remarkUpdateReq.setCommtAtchRec(fileRecords);
        }
        if (imageRecords.length() > 0) {
            PrintLog.printSingleLog("sds", "image size : " + imageRecords.length());
            remarkUpdateReq.setCommtEditorRec(imageRecords);
        }
        comTran.requestTranWithOptions("COLABO2_REMARK_U101", remarkUpdateReq.getSendMessage(), Boolean.FALSE, Boolean.TRUE);
    }

    /**
     * The outcome of this request is handled by UploadCallback, which gets the post serial and a
     * null comment serial. The ComTran adapter built here only defers to its superclass.
     */
    private void sendCommentCreate() throws UnsupportedEncodingException {
        if (fileRecords.length() > 0) {
            commentCreateReq.setCommentAttachList(fileRecords);
            PrintLog.printSingleLog("sds", "requsetCOMMT_C101 // TX_COLABO2_COMMT_C101_REQ >> fileRec >> "+fileRecords.toString());
        }
        if (imageRecords.length() > 0) {
            commentCreateReq.setCommentEditorList(imageRecords);
            PrintLog.printSingleLog("sds", "requsetCOMMT_C101 // TX_COLABO2_COMMT_C101_REQ >> imgRec >> "+imageRecords.toString());
        }

        PrintLog.printSingleLog("sds", "requsetCOMMT_C101 // TX_COLABO2_COMMT_C101_REQ >> ");
        ComTran m_comtran = new ComTran(activityRef.get(), new BizInterfaceAdapter() {
            @Override
            public void msgTrRecv(String trCode, Object resData) {
                super.msgTrRecv(trCode, resData);
            }
        });

        m_comtran.requestWithCallback(activityRef.get(), "COLABO2_COMMT_C101", commentCreateReq.getSendMessage(), new UploadCallback(commentCreateReq.getColaboSrno(), null, "COLABO2_COMMT_C101"));

    }

    /**
     * Like sendCommentCreate, but UploadCallback also gets the comment serial, which it later
     * passes to requestPost as content.
     */
    private void sendCommentUpdate() throws UnsupportedEncodingException {
        PrintLog.printSingleLog("sds", "requsetCOMMT_U101 // fileRec.length() >> "+fileRecords.length());
        if (fileRecords.length() > 0) {
            commentUpdateReq.setCommentAttachRecords(fileRecords);
        }
        PrintLog.printSingleLog("sds", "requsetCOMMT_U101 // imgRec.length() >> "+imageRecords.length());
        if (imageRecords.length() > 0) {
            commentUpdateReq.setCommentEditorRecords(imageRecords);
        }
        ComTran m_comtran = new ComTran(activityRef.get(), new BizInterfaceAdapter() {
            @Override
            public void msgTrRecv(String trCode, Object resData) {
                super.msgTrRecv(trCode, resData);
            }
        });

        m_comtran.requestWithCallback(activityRef.get(), "COLABO2_COMMT_U101", commentUpdateReq.getSendMessage(), new UploadCallback(commentUpdateReq.getColaboSrno(), commentUpdateReq.getCommentSrno(), "COLABO2_COMMT_U101"));

    }

    /**
     * Handles the reply to the final comment transaction: on success it refreshes the post and may
     * show a toast, and on any failure it counts one.
     */
    private class UploadCallback implements Callback {
        private String title;
        private String content;
        private String trCode;

        UploadCallback(String postSrno, String commtSrno, String trCode) {
            this.title = postSrno;
            if (customMessage != null) this.title = customMessage;
            this.content = commtSrno;
            this.trCode = trCode;
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if (response.isSuccessful()) {
                PrintLog.printSingleLog("sds", "UploadCallback // onResponse // isSuccessful >> ");
                JSONArray jsonArrayData;
                String resData = response.body().string();
                JSONObject objectData;
                jsonArrayData = new JSONArray();
                try {
                    // Uses URLDecoder directly instead of decodeResponse, so a stray '%' in the
                    // body throws and is counted as a failure.
                    String decodedData = URLDecoder.decode(resData, "UTF-8");
                    PrintLog.printSingleLog("sds", "RESPONSE : " + decodedData);
                    objectData = new JSONObject(decodedData);
                    String resultCode = "";
                    JSONArray fileArrayData;
                    if (objectData.isNull("RSLT_CD") == false)
                        resultCode = objectData.getString("RSLT_CD");
                    fileArrayData = new JSONArray();
                    PrintLog.printSingleLog("sds", "RESULT CODE : " + resultCode);
                    PrintLog.printSingleLog("sds", "objectOutput >> " + objectData.toString());
                    if (!"0000".equals(resultCode)) {
                        failCount++;
                        showFailure();
                        return;
                    }
                    if (objectData.isNull("FILE_REC") == false) {
                        fileArrayData = objectData.getJSONArray("FILE_REC");
                        PrintLog.printSingleLog("sds", "FILE_REC : " + fileArrayData);
                    }
                } catch (Exception e) {
                    PrintLog.printSingleLog("sds", "upload // 8 // error >> " + e.toString());
                    e.printStackTrace();
                    failCount++;
                    showFailure();
                    return;
                }
                // Refreshes the post through the hosting BaseActivity, except when a comment is
                // being added.
                if (activityRef.get() instanceof BaseActivity && !isCommentAdd) {
                    BaseActivity base = (BaseActivity) activityRef.get();
                    base.requestPost(activityRef.get(), trCode, title, content);
                }
                if (isCommentEdit || isCommentAdd) {
                    ((BaseActivity) activityRef.get()).showToast(activityRef.get().getString(R.string.WPOST_A_017));
                }
            } else {
                PrintLog.printSingleLog("sds", "UploadCallback // onResponse // fail >> ");
                // The body is not read on this path, so it is closed here to release the
                // connection.
                response.close();
                recordFailure();
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            PrintLog.printSingleLog("sds", "upload // 7 // error >> " + e.toString());
            PrintLog.printSingleLog("sds", "UploadCallback // onFailure // fail >> ");
            recordFailure();
        }

        private void recordFailure() {
            failCount++;
            showFailure();
        }
    }
}
